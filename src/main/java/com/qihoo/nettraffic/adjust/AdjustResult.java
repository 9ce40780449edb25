/*
 * Mutable holder for one adjustment result of a fixed AdjustResultType. Amount, score and count
 * keep the sentinel values -1, negative infinity and -1 until set, and adjusted starts false.
 */
package com.qihoo.nettraffic.adjust;

public class AdjustResult {
    private double amount = -1;
    private float score = Float.NEGATIVE_INFINITY;
    private int count = -1;
    private AdjustResultType type;
    private boolean auto;
    private boolean adjusted = false;

    public double getAmount() {
        return amount;
    }

    public AdjustResult(AdjustResultType type) {
        this.type = type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public AdjustResultType getType() {
        return type;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public boolean isAdjusted() {
        return adjusted;
    }

    public void setAdjusted(boolean adjusted) {
        this.adjusted = adjusted;
    }

    @Override
    public String toString() {
        // Delegates to Object's default, which prints the class name and hash code rather than any
        // field values.
        return super.toString();
    }

    public enum AdjustResultType {
        TRAFFIC,LEISURE_TRAFFIC,BALANCE,CALL_UDR,SMS_COUNT;
    }
}
