package com.braberel.activity.business;

public class ClassifyProduct {
}
