/*
 * Declares an empty class with no members of its own.
 */
package com.selratro.qw.greencitysdk.text;

public class Placeholder {
}
