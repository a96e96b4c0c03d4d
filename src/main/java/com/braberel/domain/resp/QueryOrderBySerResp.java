package com.braberel.domain.resp;

import java.io.Serializable;

/**
 * An order found by the order search (queryOrderBySer): its id and the text shown for it. The
 * search screen reads both fields directly.
 */
public class QueryOrderBySerResp implements Serializable {
    public String orderId;
    public String data;
}
