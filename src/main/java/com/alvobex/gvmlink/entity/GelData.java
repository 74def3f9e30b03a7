/*
 * Describes one colour gel: x and y values, hue and saturation as strings, type and number as
 * ints, plus a code and a name. Instances sort by gelCode read as a whole number, so sorting a
 * list of gels uses numeric order through compareTo.
 */
package com.alvobex.gvmlink.entity;

public class GelData implements Comparable<GelData> {
    public String xValue;
    public String yValue;
    public int gelType;
    public String gelCode;
    public String gelName;
    public String hueValue;
    public String satValue;
    public int gelNum;

    /**
     * This is an ordinary void method, not a constructor, so it runs only when called on an object
     * that already exists. It overwrites all eight fields: hue goes to hueValue, sat to satValue
     * and num to gelNum.
     */
    public void GelData(String xValue, String yValue, int gelType, String gelCode,String gelName, String hue,String sat,int num)
    {
        this.xValue = xValue;
        this.yValue = yValue;
        this.gelType = gelType;
        this.gelCode = gelCode;
        this.gelName = gelName;
        this.hueValue = hue;
        this.satValue = sat;
        this.gelNum = num;
    }

    public String getGelCode() {
        return gelCode;
    }
    public void setGelCode(String gelCode) {
        this.gelCode = gelCode;
    }

    public String getGelName() {
        return gelName;
    }
    public int getGelType() {
        return gelType;
    }
    public void setGelName(String gelName) {
        this.gelName = gelName;
    }
    public void setGelType(int gelType) {
        this.gelType = gelType;
    }

    public String getHueValue() {
        return hueValue;
    }
    public void setHueValue(String hueValue) {
        this.hueValue = hueValue;
    }

    public String getSatValue() {
        return satValue;
    }
    public String getxValue()
    {
        return xValue;
    }
    public void setSatValue(String satValue) {
        this.satValue = satValue;
    }

    public String getyValue()
    {
        return yValue;
    }
    public void setxValue(String x) {
        xValue = x;
    }
    public void setyValue(String y) {
        yValue = y;
    }


    public int getGelNum() {
        return gelNum;
    }
    public void setGelNum(int num) {
        this.gelNum = num;
    }
    /**
     * Both codes are parsed on every comparison, so a null or non-numeric gelCode throws
     * NumberFormatException. For codes "5" and "12" the result is 5 - 12 = -7, which puts "5"
     * first, whereas string order would put "12" first.
     */
    @Override
    public int compareTo(GelData gelData) {
        // 比较 gelCode，我们需要将其转换为 int 类型
        return Integer.parseInt(this.gelCode) - Integer.parseInt(gelData.gelCode);
    }
}
