package com.braberel.domain;

public class CommunityInfo {
}
