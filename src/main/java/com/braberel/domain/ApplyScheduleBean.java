package com.braberel.domain;

public class ApplyScheduleBean {
}
