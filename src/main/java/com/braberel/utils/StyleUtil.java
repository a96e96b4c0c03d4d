package com.braberel.utils;

public class StyleUtil {
}
