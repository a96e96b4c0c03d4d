/*
 * Runtime exception type with public code and desc fields; outside its package and subclasses it
 * is built through the static create factory, since both constructors are protected.
 */
package com.oblatix.sdk.videotalk.exception;

public class BaseSdkRuntimeException extends RuntimeException{
    public int code;
    public String desc;

    protected BaseSdkRuntimeException(){

    }

    protected BaseSdkRuntimeException(int code, String desc){

    }

    public static BaseSdkRuntimeException create(int code, String desc){
        return new BaseSdkRuntimeException(code, desc);
    }
}
