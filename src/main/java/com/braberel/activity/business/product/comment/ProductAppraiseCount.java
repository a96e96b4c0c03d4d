package com.braberel.activity.business.product.comment;

public class ProductAppraiseCount {
}
