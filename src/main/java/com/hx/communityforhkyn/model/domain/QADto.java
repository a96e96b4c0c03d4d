package com.hx.communityforhkyn.model.domain;

import java.util.List;

/**
 * 常见问题（gfBank/gfGetQA）: one question (text) with its answers (value, rich text).
 */
public class QADto {
    /**
     * 问题
     */
    private String text;
    /**
     * 答案
     */
    private List<String> value;

    public String getText() {
        return text;
    }

    public List<String> getValue() {
        return value;
    }
}
