package com.belvabex.webview.interfaces

import com.belvabex.webview.JsLocationBean
import com.belvabex.webview.JsOCRBean
import com.belvabex.webview.JsOCRIDBean
import com.belvabex.weight.uama_webview.CallBackFunction

/**
 * The screen's side of the common page calls that UamaWebSupportManager registers on a
 * BridgeWebView. Calls that want an answer pass the page's CallBackFunction.
 */
interface UamaWebSupportListener {
    /** The page's login token was refused by the server. */
    fun onTokenInvalid()

    fun onGetLocation(bean: JsLocationBean, callBackFunction: CallBackFunction)

    /** The right button of the screen's title bar, which the page set up, was tapped. */
    fun onNavRightBtnClick()

    /** The page handles the back key itself while isBack is true. */
    fun stopGoBack(isBack: Boolean?)

    /** The page has finished setting itself up. */
    fun webInitComplete(isWebInitSetFinish: Boolean?, function: CallBackFunction)

    /** The page is done and asks to close its screen. */
    fun closeActivity()

    fun onIdOCRScan(ocrBean: JsOCRIDBean, function: CallBackFunction)

    fun onPlateOCRScan(ocrBean: JsOCRBean, function: CallBackFunction)
}
