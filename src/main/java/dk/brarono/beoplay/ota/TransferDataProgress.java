/*
 * Immutable snapshot of bytes done out of a total, stamped with its creation time; getProgress
 * gives their ratio, so 450 of 900 is 0.5.
 */
package dk.brarono.beoplay.ota;

import java.util.Date;

public class TransferDataProgress {

    public final int totalSize;
    public final int completedBytes;
    public final Date sampleDate;

    public TransferDataProgress(int totalSize, int completedBytes) {
        this.totalSize = totalSize;
        this.completedBytes = completedBytes;
        this.sampleDate = new Date();
    }

    public float getProgress() {
        return ((float) completedBytes / (float) totalSize);
    }
}
