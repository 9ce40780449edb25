/*
 * Holds the options attached to a rule's action: an int and a flag. Both are public, so they can
 * be read or written directly as well as through the accessors.
 */
package com.qihoo.vpnmaster.entity;

public class RuleAction {
    public int reserved;
    public boolean dropIfFailed;
    
    /**
     * Leaves reserved at 0 and dropIfFailed false.
     */
    public RuleAction() {
    
    }
    
    public RuleAction(int reserved, boolean dropIfFailed) {

        this.reserved = reserved;
        this.dropIfFailed = dropIfFailed;
    }
    
    @Override
    public String toString() {
        return "RuleAction [reserved=" + reserved + ", dropIfFailed=" + dropIfFailed + "]";
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    public boolean isDropIfFailed() {
        return dropIfFailed;
    }

    public void setDropIfFailed(boolean dropIfFailed) {
        this.dropIfFailed = dropIfFailed;
    }
    
}
