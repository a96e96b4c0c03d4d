package com.braberel.domain;

public class StringBean {
}
