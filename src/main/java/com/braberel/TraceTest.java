package com.braberel;

public class TraceTest {
}
