package com.braberel.domain;

public class UamaBoxPlayerBean {
}
