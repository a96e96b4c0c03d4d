package com.braberel.domain;

public class PublicTransferInfo {
}
