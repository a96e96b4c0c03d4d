/*
 * Starts one share as soon as it is constructed. The ShareDto's URL, title, content and optional
 * image go into a new UamaShareAction, and getTypes() picks the channel to launch. The callback
 * maps success, error and cancel to a toast and to a "0"/"1"/"2" string for an optional listener.
 * A static helper rewrites an image URL into its "_small" variant.
 */
package uama.share;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import uama.share.callback.UamaShareCallback;

public class ShareHelper {
    public final static String SHARE_SMS = "_app_share_sms";
    public final static String SHARE_SMS_SYSTEM_CHOOSER = "_app_share_sms_system_chooser";
    public final static String SHARE_QQ = "_app_share_qq";
    public final static String SHARE_WECHAT_SESSION = "_app_share_wechat_session";
    public final static String SHARE_WECHAT_CIRCLE = "_app_share_wechat_circle";

    /**
     * Result codes passed to ShareResultListener.result: success "0", failure "1", cancel "2".
     */
    public final String Share_Success = "0";
    public final String Share_Failed = "1";
    public final String Share_Cancel = "2";

    /**
     * Plain codes, not bit flags, compared one by one against shareDto.getTypes() in share().
     */
    public final static int CHANNEL_QQ = 1;
    public final static int CHANNEL_WECHAT_SESSION = 2;
    public final static int CHANNEL_SMS = 3;
    public final static int CHANNEL_WECHAT_CIRCLE = 4;
    public final static int CHANNEL_SMS_SYSTEM_CHOOSER = 5;

    private UamaShareAction uamaShareAction;
    private Context context;
    private ShareDto shareDto;
    private ShareResultListener shareResultListener;

    /**
     * The share starts inside the constructor, so a listener added afterwards receives only
     * results reported after addShareListener runs.
     */
    public ShareHelper(Context context , ShareDto shareDto) {
        this.shareDto = shareDto;
        this.context = context;
        share();
    }

    private void share(){
        uamaShareAction = new UamaShareAction(context);
        uamaShareAction.setWebpageUrl(shareDto.getUrl())
                .setTitle(shareDto.getTitle())
                .setDescription(shareDto.getContent())
                .setCallback(new UamaShareCallback() {
                    @Override
                    public void onShareSuccess(int channel)   {
                        // The listener field is read when each callback fires, so a null listener
                        // only skips the report; the toast still shows.
                        if (shareResultListener != null){
                            shareResultListener.result(Share_Success);
                        }
                        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onShareError(int channel, int errorCode)   {
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        if(shareResultListener != null){
                            shareResultListener.result(Share_Failed);
                        }
                    }

                    @Override
                    public void onShareCanceled(int channel)   {
                        Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
                        if(shareResultListener != null){
                            shareResultListener.result(Share_Cancel);
                        }
                    }
                });
        // The thumbnail is set only for a non-empty image URL; otherwise the action keeps whatever
        // default it has.
        if(!TextUtils.isEmpty(shareDto.getImg())){
            uamaShareAction.setThumbImageUrl(shareDto.getImg());
        }

        // A type that matches no case launches nothing and fires no callback.
        switch (shareDto.getTypes()){
            case CHANNEL_WECHAT_SESSION :
                uamaShareAction.shareToWechatSession();
                break;
            case CHANNEL_WECHAT_CIRCLE :
                uamaShareAction.shareToWechatCircle();
                break;
            case CHANNEL_QQ :
                uamaShareAction.shareToQQ();
                break;
            case CHANNEL_SMS :
                uamaShareAction.shareBySMS();
                break;
            case CHANNEL_SMS_SYSTEM_CHOOSER :
                uamaShareAction.shareBySystemChooser();
                break;
        }
    }

    /**
     * Inserts "_small" before the last extension, e.g. "photo.jpg" splits to ["photo","jpg"] and
     * becomes "photo_small.jpg", and "a.b.png" becomes "a.b_small.png". A URL with no dot gives
     * one part and returns an empty string, and a null url throws.
     */
    public static String getImageSmallUrl(String url){
        StringBuilder sb = new StringBuilder();
        String[] temp = url.split("\\.");
        if (temp.length >= 2){
            for (int i=0;i<temp.length;i++){
                sb.append(temp[i]);
                if (i!=temp.length-1){
                    if (i==temp.length-2) {
                        sb.append("_small.");
                    }else {
                        sb.append(".");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    public void addShareListener(ShareResultListener listener){
        this.shareResultListener = listener;
    }

    public interface ShareResultListener{
        void result(String result);
    }
}
