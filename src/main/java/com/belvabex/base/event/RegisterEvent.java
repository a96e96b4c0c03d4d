/*
 * Holds a single code string, set once in the constructor and read through the public field.
 */
package com.belvabex.base.event;

public class RegisterEvent {
    public String code;
    public RegisterEvent(String code){
        this.code = code;
    }
}
