package com.belvabex.mine.events;

/**
 * Posted by InputCashAccountActivity with the account the user typed in; ToCashActivity takes it
 * as the account to pay the cash to.
 */
public class ToCashChooseAccountEvent {
    public String account;
}
