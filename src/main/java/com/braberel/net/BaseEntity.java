package com.braberel.net;

public class BaseEntity {
}
