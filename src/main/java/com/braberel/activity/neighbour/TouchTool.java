package com.braberel.activity.neighbour;

/**
 * Maps the finger's travel onto the stretch of a header image: the image's bottom follows the drag
 * at a damped rate, starting from where it was when the finger went down.
 */
public class TouchTool {

	private static final float DAMPING = 2.5f;
	private final int startY;

	public TouchTool(int startX, int startY, int endX, int endY) {
		this.startY = startY;
	}

	public int getScrollY(float dy) {
		return (int) (startY + dy / DAMPING);
	}
}
