// Stand-in for JVerification (not served by any registry): carrier one-key login needs the carrier's
// verification service, which cannot be reached from this build. Verification is reported unavailable
// (checkVerifyEnable is false) and loginAuth answers with a failure code, so callers fall back to
// verification-code login.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** Failure code: the carrier verification service is not available. */
    private static final int CODE_VERIFY_UNAVAILABLE = -1;

    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    /** The carrier service is never reached, so init answers with the failure code. */
    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_VERIFY_UNAVAILABLE, "carrier verification not available");
        }
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** The login page is never shown, so no page event is sent. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(CODE_VERIFY_UNAVAILABLE, "carrier verification not available", "");
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
