package com.braberel.utils;

public class ListUtils {
}
