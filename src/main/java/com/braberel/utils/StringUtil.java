package com.braberel.utils;

public class StringUtil {
}
