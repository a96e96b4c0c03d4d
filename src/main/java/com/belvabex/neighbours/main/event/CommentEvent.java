package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourComment;

/**
 * Event carrying a comment just added to a neighbour post, and the id of that post.
 */
public class CommentEvent {

    public NeighbourComment comment;

    public String neighboursId;
}
