package com.belvabex.neighbours.main.autonomy;

/**
 * An autonomy statute (getAutonomyDetailById): title, time and the HTML content shown in a web view.
 */
public class AutonomyBean {
    private String autonomyTitle;
    private String intime;
    private String autonomyContent;

    public String getAutonomyTitle() {
        return autonomyTitle;
    }

    public void setAutonomyTitle(String autonomyTitle) {
        this.autonomyTitle = autonomyTitle;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public String getAutonomyContent() {
        return autonomyContent;
    }

    public void setAutonomyContent(String autonomyContent) {
        this.autonomyContent = autonomyContent;
    }
}
