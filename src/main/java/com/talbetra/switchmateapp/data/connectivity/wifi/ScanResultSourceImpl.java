/*
 * Implements the scan result source by handing each request directly to a WiFi scanner supplied at
 * construction.
 */
package com.talbetra.switchmateapp.data.connectivity.wifi;

import com.talbetra.switchmateapp.data.connectivity.advertisement.AdvertisementData;

import rx.Observable;

public class ScanResultSourceImpl implements ScanResultSource {

    private final WifiScanner scanner;

    public ScanResultSourceImpl(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public Observable<AdvertisementData> getScanResults() {
        // Returns the scanner's stream as is, adding no operators of its own.
        return scanner.getScanResults();
    }

}
