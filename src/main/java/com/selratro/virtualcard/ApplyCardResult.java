package com.selratro.virtualcard;

/**
 * Outcome of applying for (or getting back) a virtual card or electronic id.
 */
public class ApplyCardResult extends Result {
}
