package com.selratro.jna;

/**
 * A block of memory of a fixed size that a {@link Pointer} points to, zero-filled when allocated.
 */
public class Memory extends Pointer {

    protected long size;

    public Memory(long size) {
        if (size <= 0) {
            throw new IllegalArgumentException("Allocation size must be greater than zero");
        }
        if (size > Integer.MAX_VALUE) {
            throw new OutOfMemoryError("Cannot allocate " + size + " bytes");
        }
        this.size = size;
        this.memory = new byte[(int) size];
        this.base = 0;
    }

    public long size() {
        return size;
    }

    /** Fills the block with zeros. */
    public void clear() {
        java.util.Arrays.fill(memory, (byte) 0);
    }
}
