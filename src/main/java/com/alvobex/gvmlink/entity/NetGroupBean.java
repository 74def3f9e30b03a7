/*
 * Extends the mesh SDK's GroupBean with a list of member nodes and a list of MAC strings, both
 * starting empty. Nothing here keeps the two lists in step.
 */
package com.alvobex.gvmlink.entity;

import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.NodeBean;

import java.util.ArrayList;
import java.util.List;

public class NetGroupBean extends GroupBean {
    private List<NodeBean> nodeBeans = new ArrayList<>();
    private List<String> macList = new ArrayList<>();

    public List<NodeBean> getNodeBeans() {
        return nodeBeans;
    }

    /**
     * Stores the given list itself, so later changes by the caller show here; passing null
     * replaces the empty default.
     */
    public void setNodeBeans(List<NodeBean> nodeBeans) {
        this.nodeBeans = nodeBeans;
    }

    public void setMacList(List<String> macList) {
        this.macList = macList;
    }

    public List<String> getMacList() {
        return macList;
    }
}
