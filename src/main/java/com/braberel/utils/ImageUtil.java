package com.braberel.utils;

public class ImageUtil {
}
