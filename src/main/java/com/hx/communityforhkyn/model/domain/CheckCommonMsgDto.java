package com.hx.communityforhkyn.model.domain;

/**
 * 查询号牌结果文本
 */
public class CheckCommonMsgDto {
}
