package com.zomato.commons.common;

import android.content.Context;

import com.library.zomato.jumbo2.tables.AuthMetrics;

/**
 * The application context, and the hooks run around requests made outside the network kit; see
 * {@link CommonServices}.
 */
public class CommonLib {

    private static volatile CommonLib instance;

    public final Context context;

    private CommonLib(Context context) {
        this.context = context;
    }

    public static CommonLib getInstance() {
        if (instance == null) {
            synchronized (CommonLib.class) {
                if (instance == null) {
                    instance = new CommonLib(CommonServices.getInstance().applicationContext);
                }
            }
        }
        return instance;
    }

    public void onNetworkRequest() {
        CommonServices.getInstance().onBeforeRequest();
    }

    /**
     * Starts a token renewal through the host app's listener.
     */
    public void renewToken() {
        CommonServices.RenewTokenListener listener = CommonServices.getInstance().renewTokenListener;
        if (listener != null) {
            listener.onRenewTokenFlow(AuthMetrics.RenewTokenFlowType.PRE_RENEW);
        }
    }
}
