package com.hx.communityforhkyn.model.domain;

//撤销用户
public class AccLogoutCheckDto {
}
