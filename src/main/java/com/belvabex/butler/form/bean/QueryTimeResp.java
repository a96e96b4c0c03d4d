package com.belvabex.butler.form.bean;

/**
 * Service-time settings of the butler forms (open flag, days, whole-day and normal time slots).
 * Same reply as the shop screens read, so it takes its fields and the open-flag handling from
 * {@link com.braberel.domain.resp.QueryTimeResp}.
 */
public class QueryTimeResp extends com.braberel.domain.resp.QueryTimeResp {
}
