package com.selratro.ccks.vcard.cardmake.virtualCard.entity;

/**
 * 个人化数据分组（DGI）：名称与十六进制内容
 */
public class DgiEntity {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
