package com.braberel.domain;

public class ApplyFormBean {
}
