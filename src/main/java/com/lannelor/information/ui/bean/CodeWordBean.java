package com.lannelor.information.ui.bean;

import com.hx.communityforhkyn.model.domain.CodeWordDto;

/**
 * 选项字典（personInfo/getInitCodeWordList）: the same choices as CodeWordDto (its CardTypeVo too).
 */
public class CodeWordBean extends CodeWordDto {
}
