package com.braberel.utils;

public class Utility {
}
