package com.hx.communityforhkyn.model.domain;

/**
 * 福利系统 sso 授权信息（KLMYManager.getKLMYArgument, a third-party URL）. No caller in the app reads
 * it yet, so it declares no fields.
 */
public class KLMYTokenArgumentBean {

}
