package com.braberel.domain;

public class ReloadNextPageInfo {
}
