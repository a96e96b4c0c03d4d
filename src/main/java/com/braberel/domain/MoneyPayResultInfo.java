/*
 * Exposes the inherited password-wrong message under the name getMessage.
 */
package com.braberel.domain;

public class MoneyPayResultInfo extends com.belvabex.common.entity.MoneyPayResultInfo {

    public String getMessage() {
        return getPasswordWrongMsg();
    }
}
