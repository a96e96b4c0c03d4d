package com.hx.communityforhkyn.model.domain;

/**
 * 装修须知（decoration/guide）: HTML content shown in a web template.
 */
public class DecorationGuideDto {
    private String content;

    public String getContent() {
        return content;
    }
}
