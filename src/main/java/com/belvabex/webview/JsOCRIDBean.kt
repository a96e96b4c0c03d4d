package com.belvabex.webview

import java.io.Serializable

/**
 * What a page sent with its "Uama_idOCRScan" call (recognise an ID card). The recognised card
 * goes back through the call's CallBackFunction.
 */
class JsOCRIDBean : Serializable
