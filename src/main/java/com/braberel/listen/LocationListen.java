package com.braberel.listen;

/**
 * Told when the report button of an address row is tapped; position is the row.
 */
public interface LocationListen {
    void report(int position);
}
