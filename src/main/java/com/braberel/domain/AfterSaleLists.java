package com.braberel.domain;

public class AfterSaleLists {
}
