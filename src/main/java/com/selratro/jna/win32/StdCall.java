/*
 * Marks a type as using the alternate calling convention, adding no members.
 */
package com.selratro.jna.win32;

import com.selratro.jna.AltCallingConvention;

public interface StdCall extends AltCallingConvention {
}
