/*
 * Shows a product chosen on the detail screen and lets the user set a quantity, either with the
 * plus and minus buttons or by typing, then places the exchange order. The product and the user's
 * score both arrive as intent extras. Every quantity change goes through isCanExchange, which
 * checks the per-user maximum, the remaining stock and the score. A rejected typed value is rolled
 * back to the text from before the edit. After a successful order it broadcasts a score refresh,
 * posts refresh events and closes; the ExchangeEvent also closes ExchangeObjActivity.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.hx.communityforhkyn.model.event.ExchangeEvent;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.listen.MyOnClickListener;
import com.braberel.net.service.HouseService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.FrescoUtils;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.Tool;
import com.selsatra.model.base.event.ModelEventBus;
import com.belvabex.common.event.RefreshDataEvent;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.AddressView;
import com.belvabex.common.view.FusionTextView;
import com.belvabex.common.view.ProductConfirmAddressManager;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.IntegralExplain;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ExchangeConfirmActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Markers passed to setCount to pick increment or decrement.
     */
    private static final int PLUS = 0;
    private static final int DECREASE = 1;
    TextView num_limit;
    UamaImageView exchange_pic;
    TextView exchange_title;
    TextView exchange_score;
    TextView exchange_price;
    Button count_decrease;
    EditText countEdt;
    Button count_plus;
    FusionTextView exchange_submit;
    private TitleBar titleBar;
    ExchangProductDetail info;
    /**
     * User's score balance as a string, parsed to an int on every quantity check.
     */
    String score;
    /**
     * Snapshot of the quantity text taken just before each edit, restored when the new value is
     * rejected.
     */
    String beforCountTemp;
    AddressView mAddressView;
    ProductConfirmAddressManager mProductConfirmAddressManager;
    @Override
    protected int getLayoutId() {

        return R.layout.exchange_confirm;
    }

    @Override
    protected void setupViews() {
        titleBar=(TitleBar)findViewById(com.belvabex.base.R.id.title_bar);
        mAddressView=findViewById(R.id.address_view);
        // The manager loads the default delivery address into the view; createOrder later reads
        // the selected address back from it.
        mProductConfirmAddressManager = new ProductConfirmAddressManager(this, mAddressView);
        mProductConfirmAddressManager.getOrderDefaultAddress();
        mAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressView.click(true);
            }
        });
        exchange_pic = (UamaImageView) findViewById(R.id.exchange_pic);
        exchange_title = (TextView) findViewById(R.id.exchange_title);
        exchange_score = (TextView) findViewById(R.id.exchange_score);
        exchange_price = (TextView) findViewById(R.id.exchange_price);
        num_limit = (TextView) findViewById(R.id.num_limit);
        TextView tv_exchange_score_name = (TextView) findViewById(R.id.tv_exchange_score_name);
        count_decrease = (Button) findViewById(R.id.count_decrease);
        count_plus = (Button) findViewById(R.id.count_plus);
        countEdt = (EditText) findViewById(R.id.count);
        count_decrease.setOnClickListener(this);
        count_plus.setOnClickListener(new MyOnClickListener(this));
        exchange_submit = (FusionTextView) findViewById(R.id.exchange_submit);
        exchange_submit.setOnClickListener(new MyOnClickListener(this));
        titleBar.customStyleWithLeft(this,getString(R.string.exchange_confirm));
        // Fetches the display name of the score unit; the label keeps its layout text unless the
        // server returns a non-empty name.
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(ApiService.class).integralExplain(), new SimpleRetrofitCallback<SimpleResp<IntegralExplain>>() {
            @Override
            public void onSuccess(Call<SimpleResp<IntegralExplain>> call, SimpleResp<IntegralExplain> data) {
                super.onSuccess(call, data);
                IntegralExplain integralExplain = data.getData();
                if (integralExplain != null){
                    String integralName = integralExplain.getIntegralName();
                    if (!TextUtils.isEmpty(integralName)){
                        tv_exchange_score_name.setText(integralName);
                    }
                }
            }

            @Override
            public void onError(Call<SimpleResp<IntegralExplain>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }


        });
    }

    @Override
    protected void initialized() {
        info = (ExchangProductDetail) getIntent().getExtras().getSerializable("info");
        score = getIntent().getExtras().getString("score");
        // Fills the product views; it returns early when the extra holds no product.
        updateExchangeInfo();

        countEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before it changes, so afterTextChanged can roll back to it.
                beforCountTemp = countEdt.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The watcher is detached while the old text is put back, so the setText below
                // does not re-enter it.
                int nowNum = StringUtils.String2Int(s.toString());
                // For example, with a maximum of 5, appending a digit to "5" gives 56, which fails
                // the check; isCanExchange shows the limit toast and the text returns to "5".
                if (!isCanExchange(nowNum)) {
                    countEdt.removeTextChangedListener(this);
                    countEdt.setText(beforCountTemp);
                    countEdt.addTextChangedListener(this);
                }
            }
        });
    }

    private void updateExchangeInfo(){
        if (info == null) {
            return;
        }


        exchange_title.setText(info.getName());
        // Concatenating with "" turns the int score into text.
        exchange_score.setText(info.getRequiredScore()+"");
        // setFlags replaces the paint's whole flag set with strike-through, so the original price
        // is shown crossed out.
        exchange_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        exchange_price.setText("¥" + info.getUnit());
        num_limit.setText(info.getTips());
        FrescoUtils.loadUrl(mContext, exchange_pic, info.getPicUrl());
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are ignored before any branch runs.
        if (Tool.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.count_decrease:

                // Each quantity button also logs an analytics event with the product id and name
                // when the product is known.
                setCount(DECREASE);
                if (info != null){
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_confirm_edit_count_click", "productId", info.getProductId(), "productName", info.getName());
                }
                break;
            case R.id.count_plus:
                setCount(PLUS);
                if (info != null){
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_confirm_edit_count_click", "productId", info.getProductId(), "productName", info.getName());
                }
                break;
            case R.id.exchange_submit:
                createOrder();
                if (info != null){
                    LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_score_confirm_submit_click", "productId", info.getProductId(), "productName", info.getName());
                }
                break;
        }
    }

    private void createOrder() {
        // Quantities below 1 are rejected before any parameters are built or the address is
        // checked.
        if (getExchangeNUm() < 1) {
            ToastUtil.show(mContext, R.string.my_number_limit_hint);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Total score is the unit score times the quantity; for example, 200 per item with 3 items
        // sends "600".
        params.put("requiredTotalScore", "" + caculateTotalScore());
        params.put("itemNum", "" + getExchangeNUm());
        params.put("specId", info.getProductId());
        // Without a selected address the order is not sent; the user only sees a toast.
        if (mProductConfirmAddressManager.getMyReceiverAddress() == null) {
            ToastUtil.show(mContext, R.string.no_can_use_address);
            return;
        }
        params.put("userAddress", mProductConfirmAddressManager.getMyReceiverAddress().getFormatAddress());
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(HouseService.class).productBuy(params), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp baseResp) {
                ToastUtil.show(mContext, R.string.exchange_success);
                // The order runs in sequence: refresh the score elsewhere, notify the detail
                // screen through ExchangeEvent, then close this screen.
                ChangeScore();
                ModelEventBus.post(new ExchangeEvent());
                finish();
            }

            @Override
            public void onError(Call<BaseResp> call, String s, String msg) {
            }

            @Override
            public void onEnd(Call<BaseResp> call) {
            }


        });
    }

    /**
     * Sends the "action.refreshScore" broadcast and posts RefreshDataEvent(1) on the default
     * EventBus, so screens showing the balance can reload it.
     */
    public void ChangeScore() {
        Intent intent = new Intent();
        intent.setAction("action.refreshScore");
        sendBroadcast(intent);
        EventBus.getDefault().post(new RefreshDataEvent(1));
    }

    private int caculateTotalScore() {
        int num = getExchangeNUm();
        // Plain int product of unit score and quantity, computed from the current edit text.
        return (info.getRequiredScore() * num);
    }

    private int getExchangeNUm() {
        String countTxt = countEdt.getText().toString();
        // Parses whatever is currently typed in the quantity field.
        return com.braberel.utils.StringUtils.String2Int(countTxt);
    }

    /**
     * PLUS applies the new value only if it passes isCanExchange. DECREASE stops at 1, so 1 stays
     * 1 and 3 becomes 2. Either way setText triggers the text watcher, which validates the value
     * again.
     */
    private void setCount(int mark) {
        int num = getExchangeNUm();
        switch (mark) {
            case PLUS:
                num++;
                if (isCanExchange(num)){
                    setText(num);
                }
                break;
            case DECREASE:
                if (num <= 1) {
                    return;
                } else {
                    num--;
                    setText(num);
                }
                break;
        }
    }

    private boolean isCanExchange(int num) {
        // Fails when the quantity exceeds the per-user maximum or the remaining stock, or costs
        // more than the balance. For example, with a score of "1000", a unit score of 300 and 4
        // items, the cost is 1200 > 1000, so it returns false. Every failure shows the same limit
        // toast.
        if (num > info.getMaxRedeemNumber() || num > info.getRemainingNumber() || com.braberel.utils.StringUtils.String2Int(score) < info.getRequiredScore() * num) {
            ToastUtil.show(mContext,R.string.my_number_limit_hint);
            return false;
        } else {
            return true;
        }
    }

    private void setText(int num) {
        countEdt.setText(String.valueOf(num));
        // Moves the cursor to the end of the new number so further typing appends to it.
        countEdt.setSelection(countEdt.getText().toString().length());
    }


}
