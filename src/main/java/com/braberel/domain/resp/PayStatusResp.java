package com.braberel.domain.resp;

import java.io.Serializable;

/**
 * Pay state of one or more orders, as the pay-status query answers it: success "1" paid, "2"
 * paid and waiting for the provider's confirmation, "0" not paid.
 */
public class PayStatusResp implements Serializable {
    public String success;
}
