/*
 * A lazily created singleton that restores or issues a virtual card and shows dialogs along the
 * way. getCardNum keeps the Context and reads the saved card id; if the card file is missing,
 * refindCard fetches the card from ICardService on an IO thread. On the main thread it then stores
 * the decrypted file, saves the id, type, aid and ccks id through CommonUtils, and notifies the
 * listener. generateVirtualCard runs the same steps against LegionService for a new card. Failures
 * open retry dialogs that repeat the request, and the methods share the context and cardId fields.
 */
package com.selratro.qw.greencitysdk.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.selratro.qw.greencitysdk.R;
import com.selratro.qw.greencitysdk.http.HttpLegionObserver;
import com.selratro.qw.greencitysdk.http.request.card.NewBindCardRequest;
import com.selratro.qw.greencitysdk.http.request.card.RefindCardRequest;
import com.selratro.qw.greencitysdk.http.response.card.ContainerOpenCardResponse;
import com.selratro.qw.greencitysdk.http.response.card.LegionOpenCardResponse;
import com.selratro.qw.greencitysdk.http.service.ICardService;
import com.selratro.qw.greencitysdk.http.service.LegionService;
import com.selratro.qw.greencitysdk.module.view.MessageDialog2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 虚拟卡工具类
 */
public class VirtualCardInstance {

    /**
     * Cleared by distoryInstance, so the next getInstance builds a fresh object.
     */
    private static VirtualCardInstance instance;

    /**
     * Set only in getCardNum; every dialog builder uses it, so getCardNum must run before
     * refindCard, generateVirtualCard or the error dialogs.
     */
    private Context context;

    /**
     * Starts as the locally saved id and is replaced by the id in a successful server response; a
     * refindCard retry sends whatever value it holds then.
     */
    private String cardId;

    /**
     * Must be set again after distoryInstance, because getCardNum calls it without a null check
     * when the file already exists.
     */
    private OnRefindCardListener refindCardListener;

    public void setOnRefindCardListener(OnRefindCardListener refindCardListener) {
        this.refindCardListener = refindCardListener;
    }

    private VirtualCardInstance() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static VirtualCardInstance getInstance() {
        if (instance == null) {
            synchronized (VirtualCardInstance.class) {
                if (instance == null) {
                    instance = new VirtualCardInstance();
                }
            }
        }
        return instance;
    }

    /**
     * When the card file is missing, the listener is called only after refindCard() has stored
     * it. It must be set before this call, or a null listener
     * throws here. An empty card id does nothing.
     */
    public void getCardNum(Context context) {
        this.context = context;
        cardId = CommonUtils.getShanDuiCardId();
        if (!TextUtils.isEmpty(cardId)) {
            boolean result = CardUtils.existCardFile(cardId);
            if (!result) {
                //从服务端查询虚拟卡标识信息
                refindCard();
            } else {
                refindCardListener.onRefindCard();
            }
        }
    }

    /**
     * 从服务端重新获取虚拟卡信息并存入本地容器
     */
    public void refindCard() {
        // Touching outside cannot close this dialog; it closes only in the response callbacks
        // below.
        MessageDialog2.CustomDialogBuilder customBuilder = new MessageDialog2.CustomDialogBuilder(context);
        customBuilder.setMessage("正在进行数据校验\n请勿关闭...")
                .setIcon(R.drawable.ic_time);
        final MessageDialog2 dialog = customBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        RefindCardRequest request = new RefindCardRequest();
        request.setCardId(cardId);

        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks may touch dialogs directly.
        ICardService.INSTANCE.containerGetBack(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContainerOpenCardResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContainerOpenCardResponse baseResponse) {
                        dialog.dismiss();
                        if (baseResponse.getHead().isSuccessful()) {
                            String bsdType = baseResponse.getMessage().getStdType();
                            // The server's id replaces the field before the container write, so
                            // the file and the saved ids use the returned id.
                            cardId = baseResponse.getMessage().getCardId();
                            Log.e("buscard", "aid:" + baseResponse.getMessage().getAid());
                            Log.e("buscard", "ccksId:" + baseResponse.getMessage().getCcksId());
                            String cardInfo = baseResponse.getMessage().getCardInfo();
                            // The ids are saved only when the container write succeeds.
                            if (!Utils.addFileToContainer(cardId, cardInfo)) {
                                showErrorDialog();
                                return;
                            }
                            CommonUtils.saveShanDuiCardId(cardId);//保存shanduicardId
                            CommonUtils.saveDefaultType(bsdType, cardId);//保存卡片类型
                            CommonUtils.saveDefaultAid(baseResponse.getMessage().getAid(), cardId);
                            CommonUtils.saveDefaultCcksId(baseResponse.getMessage().getCcksId(), cardId);
                            if (refindCardListener != null) {
                                refindCardListener.onRefindCard();
                            }
                        } else {
                            dialog.dismiss();
                            showErrorDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing error leads to the same retry dialog as a failed
                        // response head.
                        dialog.dismiss();
                        showErrorDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike refindCard, success here notifies no listener; it only stores the card and saves its
     * ids as the defaults.
     */
    public void generateVirtualCard(String brandId, String brhId) {
        MessageDialog2.CustomDialogBuilder customBuilder = new MessageDialog2.CustomDialogBuilder(context);
        customBuilder.setMessage("正在进行数据校验\n请勿关闭...")
                .setIcon(R.drawable.ic_time);
        final MessageDialog2 dialog = customBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        NewBindCardRequest openCardRequest = new NewBindCardRequest();
        openCardRequest.setBrandId(brandId);
        openCardRequest.setBrhId(brhId);
        LegionService.SERVICE.containerOpenCard(openCardRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpLegionObserver<LegionOpenCardResponse>(LegionOpenCardResponse.class) {
                    @Override
                    public void onSuccess(LegionOpenCardResponse data) {
                        dialog.dismiss();
                        cardId = data.getCardId();
                        String bsdType = data.getStdType();
                        String cardInfo = data.getCardInfo();
                        // Unlike refind, the container write result is not checked before the
                        // card is saved as default.
                        Utils.addFileToContainer(cardId, cardInfo);
                        CommonUtils.saveShanDuiCardId(cardId);//保存shanduicardId
                        CommonUtils.saveDefaultType(bsdType, cardId);//保存卡片类型
                        CommonUtils.saveDefaultAid(data.getAid(), cardId);
                        CommonUtils.saveDefaultCcksId(data.getCcksId(), cardId);
                    }

                    @Override
                    public void onFailure(LegionOpenCardResponse data) {
                        // A failed response and a network error both open openCardError, whose
                        // retry calls this method again with the same brandId and brhId.
                        dialog.dismiss();
                        openCardError(brandId, brhId);
                    }

                    @Override
                    public void onNetworkError(String errorMessage) {
                        dialog.dismiss();
                        openCardError(brandId, brhId);
                    }
                });
    }

    /**
     * Each retry tap closes the dialog and runs refindCard again with the current cardId, with no
     * limit on attempts.
     */
    public void showErrorDialog() {
        MessageDialog2.CustomDialogBuilder customBuilder = new MessageDialog2.CustomDialogBuilder(context);
        customBuilder.setMessage("系统异常，数据校验失败，请稍后")
                .setIcon(R.drawable.ic_system_error);
        customBuilder.setPositiveButton(context.getResources().getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        refindCard();
                    }
                });
        customBuilder.create().show();
    }

    /**
     * Same dialog text as showErrorDialog, but retry repeats card issuance rather than recovery.
     */
    public void openCardError(String brandId, String brhId) {
        MessageDialog2.CustomDialogBuilder customBuilder = new MessageDialog2.CustomDialogBuilder(context);
        customBuilder.setMessage("系统异常，数据校验失败，请稍后")
                .setIcon(R.drawable.ic_system_error);
        customBuilder.setPositiveButton(context.getResources().getString(R.string.retry),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        generateVirtualCard(brandId, brhId);
                    }
                });
        customBuilder.create().show();
    }

    /**
     * Drops the listener and the static reference; a later getInstance returns a new object with
     * no context, card id or listener.
     */
    public void distoryInstance() {
        refindCardListener = null;
        instance = null;
    }

    /**
     * Called once the card file is known to exist locally, either found at once by getCardNum or
     * restored by refindCard.
     */
    public interface OnRefindCardListener {
        void onRefindCard();
    }

}
