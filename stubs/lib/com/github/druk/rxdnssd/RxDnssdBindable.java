// Stands in for rxdnssd's com.github.druk.rxdnssd.RxDnssdBindable (a binding to Android's mDNS daemon):
// hands browse, resolve and the IPv4 lookup on to one JmDNS instance, bound to the address named by the
// system property "rxdnssd.address" (default: this host's address).
package com.github.druk.rxdnssd;

import android.content.Context;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import rx.Emitter;
import rx.Observable;
import rx.schedulers.Schedulers;

public class RxDnssdBindable implements RxDnssd {
    public static final String ADDRESS_PROPERTY = "rxdnssd.address";
    private static JmDNS jmdns;

    /**
     * The context is ignored here; rxdnssd's RxDnssdBindable uses it to bind to Android's mDNS
     * daemon, where this stub talks to JmDNS instead.
     */
    public RxDnssdBindable(Context context) {
    }

    private static synchronized JmDNS jmdns() throws IOException {
        if (jmdns == null) {
            String address = System.getProperty(ADDRESS_PROPERTY);
            jmdns = JmDNS.create(address != null ? InetAddress.getByName(address) : InetAddress.getLocalHost());
        }
        return jmdns;
    }

    @Override
    public Observable<BonjourService> browse(String regType, String domain) {
        String type = regType + "." + domain;
        return Observable.create(emitter -> {
            try {
                JmDNS dns = jmdns();
                ServiceListener listener = new ServiceListener() {
                    @Override
                    public void serviceAdded(ServiceEvent event) {
                        emitter.onNext(new BonjourService.Builder(false, event.getName(), regType, domain).build());
                    }

                    @Override
                    public void serviceRemoved(ServiceEvent event) {
                        emitter.onNext(new BonjourService.Builder(true, event.getName(), regType, domain).build());
                    }

                    @Override
                    public void serviceResolved(ServiceEvent event) {
                    }
                };
                emitter.setCancellation(() -> dns.removeServiceListener(type, listener));
                dns.addServiceListener(type, listener);
            } catch (IOException e) {
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    @Override
    public Observable.Transformer<BonjourService, BonjourService> resolve() {
        return services -> services.flatMap(service -> service.lost ? Observable.just(service)
                : lookUp(service).filter(info -> info != null).map(info -> {
                    Map<String, String> txtRecords = new HashMap<>();
                    for (String name : Collections.list(info.getPropertyNames())) {
                        txtRecords.put(name, info.getPropertyString(name));
                    }
                    return new BonjourService.Builder(service).dnsRecords(txtRecords).hostname(info.getServer()).port(info.getPort()).build();
                }));
    }

    @Override
    public Observable.Transformer<BonjourService, BonjourService> queryIPV4Records() {
        return services -> services.flatMap(service -> service.lost ? Observable.just(service)
                : lookUp(service).map(info -> {
                    Inet4Address[] addresses = info != null ? info.getInet4Addresses() : new Inet4Address[0];
                    return new BonjourService.Builder(service).inet4Address(addresses.length > 0 ? addresses[0] : null).build();
                }));
    }

    /** Asks JmDNS for the service's records, waiting up to its default timeout; null when none came. */
    private static Observable<ServiceInfo> lookUp(BonjourService service) {
        return Observable.fromCallable(() -> jmdns().getServiceInfo(service.regType + "." + service.domain, service.serviceName))
                .subscribeOn(Schedulers.io());
    }
}
