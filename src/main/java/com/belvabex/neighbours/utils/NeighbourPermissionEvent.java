/*
 * Holds one list position in a public field.
 */
package com.belvabex.neighbours.utils;

public class NeighbourPermissionEvent {
  public int position;

  public NeighbourPermissionEvent(int position) {
    this.position = position;
  }
}
