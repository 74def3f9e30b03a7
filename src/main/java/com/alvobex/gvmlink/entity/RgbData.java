/*
 * Holds one red, green, blue and intensity setting with an id. Each value field is public and
 * starts at 0, and its getter and setter read and write it unchanged, with no range check.
 */
package com.alvobex.gvmlink.entity;

public class RgbData {
    public int id;
    public int B = 0;

    public int getB() {
        return B;
    }
    public void setB(int value) {
        this.B = value;
    }

    public int G = 0;
    public int getG() {
        return G;
    }
    public void setG(int value) {
        this.G = value;
    }

    public int R = 0;
    public int getR() {
        return R;
    }
    public void setR(int value) {
        this.R = value;
    }

    public int Intensity = 0;
    public int getIntensity() {
        return Intensity;
    }
    public void setIntensity(int value) {
        this.Intensity = value;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

}
