package com.selratro.jna.ptr;

/**
 * An int passed by reference: the native function reads and writes it through getPointer().
 */
public class IntByReference extends ByReference {

    public IntByReference() {
        this(0);
    }

    public IntByReference(int value) {
        super(4);
        setValue(value);
    }

    public void setValue(int value) {
        getPointer().setInt(0, value);
    }

    public int getValue() {
        return getPointer().getInt(0);
    }
}
