/*
 * Holds one CCT setting: intensity, temperature, mode, Gm and curve values, plus an id. Each value
 * field is a public int that starts at 0, and its getter and setter read and write it without
 * range checks.
 */
package com.alvobex.gvmlink.entity;

public class CctData {
    /**
     * id has no initializer, but as an int it still starts at 0, like the other fields.
     */
    public int id;

    public int Intensity = 0;
    public int getIntensity() {
        return Intensity;
    }
    public void setIntensity(int value) {
        this.Intensity = value;
    }

    public int CctTemperature = 0;
    public int getCctTemperature() {
        return CctTemperature;
    }
    public void setCctTemperature(int value) {
        this.CctTemperature = value;
    }

    public int CctMode = 0;
    public int getCctMode() {
        return CctMode;
    }
    public void setCctMode(int value) {
        this.CctMode = value;
    }

    public int Gm = 0;
    public int getGm() {
        return Gm;
    }
    public void setGm(int value) {
        this.Gm = value;
    }

    public int Curve = 0;
    public int getCurve() {
        return Curve;
    }
    public void setCurve(int value) {
        this.Curve = value;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }



}
