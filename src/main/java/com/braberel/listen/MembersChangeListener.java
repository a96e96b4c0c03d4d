package com.braberel.listen;

/**
 * Told when a member row changes the count of chosen members; position is the row.
 */
public interface MembersChangeListener {
    void counts(int position);
}
