/*
 * Steward profile from the server, with every field defaulting to an empty string.
 */
package com.belvabex.applet.steward

data class Steward(
        var headPicName: String = "",
        var mobileNum: String = "",
        var userName: String = ""
)
