/*
 * Wires eight named page calls of a BridgeWebView to one static listener, which does the real work
 * and answers through the CallBackFunction it is given. initWebview registers the handlers, the
 * page later invokes them, and destroyWebView removes the same names again. Because the listener
 * lives in the companion object, every registered view reports to whichever listener was set last.
 * Page data is turned into beans by parse, which always yields an object, and into a yes/no value
 * by flag.
 */
package com.belvabex.webview

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.belvabex.webview.interfaces.UamaWebSupportListener
import com.belvabex.weight.uama_webview.BridgeWebView
import com.google.gson.Gson

/**
 * Registers the common page calls ("Uama_..." bridge handlers) on a BridgeWebView and hands them
 * to the one listener set for the app (the screen set up last).
 */
class UamaWebSupportManager {

    companion object {
        private const val TOKEN_INVALID = "Uama_tokenInvalid"
        private const val GET_LOCATION = "Uama_getLocation"
        private const val NAV_RIGHT_BTN_CLICK = "Uama_navRightBtnClick"
        private const val STOP_GO_BACK = "Uama_stopGoBack"
        private const val WEB_INIT_COMPLETE = "Uama_webInitComplete"
        private const val CLOSE_WEB_VIEW = "Uama_closeWebView"
        private const val ID_OCR_SCAN = "Uama_idOCRScan"
        private const val PLATE_OCR_SCAN = "Uama_plateOCRScan"

        /**
         * Must list every name registered in initWebview, since destroyWebView unregisters exactly
         * these.
         */
        private val HANDLERS = arrayOf(TOKEN_INVALID, GET_LOCATION, NAV_RIGHT_BTN_CLICK, STOP_GO_BACK,
                WEB_INIT_COMPLETE, CLOSE_WEB_VIEW, ID_OCR_SCAN, PLATE_OCR_SCAN)

        /**
         * Shared by all web views; each handler reads it when the page calls, not when it was
         * registered, so a listener set later still receives calls from views set up earlier.
         */
        private var webSupportListener: UamaWebSupportListener? = null

        fun setWebSupportListener(listener: UamaWebSupportListener?) {
            webSupportListener = listener
        }

        fun initWebview(activity: Activity, webView: BridgeWebView?) {
            if (webView == null) return
            // The token-invalid call is the only one moved onto the activity's UI thread here.
            webView.registerHandler(TOKEN_INVALID) { _, _ ->
                activity.runOnUiThread { webSupportListener?.onTokenInvalid() }
            }
            webView.registerHandler(GET_LOCATION) { data, function ->
                webSupportListener?.onGetLocation(parse(data, JsLocationBean::class.java), function)
            }
            webView.registerHandler(NAV_RIGHT_BTN_CLICK) { _, _ ->
                webSupportListener?.onNavRightBtnClick()
            }
            // data is "true"/"false" or {"isBack":true}
            webView.registerHandler(STOP_GO_BACK) { data, _ ->
                webSupportListener?.stopGoBack(flag(data, "isBack"))
            }
            // Whatever the page sends, the listener is always told the page is ready with true.
            webView.registerHandler(WEB_INIT_COMPLETE) { _, function ->
                webSupportListener?.webInitComplete(true, function)
            }
            webView.registerHandler(CLOSE_WEB_VIEW) { _, _ ->
                webSupportListener?.closeActivity()
            }
            webView.registerHandler(ID_OCR_SCAN) { data, function ->
                webSupportListener?.onIdOCRScan(parse(data, JsOCRIDBean::class.java), function)
            }
            webView.registerHandler(PLATE_OCR_SCAN) { data, function ->
                webSupportListener?.onPlateOCRScan(parse(data, JsOCRBean::class.java), function)
            }
        }

        /**
         * The manager starts no screen of its own (the listener does the scanning and locating),
         * so no result is waiting here.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity) {
        }

        /**
         * Takes the page calls off the view. The listener stays: it may already belong to a
         * screen set up after this one.
         */
        fun destroyWebView(webView: BridgeWebView?) {
            // A null view is skipped.
            webView?.let { view -> HANDLERS.forEach { view.unregisterHandler(it) } }
        }

        /**
         * Never throws and never returns null: empty text, malformed JSON or JSON null all end in
         * a fresh bean.
         */
        private fun <T> parse(data: String?, type: Class<T>): T {
            if (!TextUtils.isEmpty(data)) {
                try {
                    val bean = Gson().fromJson(data, type)
                    if (bean != null) return bean
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Needs a public no-argument constructor, which the three Js beans have.
            return type.newInstance()
        }

        private fun flag(data: String?, key: String): Boolean {
            if (TextUtils.isEmpty(data)) return false
            // Accepts bare true in any case and with spaces, e.g. " TRUE ".
            if ("true".equals(data!!.trim(), ignoreCase = true)) return true
            return try {
                // Bare "false" is not a JSON object, so it throws and ends as false;
                // {"isBack":true} gives true, and an object without the key gives false.
                org.json.JSONObject(data).optBoolean(key)
            } catch (e: Exception) {
                false
            }
        }
    }
}
