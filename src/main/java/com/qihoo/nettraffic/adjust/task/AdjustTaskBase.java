package com.qihoo.nettraffic.adjust.task;

import android.content.Context;

import unnamed.AdjustCallback;
import unnamed.AdjustCallback2;

/**
 * Base for one adjustment job. The type is fixed at construction, while the callback and started
 * flag can change later. cardIndex is public, so it can also be written directly.
 */
public abstract class AdjustTaskBase {
    private final AdjustType type;
    private AdjustCallback callback;
    private boolean started;
    private boolean auto;
    public int cardIndex;

    public AdjustTaskBase(AdjustType type, boolean isAuto, int cardIndex) {
        this.type = type;
        this.cardIndex = cardIndex;
        this.auto = isAuto;
    }

    public abstract void run(Context ctx, AdjustCallback2 ac2);

    public AdjustType getType() {
        return type;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public AdjustCallback getCallback() {
        return callback;
    }

    public void setCallback(AdjustCallback callback) {
        this.callback = callback;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isAuto() {
        return auto;
    }

    /**
     * Kind of adjustment a task performs, fixed per AdjustTaskBase.
     */
    public enum AdjustType {
        TRAFFIC,
        BALANCE,
        CALL_DUR,
        SMS_COUNT,
        AUTO_ADJUST,
        NONE,
        API;
    }
}
