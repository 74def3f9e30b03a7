/*
 * Describes one selectable source entry: an id, a name, a colour temperature, two int image
 * values, a colour type, and power, frequency and trigger settings. One of two constructors fills
 * it, one full and one partial, and after that it changes only through its setters. image2 has no
 * setter, so it is fixed at construction.
 */
package com.alvobex.gvmlink.entity;

public class SourceData {
    private int id;
    private String name;
    private int colourTemperature;
    private int image;
    private int image2;
    private int colorType; //1:单色0:动态
    private boolean powerFlag;
    private boolean frqFlag;
    private int trigger;

    public SourceData(int id, String name, int colourTemperature, int image, int image2, int colorType,boolean powerFlag,boolean frqFlag) {
        super();
        this.id = id;
        this.name = name;
        this.colourTemperature = colourTemperature;
        this.image = image;
        this.image2 = image2;
        this.colorType =colorType;
        this.powerFlag = powerFlag;
        this.frqFlag = frqFlag;
        // Every entry built with this constructor starts with trigger 0, and only setTrigger
        // changes it afterwards.
        this.trigger = 0;
    }

    /**
     * Sets only five fields: colorType and trigger stay 0, and powerFlag and frqFlag stay false,
     * the defaults for their types.
     */
    public SourceData(int id, String name, int colourTemperature, int image, int image2)
    {
        super();
        this.id = id;
        this.name = name;
        this.colourTemperature = colourTemperature;
        this.image = image;
        this.image2 = image2;
    }
    public void setId(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return id;
    }
    public void setName(String name)
    {
        this.name = name;
    }
    public String getName()
    {
        return name;
    }
    public void setImage(int image)
    {
        this.image = image;
    }
    public int getImage()
    {
        return image;
    }

    public int getImage2()
    {
        return image2;
    }

    public int getColourTemperature() {
        return colourTemperature;
    }

    public void setColourTemperature(int colourTemperature) {
        this.colourTemperature = colourTemperature;
    }

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    public boolean isPowerFlag() {
        return powerFlag;
    }

    /**
     * This is the setter for powerFlag, even though its name differs from the getter isPowerFlag.
     */
    public void setPowerType(boolean powerFlag) {
        this.powerFlag = powerFlag;
    }

    public boolean isFrqFlag() {
        return frqFlag;
    }

    public void setFrqFlag(boolean frqFlag) {
        this.frqFlag = frqFlag;
    }

    public int getTrigger() {
        return trigger;
    }

    public void setTrigger(int trigger) {
        this.trigger = trigger;
    }
}
