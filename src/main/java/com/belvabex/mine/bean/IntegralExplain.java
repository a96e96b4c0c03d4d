/*
 * Holds the integral explanation returned by ApiService.integralExplain as four strings with
 * accessors.
 */
package com.belvabex.mine.bean;

public class IntegralExplain {
    /**
     * intNum : 5
     * integralName : 积分
     * regionName : 区域Z
     * stayOutIntegral : 1
     */

    private String intNum;
    /**
     * Every value is a string even where the sample is numeric, so intNum "5" must be parsed, for
     * example with Integer.parseInt, before any arithmetic.
     */
    private String integralName;
    private String regionName;
    private String stayOutIntegral;

    public String getIntNum() {
        return intNum;
    }

    public void setIntNum(String intNum) {
        this.intNum = intNum;
    }

    public String getIntegralName() {
        return integralName;
    }

    public void setIntegralName(String integralName) {
        this.integralName = integralName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getStayOutIntegral() {
        return stayOutIntegral;
    }

    public void setStayOutIntegral(String stayOutIntegral) {
        this.stayOutIntegral = stayOutIntegral;
    }
}
