/*
 * Carries no fields, so its type alone is the whole message.
 */
package com.belvabex.neighbours.main.group

class NeighboursEvent
