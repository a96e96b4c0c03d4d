package com.braberel.domain;

public class PageResultBean {
}
