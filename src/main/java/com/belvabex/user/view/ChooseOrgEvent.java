/*
 * Carries one Organization as an event object; the constructor sets it and the setter can replace
 * it.
 */
package com.belvabex.user.view;

import com.belvabex.common.entity.Organization;

public class ChooseOrgEvent {
    private Organization info;

    public ChooseOrgEvent(Organization info) {
        this.info = info;
    }

    public Organization getInfo() {
        return info;
    }

    public void setInfo(Organization info) {
        this.info = info;
    }
}
