package com.braberel.domain;

public class RegisterInviteNoBean {
}
