/*
 * Pairs a list position with a status string; both can be changed after construction.
 */
package com.belvabex.neighbours.main.group

class NeighboursJoinEvent(var position: Int, var status: String)
