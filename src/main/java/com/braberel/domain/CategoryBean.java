package com.braberel.domain;

public class CategoryBean {
}
