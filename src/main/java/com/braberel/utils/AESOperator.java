package com.braberel.utils;

public class AESOperator {
}
