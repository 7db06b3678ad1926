/*
 * Turns the progress snapshots it subscribes to at construction into remaining-time estimates in
 * milliseconds. It averages per-sample speeds and emits on estimationSubject at most once every
 * 2000 ms.
 */
package dk.brarono.beoplay.ota;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class TransferETAEstimator {
    private List<Double> speeds;
    private TransferDataProgress lastProgress;
    private float speedSum;
    private int intervalMs;
    private long lastEmitTime;
    private final Observable<TransferDataProgress> progressObservable;
    private final PublishSubject<Long> estimationSubject;

    public TransferETAEstimator(Observable<TransferDataProgress> observable) {
        this.speeds = new ArrayList<>();
        this.speedSum = 0;
        this.intervalMs = 2000;
        this.estimationSubject = PublishSubject.create();

        this.progressObservable = observable;
        this.progressObservable.subscribe(this::onProgress);
    }

    public PublishSubject<Long> getEstimationSubject() {
        return estimationSubject;
    }

    private void onProgress(TransferDataProgress dataProgress) {
        // The first snapshot, and any that arrives while the stored one is at zero bytes, only
        // becomes the baseline, so speed is measured from the first nonzero offset.
        if ((lastProgress == null) || (lastProgress.completedBytes == 0)) {
            lastProgress = dataProgress;
            return;
        }

        int bytesSinceLastSample = dataProgress.completedBytes - lastProgress.completedBytes;
        if (bytesSinceLastSample > 0) {
            long millisecondsSinceLastSample = dataProgress.sampleDate.getTime() - lastProgress.sampleDate.getTime();
            if (dataProgress.sampleDate.after(lastProgress.sampleDate)) {
                // Speed is in bytes per millisecond: 180 bytes over 600 ms is 0.3, and with 9000
                // bytes left the estimate is 30000 ms.
                double byteSpeed = (double) bytesSinceLastSample / millisecondsSinceLastSample;
                int bytesLeft = dataProgress.totalSize - dataProgress.completedBytes;

                speeds.add(byteSpeed);
                speedSum += byteSpeed;

                final int MAX_SPEED_SAMPLES = 300;
                // Dropping the oldest sample when the list reaches 300 keeps the averaging window
                // at 299 samples.
                if (speeds.size() == MAX_SPEED_SAMPLES) {
                    speedSum -= speeds.get(0);
                    speeds.remove(0);
                }
                float avgRate = speedSum / speeds.size();

                long etaMilliSeconds = (long) (bytesLeft / avgRate);

                lastProgress = dataProgress;

                // Emit at most once per interval
                if (System.currentTimeMillis() - lastEmitTime >= intervalMs) {
                    lastEmitTime = System.currentTimeMillis();
                    estimationSubject.onNext(etaMilliSeconds);
                }
            }

        }
    }

    /**
     * Whole minutes, rounded down: 90000 ms gives 1.
     */
    public final static int getMinutesFromRemainingInterval(long etaMillis) {
        return (int) Math.floor((((double) etaMillis / 1000.0) / 60.0));
    }
}
