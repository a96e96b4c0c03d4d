package com.braberel.domain;

public class RechargeCardInfo {
}
