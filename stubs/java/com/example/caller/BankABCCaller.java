// Stand-in for the Agricultural Bank of China app caller (vendor jar, not served by any registry):
// the bank app is never installed here, so it is never available and nothing is started; no
// payment happens through it.
package com.example.caller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class BankABCCaller {

    private BankABCCaller() {
    }

    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    public static void startBankABC(Activity activity, String packageName, String className, String method, String tokenId) {
        Log.w("BankABCCaller", "bank app not available; payment not started");
    }
}
