package com.braberel.activity.business.product.sku.bean;

public class SkuInfo {
}
