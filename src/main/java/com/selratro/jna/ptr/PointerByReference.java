package com.selratro.jna.ptr;

import com.selratro.jna.Pointer;

/**
 * A pointer passed by reference: the native function stores a pointer through getPointer().
 */
public class PointerByReference extends ByReference {

    public PointerByReference() {
        this(null);
    }

    public PointerByReference(Pointer value) {
        super(8);
        setValue(value);
    }

    public void setValue(Pointer value) {
        getPointer().setPointer(0, value);
    }

    public Pointer getValue() {
        return getPointer().getPointer(0);
    }
}
