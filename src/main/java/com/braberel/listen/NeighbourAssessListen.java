package com.braberel.listen;

/**
 * Told by the comment list of a post when its count changes, and when the pull-to-refresh
 * around it is to be hidden.
 */
public interface NeighbourAssessListen {
    void changeAssessNum(int count);

    void hideSwipe();
}
