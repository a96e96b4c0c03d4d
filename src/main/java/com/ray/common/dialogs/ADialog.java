/*
 * Shows a dialog with an optional title, a message, and left and right text buttons split by a
 * center line; clicks on the buttons go to an OnDialogClickListener. Each setter stores its value
 * but updates the views only once the content view exists, and bindView replays the stored title,
 * message, button texts and listener onto the new layout, so values set earlier are kept. The
 * Builder collects settings and create applies them to a new dialog in a fixed order. Text colors
 * and visibilities are not stored, so they act only on views that are already bound.
 */
package com.ray.common.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ray.common.R;

@Deprecated
public class ADialog extends BaseDialog {

    /**
     * Log tag for the debug output in the text setters.
     */
    private String TAG = "ADialog";
    private CharSequence title;
    private CharSequence message;
    private CharSequence leftText;
    private CharSequence rightText;
    private OnDialogClickListener onDialogClickListener;

    /**
     * Set by bindView and null until then, which makes the color and visibility setters do nothing
     * before binding.
     */
    private TextView tvTitle, tvContent, tvLeftText, tvRightText;
    private View vBottomCenter;

    public ADialog(Context context) {
        super(context);
    }

    @Override
    protected View getContentView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.layout_dialog_a, parent, false);
    }

    /**
     * Looks up the views in the inflated layout and reapplies every stored field that a setter may
     * have filled before the layout existed.
     */
    @Override
    protected void bindView(View contentView) {
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvContent = contentView.findViewById(R.id.tv_content);

        tvLeftText = contentView.findViewById(R.id.tv_left_text);
        //bottom line
        vBottomCenter = contentView.findViewById(R.id.v_center);
        tvRightText = contentView.findViewById(R.id.tv_right_text);

        setMessage(message);
        setTitleText(title);
        setRightText(rightText);
        setLeftText(leftText);
        setOnDialogClickListener(onDialogClickListener);
    }

    /**
     * A null or empty message is stored but leaves the current text on screen. The view is updated
     * only when contentView is set.
     */
    public ADialog setMessage(CharSequence chars) {
        this.message = chars;
        Log.e(TAG, "message: " + message);
        if (!TextUtils.isEmpty(chars) && null != contentView) {
            tvContent = contentView.findViewById(R.id.tv_content);
            tvContent.setText(message);
            if (TextUtils.isEmpty(title)) {

            }
        }
        return this;
    }

    /**
     * Makes the title view visible only for non-empty text. An empty title leaves the view's
     * visibility as it was.
     */
    public ADialog setTitleText(CharSequence chars) {
        this.title = chars;
        Log.e(TAG, "setTitleText: " + title);
        if (!TextUtils.isEmpty(chars) && null != contentView) {
            tvTitle = contentView.findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            Log.e(TAG, "--------: " + title);
        }
        return this;
    }

    public ADialog setLeftText(CharSequence chars) {
        this.leftText = chars;
        if (!TextUtils.isEmpty(chars) && null != contentView) {
            tvLeftText = contentView.findViewById(R.id.tv_left_text);
            tvLeftText.setText(leftText);
        }
        return this;
    }

    /**
     * Applies straight to the bound view and is not stored, so a call made before bindView has no
     * effect and is not replayed later.
     */
    public ADialog setLeftTextColor(int color) {
        if (null != tvLeftText) {
            tvLeftText.setTextColor(color);
        }
        return this;
    }

    public ADialog setRightText(CharSequence chars) {
        this.rightText = chars;
        if (!TextUtils.isEmpty(chars) && null != contentView) {
            tvRightText = contentView.findViewById(R.id.tv_right_text);
            tvRightText.setText(rightText);
        }
        return this;
    }

    public ADialog setRightTextColor(int color) {
        if (null != tvRightText) {
            tvRightText.setTextColor(color);
        }
        return this;
    }

    public ADialog setTitleVisibility(int visibility) {
        if (null != tvTitle) {
            tvTitle.setVisibility(visibility);
        }
        return this;
    }

    /**
     * 设置左边文本是否可见
     * visibility {@link View#VISIBLE} {@link View#INVISIBLE}
     * if set to {@link View#GONE}, the bottom line will be hidden too
     */
    public ADialog setLeftTextVisibility(int visibility) {
        if (null != tvLeftText) {
            tvLeftText.setVisibility(visibility);
            if (visibility == View.GONE) {
                setBottomLineVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 设置右边文本是否可见
     * visibility {@link View#VISIBLE} {@link View#INVISIBLE}
     * if set to {@link View#GONE}, the bottom line will be hidden too
     */
    public ADialog setRightTextVisibility(int visibility) {
        if (null != tvRightText) {
            tvRightText.setVisibility(visibility);
            if (visibility == View.GONE) {
                setBottomLineVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 设置底部，中心线是否可见
     * @param visibility {@link View#VISIBLE} {@link View#INVISIBLE}
     */
    public ADialog setBottomLineVisibility(int visibility) {
        if (null != vBottomCenter) {
            vBottomCenter.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Each button passes its clicks to the listener given here, and with a null listener clicks
     * are ignored. The listener is stored so bindView can attach it again, and each call replaces
     * the earlier click handlers.
     */
    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
        if (null != contentView) {
            contentView.findViewById(R.id.tv_left_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onLeftClick();
                    }
                }
            });
            contentView.findViewById(R.id.tv_right_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onRightClick();
                    }
                }
            });
        }
    }

    /**
     * Collects dialog settings, treating fields left at 0 as unset so that create skips them.
     */
    public static class Builder extends AbsBuilder {

        public Builder(Context context) {
            this.context = context;
        }

        private CharSequence leftText;
        private CharSequence rightText;
        private CharSequence message;
        private OnDialogClickListener onDialogClickListener;
        private int colorLeftText, colorRightText, titleVisibility, leftTextVisibility, rightTextVisibility, bottomLineVisibility;

        /**
         * Casts the inherited setter's result to Builder so chaining can go on with this class's
         * own methods.
         */
        @Override
        public Builder setTitle(CharSequence title) {
            return (Builder) super.setTitle(title);
        }

        public Builder setLeftText(CharSequence leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setOnDialogClick(OnDialogClickListener onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
            return this;
        }

        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder colorLeftText(int leftText) {
            this.colorLeftText = leftText;
            return this;
        }

        public Builder colorRightText(int rightText) {
            this.colorRightText = rightText;
            return this;
        }

        /**
         * Only values above 0 are applied later, such as View.INVISIBLE or View.GONE. View.VISIBLE
         * is 0, so it counts as unset.
         */
        public Builder titleVisibility(int visibility) {
            this.titleVisibility = visibility;
            return this;
        }

        public Builder leftTextVisibility(int visibility) {
            this.leftTextVisibility = visibility;
            return this;
        }

        public Builder rightTextVisibility(int visibility) {
            this.rightTextVisibility = visibility;
            return this;
        }

        public Builder bottomLineVisibility(int visibility) {
            this.bottomLineVisibility = visibility;
            return this;
        }


        /**
         * Creates the dialog, shows it at once, and returns it so the caller can keep working with
         * it.
         */
        public ADialog show() {
            ADialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Empty texts are skipped so they do not overwrite anything. Visibilities are applied
         * after the texts because setTitleText makes the title visible, so a later titleVisibility
         * of View.GONE wins. Colors and visibilities reach only views that exist, so they depend
         * on the content view being bound when create runs.
         */
        @Override
        public ADialog create() {
            Log.e("ADialog", "create: " + title);
            Log.e("ADialog", "create: " + message);
            ADialog dialog = new ADialog(this.context);
            if (!TextUtils.isEmpty(this.title)) {
                dialog.setTitleText(this.title);
            }

            if (!TextUtils.isEmpty(this.message)) {
                dialog.setMessage(this.message);
            }

            if (!TextUtils.isEmpty(this.leftText)) {
                dialog.setLeftText(this.leftText);
            }

            if (!TextUtils.isEmpty(this.rightText)) {
                dialog.setRightText(this.rightText);
            }

            dialog.setOnDialogClickListener(this.onDialogClickListener);

            // A color value of 0 counts as unset, so a fully transparent color cannot be chosen
            // through the Builder.
            if (this.colorLeftText != 0) {
                dialog.setLeftTextColor(this.colorLeftText);
            }

            if (this.colorRightText != 0) {
                dialog.setRightTextColor(this.colorRightText);
            }

            if (this.titleVisibility > 0) {
                dialog.setTitleVisibility(this.titleVisibility);
            }

            // A left or right visibility of View.GONE also hides the center line.
            // bottomLineVisibility cannot bring the line back, because only positive values are
            // applied and View.VISIBLE is 0.
            if (this.leftTextVisibility > 0) {
                dialog.setLeftTextVisibility(this.leftTextVisibility);
            }

            if (this.rightTextVisibility > 0) {
                dialog.setRightTextVisibility(this.rightTextVisibility);
            }

            if (this.bottomLineVisibility > 0) {
                dialog.setBottomLineVisibility(this.bottomLineVisibility);
            }

            return dialog;
        }
    }


    /**
     * Callbacks for the two buttons; the click handlers set here do nothing except call these
     * methods.
     */
    public interface OnDialogClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
