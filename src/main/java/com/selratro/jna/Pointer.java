package com.selratro.jna;

/**
 * A pointer to a block of memory. This copy keeps the memory it points to on the Java side (see
 * {@link Memory}); pointers handed out by native functions cannot exist, because no native library
 * can be bound (see {@link Native}).
 */
public class Pointer {

    /** The bytes this pointer addresses, shared with every pointer into the same block. */
    protected byte[] memory;
    /** Offset of this pointer inside memory. */
    protected long base;

    Pointer() {
    }

    Pointer(byte[] memory, long base) {
        this.memory = memory;
        this.base = base;
    }

    /** A pointer offset bytes further into the same block. */
    public Pointer share(long offset) {
        return new Pointer(memory, base + offset);
    }

    private int index(long offset, int length) {
        long i = base + offset;
        if (memory == null) {
            throw new IllegalStateException("Pointer has no memory");
        }
        if (i < 0 || length < 0 || i + length > memory.length) {
            throw new IndexOutOfBoundsException("Bounds exceeds available space : size=" + memory.length
                    + ", offset=" + i + ", length=" + length);
        }
        return (int) i;
    }

    public void read(long offset, byte[] buf, int index, int length) {
        System.arraycopy(memory, index(offset, length), buf, index, length);
    }

    public void write(long offset, byte[] buf, int index, int length) {
        System.arraycopy(buf, index, memory, index(offset, length), length);
    }

    public byte[] getByteArray(long offset, int arraySize) {
        byte[] buf = new byte[arraySize];
        read(offset, buf, 0, arraySize);
        return buf;
    }

    public byte getByte(long offset) {
        return memory[index(offset, 1)];
    }

    public void setByte(long offset, byte value) {
        memory[index(offset, 1)] = value;
    }

    /** Reads an int in little-endian order (the byte order of the ARM/x86 devices). */
    public int getInt(long offset) {
        int i = index(offset, 4);
        return (memory[i] & 0xff) | (memory[i + 1] & 0xff) << 8 | (memory[i + 2] & 0xff) << 16 | (memory[i + 3] & 0xff) << 24;
    }

    public void setInt(long offset, int value) {
        int i = index(offset, 4);
        memory[i] = (byte) value;
        memory[i + 1] = (byte) (value >> 8);
        memory[i + 2] = (byte) (value >> 16);
        memory[i + 3] = (byte) (value >> 24);
    }

    /** Reads a pointer stored at offset; a zero value gives null. */
    public Pointer getPointer(long offset) {
        return (Pointer) PointerStore.get(this, offset);
    }

    public void setPointer(long offset, Pointer value) {
        PointerStore.put(this, offset, value);
    }

    @Override
    public String toString() {
        return "native@" + Integer.toHexString(System.identityHashCode(memory)) + "+" + base;
    }

    /**
     * Pointers stored inside a block: Java objects cannot be written as bytes, so they are kept
     * beside the block, keyed by block and offset.
     */
    static final class PointerStore {
        private static final java.util.Map<byte[], java.util.Map<Long, Pointer>> STORE = new java.util.WeakHashMap<>();

        static synchronized Object get(Pointer p, long offset) {
            p.index(offset, 0);
            java.util.Map<Long, Pointer> m = STORE.get(p.memory);
            return m == null ? null : m.get(p.base + offset);
        }

        static synchronized void put(Pointer p, long offset, Pointer value) {
            p.index(offset, 0);
            java.util.Map<Long, Pointer> m = STORE.get(p.memory);
            if (m == null) {
                m = new java.util.HashMap<>();
                STORE.put(p.memory, m);
            }
            m.put(p.base + offset, value);
        }
    }
}
