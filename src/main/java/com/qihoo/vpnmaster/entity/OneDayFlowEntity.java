/*
 * Plain mutable holder for one day's used traffic, saved traffic, a time value and a maximum, plus
 * a raw list of app entries; no method derives one field from another.
 */
package com.qihoo.vpnmaster.entity;

import java.util.List;

/**
 * 每日流量数,节省流量记录entity
 *
 */
public class OneDayFlowEntity {
    private long usedFlow; // 每天所用流量
    /**
     * FlowSurveyFragment plots this value only on days whose usedFlow exceeds 3 MiB, and plots 0
     * otherwise.
     */
    private long saveFlow;
    private long encTime; // 日期
    private long maxFlow; // 一天所用的最大流量

    /**
     * Raw List, so element types are unchecked and any reader must cast each item.
     */
    private List wiFiAppEntities;

    public long getUsedFlow() {
        return usedFlow;
    }

    public void setUsedFlow(long usedFlow) {
        this.usedFlow = usedFlow;
    }

    public long getSaveFlow() {
        return saveFlow;
    }

    public void setSaveFlow(long saveFlow) {
        this.saveFlow = saveFlow;
    }

    public long getEncTime() {
        return encTime;
    }

    public void setEncTime(long encTime) {
        this.encTime = encTime;
    }

    public long getMaxFlow() {
        return maxFlow;
    }

    public void setMaxFlow(long maxFlow) {
        this.maxFlow = maxFlow;
    }

    public List getWiFiAppEntities() {
        return wiFiAppEntities;
    }

    public void setWiFiAppEntities(List wiFiAppEntities) {
        this.wiFiAppEntities = wiFiAppEntities;
    }
}
