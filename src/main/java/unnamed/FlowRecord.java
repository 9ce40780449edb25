/*
 * Holds one flow type's total, remaining and used bytes, its used percentage and a flags word.
 * Each setter accepts one unknown value among the three and fills it from the other two. It
 * records which values are known in bits 1024 (total), 512 (used) and 256 (remaining). setDerived
 * and setFromDatabase toggle bits 4096 and 2048. SimFlowCard builds these records and exposes
 * their flags and values.
 */
package unnamed;

final class FlowRecord {
    int type;
    int flags;
    long totalBytes;
    long remainBytes;
    long usedBytes;
    public long usedPercent;

    FlowRecord() {
    }

    // Values are in megabytes; an infinite value means unknown and is derived from the other two where possible
    void setFromMegabytes(double totalMb, double remainMb, double usedMb) {
        // Each fill needs the other two values known, so with two unknowns nothing is filled. For
        // example, an unknown total with remain 30 and used 70 gives a total of 100.
        if(Double.isInfinite(totalMb) && !Double.isInfinite(remainMb) && !Double.isInfinite(usedMb)) {
            totalMb = remainMb + usedMb;
        }

        if(Double.isInfinite(usedMb) && !Double.isInfinite(totalMb) && !Double.isInfinite(remainMb)) {
            usedMb = totalMb - remainMb;
        }

        if(Double.isInfinite(remainMb) && !Double.isInfinite(totalMb) && !Double.isInfinite(usedMb)) {
            remainMb = totalMb - usedMb;
        }

        if(!Double.isInfinite(totalMb)) {
            this.flags |= 1024;
        } else {
            this.flags &= ~1024;
        }

        if(!Double.isInfinite(usedMb)) {
            this.flags |= 512;
        } else {
            this.flags &= ~512;
        }

        if(!Double.isInfinite(remainMb)) {
            this.flags |= 256;
        } else {
            this.flags &= ~256;
        }

        // Megabytes become bytes, so 1.5 becomes 1572864. An infinite value casts to
        // Long.MAX_VALUE or Long.MIN_VALUE.
        this.totalBytes = (long)(totalMb * 1024.0D * 1024.0D);
        this.remainBytes = (long)(remainMb * 1024.0D * 1024.0D);
        this.usedBytes = (long)(usedMb * 1024.0D * 1024.0D);
        // The -1 marker needs a nonpositive total, which only negative infinity gives; positive
        // infinity casts to Long.MAX_VALUE and takes the percentage branch. The percent rounds up
        // and is capped at 100, so 70.2 becomes 71.
        if(this.totalBytes <= 0L && Double.isInfinite(totalMb)) {
            this.usedPercent = -1L;
        } else {
            this.usedPercent = Math.min(100L, (long)Math.ceil((double)((float)this.usedBytes * 100.0F / (float)this.totalBytes)));
        }

    }

    // Values are in bytes; a negative value means unknown and is derived from the other two where possible
    void setFromBytes(long total, long remain, long used) {
        this.totalBytes = total;
        this.remainBytes = remain;
        this.remainBytes = remain;
        this.usedBytes = used;
        if(this.totalBytes < 0L && this.remainBytes >= 0L && this.usedBytes >= 0L) {
            this.totalBytes = this.remainBytes + this.usedBytes;
        }

        if(this.usedBytes < 0L && this.totalBytes >= 0L && this.remainBytes >= 0L) {
            this.usedBytes = this.totalBytes - this.remainBytes;
        }

        if(this.remainBytes < 0L && this.totalBytes >= 0L && this.usedBytes >= 0L) {
            this.remainBytes = this.totalBytes - this.usedBytes;
        }

        if(this.totalBytes >= 0L) {
            this.flags |= 1024;
        } else {
            this.flags &= ~1024;
        }

        if(this.usedBytes >= 0L) {
            this.flags |= 512;
        } else {
            this.flags &= ~512;
        }

        // A negative remaining value stays flagged as known when the total is positive and used is
        // known, which covers usage beyond the quota.
        if(this.remainBytes < 0L && (this.totalBytes <= 0L || this.usedBytes < 0L)) {
            this.flags &= ~256;
        } else {
            this.flags |= 256;
        }

        // Otherwise usedPercent keeps its earlier value, which is 0 for a new record.
        if(this.totalBytes > 0L && this.usedBytes >= 0L) {
            this.usedPercent = Math.min(100L, (long)Math.ceil((double)((float)this.usedBytes * 100.0F / (float)this.totalBytes)));
        }

    }

    void setDerived(boolean derived) {
        if(derived) {
            this.flags |= 4096;
        } else {
            // -4097 is the complement of 4096, so only that bit is cleared.
            this.flags &= -4097;
        }

    }

    void setFromDatabase(boolean fromDatabase) {
        if(fromDatabase) {
            this.flags |= 2048;
        } else {
            // -2049 is the complement of 2048, so only that bit is cleared.
            this.flags &= -2049;
        }

    }
}
