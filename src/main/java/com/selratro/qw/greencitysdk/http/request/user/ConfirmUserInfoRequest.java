/*
 * Adds an identity number and a number field to the request data inherited from BaseHttpRequest,
 * with plain getters, void setters and no validation.
 */
package com.selratro.qw.greencitysdk.http.request.user;

import com.selratro.qw.greencitysdk.http.request.BaseHttpRequest;

public class ConfirmUserInfoRequest extends BaseHttpRequest{

	private String identityNo;

	private String number;

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
