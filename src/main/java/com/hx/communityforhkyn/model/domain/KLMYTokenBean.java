package com.hx.communityforhkyn.model.domain;

/**
 * 福利系统认证结果（KLMYManager.getKLMY, a third-party URL, no ApiDataResult wrapper）. No caller in
 * the app reads it yet, so it declares no fields.
 */
public class KLMYTokenBean {

}
