package com.belvabex.common.view;

import android.content.Context;

import com.belvabex.common.entity.MyReceiverAddress;
import com.belvabex.common.net.CommonService;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * Keeps the receiver address chosen on the order-confirm screens. It asks the server for the
 * default address (of the stores being ordered from, or of the user's default organisation for
 * service orders), takes the address the user picks later through {@link #updateData}, and tells
 * the listener whether there is an address to show.
 */
public class ProductConfirmAddressManager {

    private final Context mContext;
    private final ProductConfirmAddressListener mListener;
    private final CommonService mCommonService;
    private MyReceiverAddress mMyReceiverAddress;

    public ProductConfirmAddressManager(Context context, ProductConfirmAddressListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mCommonService = RetrofitManager.createService(CommonService.class);
    }

    /**
     * Requests the default receiver address for the stores (storeIds as built by the screen).
     */
    public void getDefaultAddress(String storeIds) {
        AdvancedRetrofitHelper.enqueue(mContext, mCommonService.getDefaultAddr(storeIds),
                new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> resp) {
                        updateData(resp == null ? null : resp.getData());
                    }

                    @Override
                    public void onError(Call<SimpleResp<MyReceiverAddress>> call, String errorCode, String msg) {
                        updateData(null);
                    }
                });
    }

    /**
     * Requests the house of the user's default organisation, the address used for service orders.
     */
    public void getOrderDefaultAddress() {
        AdvancedRetrofitHelper.enqueue(mContext, mCommonService.getMyDefaultOrgOwnerAsset(),
                new SimpleRetrofitCallback<SimpleResp<MyReceiverAddress>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MyReceiverAddress>> call, SimpleResp<MyReceiverAddress> resp) {
                        updateData(resp == null ? null : resp.getData());
                    }

                    @Override
                    public void onError(Call<SimpleResp<MyReceiverAddress>> call, String errorCode, String msg) {
                        updateData(null);
                    }
                });
    }

    /**
     * Takes the address to use (null when there is none) and updates the listener.
     */
    public void updateData(MyReceiverAddress address) {
        mMyReceiverAddress = address;
        if (mListener == null) {
            return;
        }
        if (address == null) {
            mListener.updateNoAddressView();
        } else {
            mListener.updateAddressView(address);
        }
    }

    /** The chosen address, or null when there is none. */
    public MyReceiverAddress getMyReceiverAddress() {
        return mMyReceiverAddress;
    }

    public interface ProductConfirmAddressListener {

        void updateAddressView(MyReceiverAddress item);

        void updateNoAddressView();
    }
}
