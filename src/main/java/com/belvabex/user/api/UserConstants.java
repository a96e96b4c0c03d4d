/*
 * Shared key names and fixed values for the user module: keys for community, family organization
 * and organization data, two user-type codes, and flags for the project-choice flow.
 */
package com.belvabex.user.api;

public class UserConstants {

    public static final String COMMUNITY_ID = "communityId";
    public static final String COMMUNITY_NAME = "communityName";

    public static final String FAMILY_ORG_ID = "FamilyOrganizationId";
    public static final String FAMILY_ORG_NAME = "FamilyOrganizationName";
    public static final String ORGANIZATION = "Organization";

    /**
     * The user-type codes are strings, so compare them with equals.
     */
    public static final String USER_COMPANY = "1";
    public static final String USER_FAMILY = "2";

    // 是否需要跳转到选择项目页面
    public static final  String NEED_JUMP_PROJECT = "needJumpProject";
    public static final String BACK_CHOOSE_PROJECT = "BACK_CHOOSE_PROJECT";


}
