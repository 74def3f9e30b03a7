/*
 * Holds one light's display data and its last known switch state, which starts as false and is
 * updated by LightAdapter when the switch changes.
 */
package com.alvobex.gvmlink.adapter;

public class LightBean {

    private String name;
    private String devType;
    /**
     * A 16-bit id above 0x7FFF is held as a negative short and so prints sign-extended, e.g.
     * 0x8000 prints as "ffff8000".
     */
    private short nodeid;
    /**
     * Shown after "MAC: " in the list row.
     */
    private String adr;
    private String adr2;
    private String ver;
    private boolean isOpen = false;

    public String getAdr2() {
        return adr2;
    }

    public void setAdr2(String adr2) {
        this.adr2 = adr2;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public short getNodeid() {
        return nodeid;
    }

    public void setNodeid(short nodeid) {
        this.nodeid = nodeid;
    }

    public String getAdr() {
        return adr;
    }

    public void setAdr(String adr) {
        this.adr = adr;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
