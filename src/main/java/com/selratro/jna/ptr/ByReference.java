/*
 * Base for by-reference types: each instance allocates its own native memory block, sized by the
 * subclass.
 */
package com.selratro.jna.ptr;

import com.selratro.jna.Memory;
import com.selratro.jna.PointerType;

public abstract class ByReference extends PointerType {

    protected ByReference(int dataSize) {
        setPointer(new Memory(dataSize));
    }
}
