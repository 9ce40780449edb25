package com.qihoo.nettraffic.entity;

import java.io.Serializable;

/**
 * 双卡变化信息
 *
 */
public class SimChangeInfo implements Serializable {

    /**
     * 是否双卡
     */
    public boolean mIsMultiSimCard = false;

    /**
     * 第一卡是否更换
     */
    public boolean mSim1Changed = false;

    /**
     * 第二卡是否更换
     */
    public boolean mSim2Changed = false;

    /**
     * 设置默认卡
     */
    public int mSettingCard;
}
