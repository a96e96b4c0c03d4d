package com.braberel.utils.formatter;

/**
 * Defines an invalid text input error
 */
public class InvalidTextException extends Exception{

    /**
     * Carries no message; being thrown is the only signal.
     */
    public InvalidTextException(){
        super();
    }
}
