package com.braberel.domain;

public class QRGroupCodeInfo {
}
