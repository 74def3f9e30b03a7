/*
 * Holds one fixture's catalogue description as plain values. Every property except the integer id
 * is kept as a String, including numeric bounds and flag-like codes. Any parsing, range checking
 * or null handling is left to the code that reads them. Each getter and setter returns or stores
 * its value unchanged, with no validation. Most fields are private, but the three precise
 * colour-temperature fields and deviceMode are public, so code can also read or write them
 * directly without the accessors.
 */
package com.alvobex.gvmlink.entity;

public class Device {

    /**
     * The only numeric field; as an int it starts at 0, not null, when it is never set.
     */
    private int id;
    private String sort; // 灯具序号
    private String title; // 灯具名称
    private String blueType; // 接收到的蓝牙命令兼容字段

    // 色温=min + (max - min) * 0.01 * ble2.0返回数据
    private String type; // 类型 co：双色温； rgb：彩色； ws:单色温
    /**
     * The colour-temperature bounds are kept as text, so a reader must convert them. A null or
     * non-numeric value passes through unchanged.
     */
    private String maxCct;
    private String minCct;
    private String cateId; // 品类 1灯具 2特效机 3.陈列柜

    private String imageUrl;// 灯具图片
    private String gm; // gm调整 0：没有gm调整， 1：有gm调整
    private String cur; // 曲线功能：0：没有曲线功能 1:有曲线功能；2：有曲线功能，但只有一组色温对应一组曲线值

    private String random; // 是否有乱序选项 0:没有； 1:有乱序选项

    /**
     * These are public, unlike the fields above, so direct assignment and setPreciseCct and its
     * siblings both change the same field.
     */
    public String preciseCct;
    public String preciseMaxCct;
    public String preciseMinCct;

    private String cctUnit; // 灯具原点数据单位
    private String cctSelect;// 默认色温下标 雷达色温
    /**
     * pixels and the two effect version fields are stored verbatim as strings with no default, so
     * they read as null until set.
     */
    private String pixels;
    private String effectVersion;
    private String effectColorVersion;

    /**
     * Also public; setDeviceMode and getDeviceMode work on this same field.
     */
    public String deviceMode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBlueType() {
        return blueType;
    }

    public void setBlueType(String blueType) {
        this.blueType = blueType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMaxCct() {
        return maxCct;
    }

    public void setMaxCct(String maxCct) {
        this.maxCct = maxCct;
    }

    public String getMinCct() {
        return minCct;
    }

    public void setMinCct(String minCct) {
        this.minCct = minCct;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGm() {
        return gm;
    }

    public void setGm(String gm) {
        this.gm = gm;
    }

    public String getCur() {
        return cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public String getCctUnit() {
        return cctUnit;
    }

    public void setCctUnit(String cctUnit) {
        this.cctUnit = cctUnit;
    }

    public void setPixels(String pixels) {
        this.pixels = pixels;
    }
    public String getPixels() {
        return pixels;
    }

    public void setRandom(String random) {
        this.random = random;
    }
    public String getRandom() {
        return random;
    }

    public void setCctSelect(String cctSelect) {
        this.cctSelect = cctSelect;
    }
    public String getCctSelect() {
        return cctSelect;
    }

    public void setEffectVersion(String effectVersion) {
        this.effectVersion = effectVersion;
    }
    public String getEffectVersion(){return effectVersion;}

    public String getEffectColorVersion() {
        return effectColorVersion;
    }

    public void setEffectColorVersion(String effectColorVersion) {
        this.effectColorVersion = effectColorVersion;
    }

    /**
     * 精确色温
     * @return 精确色温
     */
    public String getPreciseCct() {
        return preciseCct;
    }

    public void setPreciseCct(String preciseCct) {
        this.preciseCct = preciseCct;
    }

    public String getPreciseMaxCct() {
        return preciseMaxCct;
    }

    public void setPreciseMaxCct(String preciseMaxCct) {
        this.preciseMaxCct = preciseMaxCct;
    }

    public String getPreciseMinCct() {
        return preciseMinCct;
    }

    public void setPreciseMinCct(String preciseMinCct) {
        this.preciseMinCct = preciseMinCct;
    }
    public void setDeviceMode(String deviceMode) {
        this.deviceMode = deviceMode;
    }
    public String getDeviceMode() {
        return deviceMode;
    }
}
