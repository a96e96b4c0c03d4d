package com.hx.communityforhkyn.model.body;

/**
 * JSON request body of personInfo/submitPersonInfo. The member screens submit through the
 * multipart form of the same call (PersonInfoManager.submitPersonInfo(Map)); nothing in the app
 * fills this body, so it carries no fields of its own.
 */
public class SubmitPersonInfoBody {
}
