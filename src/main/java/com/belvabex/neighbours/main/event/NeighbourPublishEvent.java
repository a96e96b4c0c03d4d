/*
 * Event that carries one NeighbourDetailBean to subscribers through its public field.
 */
package com.belvabex.neighbours.main.event;

import com.belvabex.common.entity.NeighbourDetailBean;

public class NeighbourPublishEvent {

    public NeighbourDetailBean neighbourDetailBean;
}
