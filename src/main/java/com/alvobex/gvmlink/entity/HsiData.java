/*
 * Holds one hue, saturation and intensity setting with an id. The value fields are public and
 * start at 0, so code can set them directly or through their setters.
 */
package com.alvobex.gvmlink.entity;

public class HsiData {
    public int hue = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int id;

    public void setHue(int hue) {
        this.hue = hue;
    }
    public int getHue() {
        return hue;
    }

    public int saturability = 0;
    public void setSaturability(int sat) {
        this.saturability = sat;
    }

    public int getSaturability() {
        return saturability;
    }

    public int Intensity = 0;
    public int getIntensity() {
        return Intensity;
    }
    public void setIntensity(int value) {
        this.Intensity = value;
    }

}
