/*
 * A FrameLayout-based payment option that reads its name, hint, icon, wallet amount, style and
 * checked state from XML attributes and then inflates one of three layouts chosen by the style.
 * The underscore fields are the source of truth, so a style change can re-inflate and re-apply
 * them. Setters push new values into whichever child views the current layout provides. A click
 * can check the option but never uncheck it. The checked setter notifies the listener only on a
 * real change, so callers clear the option by setting checked to false.
 */
package com.braberel.activity.server.checkoutcounter.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.SoundEffectConstants
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.braberel.R

/**
 * 单选按钮样式的支付方式选项
 */
class PaymentRadioButton : FrameLayout {

    private var _style = STYLE_NORMAL
    private var _paymentName: String? = null
    private var _paymentHint: String? = null
    private var _paymentIcon: Drawable? = null
    private var _walletMoney: String? = null
    private var _checked = false

    /**
     * These views are assigned only by setupViews, and only the views that the chosen layout
     * branch looks up are set, so any of them can be null.
     */
    private var iconView: ImageView? = null
    private var nameView: TextView? = null
    private var hintView: TextView? = null
    private var moneyView: TextView? = null
    private var checkMarkView: ImageView? = null

    private var onCheckedChangeListener: ((PaymentRadioButton, Boolean) -> Unit)? = null


    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    /**
     * The TypedArray must be recycled after reading. An unset payMethodStyle reads as 0
     * (STYLE_NORMAL), and an unset checked state reads as false.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.PaymentRadioButton, defStyle, 0
        )

        this._paymentName = a.getString(R.styleable.PaymentRadioButton_payMethodName)
        this._paymentHint = a.getString(R.styleable.PaymentRadioButton_payMethodHint)
        this._walletMoney = a.getString(R.styleable.PaymentRadioButton_payMethodWalletMoney)
        // The hasValue guard leaves _paymentIcon null when the attribute is absent, which clears
        // the icon in setupViews.
        if (a.hasValue(R.styleable.PaymentRadioButton_payMethodIcon)) {
            this._paymentIcon = a.getDrawable(R.styleable.PaymentRadioButton_payMethodIcon)
        }
        this._style = a.getInt(R.styleable.PaymentRadioButton_payMethodStyle, 0)
        this._checked = a.getBoolean(R.styleable.PaymentRadioButton_android_checked, false)
        a.recycle()

        // Clickable is required so that taps reach performClick below.
        isClickable = true
        setupViews()
    }


    private fun setupViews() {
        // This clears the previous layout so that a later style change does not stack a second
        // layout on top of the first.
        this.removeAllViews()
        // Any value other than 1 or 2 falls through to the normal layout. For example, style 1
        // binds moneyView and leaves hintView unset.
        when (_style) {
            STYLE_WALLET -> {
                inflate(context, R.layout.checkout_counter_payment_method_wallet_item, this)
                moneyView = findViewById(R.id.tv_money)
            }
            STYLE_NORMAL_PARTY -> {
                inflate(context, R.layout.checkout_counter_payment_method_normal_party_item, this)
                hintView = findViewById(R.id.tv_hint)
            }
            else -> {
                inflate(context, R.layout.checkout_counter_payment_method_normal_item, this)
                hintView = findViewById(R.id.tv_hint)
            }
        }
        // These ids are looked up in whichever layout was inflated; if one is missing,
        // findViewById returns null and the safe calls below skip it.
        iconView = findViewById(R.id.iv_icon)
        nameView = findViewById(R.id.tv_name)
        checkMarkView = findViewById(R.id.iv_check)
        iconView?.setImageDrawable(_paymentIcon)
        nameView?.text = _paymentName
        hintView?.text = _paymentHint
        moneyView?.text = _walletMoney
        checkMarkView?.isSelected = _checked
    }


    /**
     * override onClick event
     */
    override fun performClick(): Boolean {

        /** 被选中后，不允许取消  */
        if (!checked)
            // The option is checked before super.performClick, so the checked-change listener runs
            // before any OnClickListener, and that listener already sees checked as true.
            checked = true

        // View.performClick returns true and plays the click sound itself only when an
        // OnClickListener is set, so the sound is played here only for the no-listener case.
        val handled = super.performClick()
        if (!handled) {
            playSoundEffect(SoundEffectConstants.CLICK)
        }

        return handled
    }


    /**
     * Only one listener is kept; a new one replaces the old.
     */
    fun setOnCheckedChangeListener(listener: (PaymentRadioButton, isChecked: Boolean) -> Unit) {
        this.onCheckedChangeListener = listener
    }


    /**
     * Customizable attributes
     */

    var style: Int
        get() = _style
        set(value) {
            // Changing the style re-inflates the view and re-applies every stored value to the new
            // layout.
            _style = value
            setupViews()
        }

    var paymentName: String?
        get() = _paymentName
        set(value) {
            _paymentName = value
            nameView?.text = value
        }

    var paymentHint: String?
        get() = _paymentHint
        set(value) {
            _paymentHint = value
            hintView?.text = value
        }

    var paymentIcon: Drawable?
        get() = _paymentIcon
        set(value) {
            _paymentIcon = value
            iconView?.setImageDrawable(value)
        }

    var walletMoney: String?
        get() = _walletMoney
        set(value) {
            _walletMoney = value
            moneyView?.text = value
        }

    var checked: Boolean
        get() = _checked
        set(value) {
            // The equality guard means that clicking an already-checked option changes nothing and
            // fires no listener. Going from false to true updates the mark and invokes the
            // listener once with true.
            if (_checked != value) {
                _checked = value
                checkMarkView?.isSelected = _checked
                onCheckedChangeListener?.invoke(this, _checked)
            }
        }

    companion object {
        /*****
         * Look Up payment_method_style attr in attrs.xml
         *  <attr name="payMethodStyle" format="enum">
         * <enum name="normal" value="0" />
         * <enum name="wallet" value="1" />
         * <enum name="normalParty" value="2" />
         * </attr>
         */

        /** 普通样式，显示支付方式说明  */
        const val STYLE_NORMAL = 0

        /** 钱包样式，显示钱包余额  */
        const val STYLE_WALLET = 1

        /** 普通样式（party布局），显示支付方式说明  */
        const val STYLE_NORMAL_PARTY = 2
    }
}
