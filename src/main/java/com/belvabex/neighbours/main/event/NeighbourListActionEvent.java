package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourDetailBean;

/**
 * Event telling the neighbour lists what happened to a post on its detail screen.
 * type 0: the post was deleted; 1: it was praised or the praise was cancelled; 3: the detail screen
 * was left, detailBean holding the post's last state (comment count included).
 */
public class NeighbourListActionEvent {

    public int type;

    public NeighbourDetailBean detailBean;
}
