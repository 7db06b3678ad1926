// Stands in for rxdnssd's com.github.druk.rxdnssd.BonjourService: one browsed service, filled in
// further by resolve (TXT records, host, port) and queryIPV4Records (address).
package com.github.druk.rxdnssd;

import java.net.Inet4Address;
import java.util.Collections;
import java.util.Map;

public class BonjourService {
    final boolean lost;
    final String serviceName;
    final String regType;
    final String domain;
    final Map<String, String> txtRecords;
    final String hostname;
    final int port;
    final Inet4Address inet4Address;

    private BonjourService(Builder builder) {
        lost = builder.lost;
        serviceName = builder.serviceName;
        regType = builder.regType;
        domain = builder.domain;
        txtRecords = builder.txtRecords;
        hostname = builder.hostname;
        port = builder.port;
        inet4Address = builder.inet4Address;
    }

    /** True when the service has left the network. */
    public boolean isLost() {
        return lost;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Map<String, String> getTxtRecords() {
        return txtRecords;
    }

    public int getPort() {
        return port;
    }

    public Inet4Address getInet4Address() {
        return inet4Address;
    }

    public static class Builder {
        private final boolean lost;
        private final String serviceName;
        private final String regType;
        private final String domain;
        private Map<String, String> txtRecords = Collections.emptyMap();
        private String hostname;
        private int port;
        private Inet4Address inet4Address;

        /**
         * Unlike rxdnssd's Builder, which takes the service's flags and interface index and reads
         * the lost state from the flags, this one takes the lost state directly.
         */
        public Builder(boolean lost, String serviceName, String regType, String domain) {
            this.lost = lost;
            this.serviceName = serviceName;
            this.regType = regType;
            this.domain = domain;
        }

        public Builder(BonjourService service) {
            this(service.lost, service.serviceName, service.regType, service.domain);
            txtRecords = service.txtRecords;
            hostname = service.hostname;
            port = service.port;
            inet4Address = service.inet4Address;
        }

        public Builder dnsRecords(Map<String, String> txtRecords) {
            this.txtRecords = txtRecords;
            return this;
        }

        public Builder hostname(String hostname) {
            this.hostname = hostname;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder inet4Address(Inet4Address inet4Address) {
            this.inet4Address = inet4Address;
            return this;
        }

        public BonjourService build() {
            return new BonjourService(this);
        }
    }
}
