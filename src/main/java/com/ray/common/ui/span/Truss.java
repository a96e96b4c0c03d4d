/*
 * Builds a SpannableStringBuilder while a stack records where each pushed span began. Pops take
 * the newest span first, so pushes nest.
 */
package com.ray.common.ui.span;

import android.text.SpannableStringBuilder;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 拼接带样式的文字：pushSpan 之后 append 的文字都带上这个样式，直到 popSpan；
 * build() 时仍未 pop 的样式一直作用到末尾。
 */
public class Truss {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Span> stack = new ArrayDeque<>();

    public Truss append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public Truss pushSpan(Object span) {
        stack.addLast(new Span(builder.length(), span));
        return this;
    }

    public Truss popSpan() {
        // removeLast throws NoSuchElementException on an empty stack, so each pop needs an earlier
        // push.
        Span span = stack.removeLast();
        // INCLUSIVE_EXCLUSIVE: text later inserted at the span's start joins it, text inserted at
        // its end does not.
        builder.setSpan(span.span, span.start, builder.length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        while (!stack.isEmpty()) {
            popSpan();
        }
        return builder;
    }

    private static final class Span {
        final int start;
        final Object span;

        Span(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
