package com.belvabex.mine.events;

/**
 * Posted by IndustryTypeActivity with the industry picked, as "level1-level2";
 * JobInfomationFragment shows it as the company's industry.
 */
public class IndustryTypeEvent {
    private String industry;

    public IndustryTypeEvent(String industry) {
        this.industry = industry;
    }

    public String getIndustry() {
        return industry;
    }
}
