/*
 * Signals an invalid container as a SecurityLibExecption, with an optional numeric error code, or
 * with a default message when no cause is given.
 */
package com.selratro.ccks.vcard.exceptions;

import com.selratro.ccks.exceptions.SecurityLibExecption;

public class ContainerInvalidException extends SecurityLibExecption {
    public ContainerInvalidException(String cause){
        super(cause);
    }

    public ContainerInvalidException(String cause,int error){
        super(cause,error);
    }

    public ContainerInvalidException(){
        super("container invalid.");
    }

}
