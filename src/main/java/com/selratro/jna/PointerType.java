package com.selratro.jna;

/**
 * A type that is passed to native code as the pointer it holds.
 */
public abstract class PointerType {

    private Pointer pointer;

    protected PointerType() {
    }

    protected PointerType(Pointer p) {
        this.pointer = p;
    }

    public Pointer getPointer() {
        return pointer;
    }

    public void setPointer(Pointer p) {
        this.pointer = p;
    }

    @Override
    public String toString() {
        return pointer == null ? "NULL" : pointer.toString();
    }
}
