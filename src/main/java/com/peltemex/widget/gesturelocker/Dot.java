package com.peltemex.widget.gesturelocker;

/**
 * One cell of the 3x3 gesture grid: its centre and radius in view pixels.
 */
public class Dot {
    public float x;
    public float y;
    public float radius;

    public Dot(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
