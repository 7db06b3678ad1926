/*
 * Orders CastApp objects by passing each comparison to CastProviders.compareApps; one stateless
 * shared instance can be given to any sort.
 */
package unnamed;

import dk.brarono.beoplay.cast.CastApp;
import dk.brarono.beoplay.cast.CastProviders;

import java.util.Comparator;

public final class CastAppComparator implements Comparator {
    private static final CastAppComparator instance = new CastAppComparator();

    private CastAppComparator() {
    }

    public static Comparator getInstance() {
        return CastAppComparator.instance;
    }

    @Override
    public int compare(Object first, Object second) {
        // Both arguments must be CastApp, otherwise ClassCastException.
        return CastProviders.compareApps((CastApp) first, (CastApp) second);
    }
}
