package com.braberel.domain;

public class RecommendShopInfo {
}
