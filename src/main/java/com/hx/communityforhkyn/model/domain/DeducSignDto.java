package com.hx.communityforhkyn.model.domain;

/**
 * 代扣签约 / 解约结果（gfBank/deductSign, gfBank/deductUnSign）; the callers only need the call to
 * succeed and read nothing from it.
 */
public class DeducSignDto {

}
