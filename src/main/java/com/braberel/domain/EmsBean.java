package com.braberel.domain;

public class EmsBean {
}
