// Stands in for rxdnssd's com.github.druk.rxdnssd.RxDnssd: DNS-SD browse, resolve and address lookup
// as RxJava 1 Observables.
package com.github.druk.rxdnssd;

import rx.Observable;

public interface RxDnssd {

    /** Services of regType in domain as they appear, and again (lost) as they leave; never completes. */
    Observable<BonjourService> browse(String regType, String domain);

    /** Adds TXT records, host name and port; lost services pass unchanged, unresolvable ones are dropped. */
    Observable.Transformer<BonjourService, BonjourService> resolve();

    /** Adds the first IPv4 address (null when none); lost services pass unchanged. */
    Observable.Transformer<BonjourService, BonjourService> queryIPV4Records();
}
