package com.selratro.virtualcard.http.response;

import com.selratro.virtualcard.http.BaseResponse;

/**
 * Reply type for login; its payload is the same user data as the registration reply.
 */
public class LoginResponse extends BaseResponse<UserRegistResponse.UserRegist> {
}
