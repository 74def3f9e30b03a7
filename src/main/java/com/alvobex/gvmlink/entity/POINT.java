/*
 * A mutable pair of integer x and y coordinates, set when the object is constructed.
 */
package com.alvobex.gvmlink.entity;

public class POINT {
    public int x,y;
    public POINT(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
