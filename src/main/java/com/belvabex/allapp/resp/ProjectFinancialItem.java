package com.belvabex.allapp.resp;

import java.io.Serializable;

/**
 * One option of the project-financing form (company stage, company domain or project type): the
 * id sent back on submit and the value shown. Serializable, as the chosen item travels in an
 * intent extra.
 */
public class ProjectFinancialItem implements Serializable {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
