package com.belvabex.neighbours.interfaces;

/**
 * Lets a neighbour list adapter hand a tap on a post's praise button to its screen, which calls the
 * server and updates the row at position.
 */
public interface NeighboursPraiseInterface {

    void neighboursPraise(String neighboursId, int position);

    void neighboursCancelPraise(String neighboursId, int position);
}
