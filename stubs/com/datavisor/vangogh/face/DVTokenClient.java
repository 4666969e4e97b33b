// Stand-in for the DataVisor device-token SDK's DVTokenClient (com.datavisor is not served by the registry).
// A plain stand-in for a device-fingerprint SDK: it keeps its settings, collects nothing and issues no token,
// so the listener is never called.
package com.datavisor.vangogh.face;

import android.content.Context;

import java.util.Map;

public class DVTokenClient {

    public interface InitResultListener {
        void onResult(String token, int code);
    }

    private static volatile DVTokenClient instance;

    private String customDomain;

    private DVTokenClient() {
    }

    public static DVTokenClient getInstance(Context context) {
        if (instance == null) {
            synchronized (DVTokenClient.class) {
                if (instance == null) {
                    instance = new DVTokenClient();
                }
            }
        }
        return instance;
    }

    public void setDVCustomDomain(String domain) {
        this.customDomain = domain;
    }

    public void initToken(String requestId, String appName, Map<String, String> extraParams, InitResultListener listener) {
    }
}
