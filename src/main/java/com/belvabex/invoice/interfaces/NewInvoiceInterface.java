/*
 * Callback that receives an edited invoice to be submitted.
 */
package com.belvabex.invoice.interfaces;

import com.belvabex.common.entity.LifeOrderInvoice;

public interface NewInvoiceInterface {
    void submission(LifeOrderInvoice bean);
}
