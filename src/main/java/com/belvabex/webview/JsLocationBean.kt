package com.belvabex.webview

import java.io.Serializable

/**
 * What a page sent with its "Uama_getLocation" call. The page asks only for the current place;
 * the answer (longitude, latitude, province, city, district, area code) goes back through the
 * call's CallBackFunction.
 */
class JsLocationBean : Serializable
