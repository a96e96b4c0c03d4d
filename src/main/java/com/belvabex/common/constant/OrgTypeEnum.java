/*
 * Maps organisation type codes "0", "1" and "2" to display names, which are resolved from string
 * resources once, when the enum initialises.
 */
package com.belvabex.common.constant;

import com.belvabex.common.R;
import com.belvabex.common.utils.AppUtils;

public enum OrgTypeEnum {
    Family("2", AppUtils.getStrByResId(R.string.common_family)),
    Company("1", AppUtils.getStrByResId(R.string.common_company)),
    Organization("0", AppUtils.getStrByResId(R.string.common_organization));

    public String type;
    public String name;

    OrgTypeEnum(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Unknown or null codes fall back to Organization; for example "3" matches no entry and
     * returns Organization.
     */
    public static OrgTypeEnum getEnum(String type) {
        for (OrgTypeEnum codeEnum : OrgTypeEnum.values()) {
            if (codeEnum.type.equals(type)) {
                return codeEnum;
            }
        }
        return Organization;
    }

}
