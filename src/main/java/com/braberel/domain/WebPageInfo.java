package com.braberel.domain;

public class WebPageInfo {
}
