package com.braberel.domain;

public class MyRedPacketInfoResp {
}
