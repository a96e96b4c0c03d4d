package com.braberel.domain.resp;

public class PayStatusResp {
}
