package com.belvabex.common.config;

import com.belvabex.common.constant.UrlConstants;

/** Settings of the login and settings screens. */
public class Constants {

    /** The privacy policy page (the "&type=9" agreement page, as the register screen opens it). */
    public static final String PRIVACY_AGREEMENT_URL = UrlConstants.PROTOCOL_PRIVATE;
}
