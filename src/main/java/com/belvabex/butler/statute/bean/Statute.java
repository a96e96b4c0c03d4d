package com.belvabex.butler.statute.bean;

/**
 * One autonomy statute of the list: title, date and the HTML content shown on its detail page.
 */
public class Statute {
    private String title;
    private String date;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }
}
