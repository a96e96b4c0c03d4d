package com.selratro.virtualcard;

/**
 * What applyCard applies for.
 */
public class ApplyCard {
}
