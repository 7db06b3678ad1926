/*
 * Func1 that maps each BonjourService to the result of
 * BeoBonjourServiceProvider.matchesSerialNumber for the serial number captured at creation,
 * letting one serial be tested against many discovered services.
 */
package unnamed;

import com.github.druk.rxdnssd.BonjourService;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourServiceProvider;


import rx.functions.Func1;

public final class BonjourProviderServiceMapper implements rx.functions.Func1 {
    private final String serialNumber;

    private BonjourProviderServiceMapper(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public static Func1 create(String serialNumber) {
        return new BonjourProviderServiceMapper(serialNumber);
    }

    @Override
    public Object call(Object obj) {
        return BeoBonjourServiceProvider.matchesSerialNumber(this.serialNumber, (BonjourService) obj);
    }
}
