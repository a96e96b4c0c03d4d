package com.hx.communityforhkyn.model.domain;

/**
 * 装修预约结果（decoration/addAppDecoration 等）; the callers use only the decoration id.
 */
public class AddAppDecorationDto {
    /**
     * 装修ID
     */
    private String id;

    public String getId() {
        return id;
    }
}
