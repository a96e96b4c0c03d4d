package com.braberel.listen;

/**
 * Actions on a neighbour post or studio row: praise it, or write a message to it; the argument is
 * the row position (some screens pass a state instead).
 */
public interface Neibourlisten {
    void prised(int position);

    void sendMsg(int position);
}
