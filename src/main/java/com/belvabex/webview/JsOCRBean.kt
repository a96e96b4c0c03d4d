package com.belvabex.webview

import java.io.Serializable

/**
 * What a page sent with its "Uama_plateOCRScan" call (recognise a car plate). The plate text goes
 * back through the call's CallBackFunction.
 */
class JsOCRBean : Serializable
