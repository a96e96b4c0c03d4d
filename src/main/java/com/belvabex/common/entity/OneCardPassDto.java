/*
 * Serializable holder of a single institution number string, read and written through a plain
 * getter and setter.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class OneCardPassDto implements Serializable {

    private String institutionNo;

    public String getInstitutionNo() {
        return institutionNo;
    }

    public void setInstitutionNo(String institutionNo) {
        this.institutionNo = institutionNo;
    }

}
