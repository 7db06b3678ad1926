/*
 * Action1 that passes each emitted BonjourService, with the scanner captured at creation, to
 * BeoBonjourScanner.forwardService.
 */
package unnamed;

import com.github.druk.rxdnssd.BonjourService;

import dk.brarono.beoplay.bonjour.refactored.BeoBonjourScanner;


import rx.functions.Action1;

public final class BonjourScannerServiceConsumer implements rx.functions.Action1 {
    private final BeoBonjourScanner scanner;

    private BonjourScannerServiceConsumer(BeoBonjourScanner scanner) {
        this.scanner = scanner;
    }

    public static Action1 create(BeoBonjourScanner scanner) {
        return new BonjourScannerServiceConsumer(scanner);
    }

    @Override
    public void call(Object obj) {
        // The scanner is fixed per instance, so one consumer serves a single scanner for every
        // item of the stream it is subscribed to.
        BeoBonjourScanner.forwardService(this.scanner, (BonjourService) obj);
    }
}
