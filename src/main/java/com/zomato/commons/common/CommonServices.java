package com.zomato.commons.common;

import android.content.Context;

import com.library.zomato.jumbo2.tables.AuthMetrics;
import com.zomato.commons.helpers.ResourceUtils;

/**
 * The application context and the host app's hooks that the network code calls.
 */
public class CommonServices {

    private static volatile CommonServices instance;

    public final Context context;

    public final Context applicationContext;

    /**
     * Told when a token renewal flow starts; null until the host app sets it.
     */
    public RenewTokenListener renewTokenListener;

    private CommonServices(Context context) {
        this.context = context;
        this.applicationContext = context;
    }

    public static CommonServices getInstance() {
        if (instance == null) {
            synchronized (CommonServices.class) {
                if (instance == null) {
                    instance = new CommonServices(ResourceUtils.getContext().getApplicationContext());
                }
            }
        }
        return instance;
    }

    public RenewTokenListener getRenewTokenListener() {
        return renewTokenListener;
    }

    public void setRenewTokenListener(RenewTokenListener renewTokenListener) {
        this.renewTokenListener = renewTokenListener;
    }

    /**
     * Runs before a request made outside the network kit; a token renewal is due before it goes.
     */
    public void onBeforeRequest() {
        if (renewTokenListener != null) {
            renewTokenListener.onRenewTokenFlow(AuthMetrics.RenewTokenFlowType.PRE_RENEW);
        }
    }

    public interface RenewTokenListener {
        void onRenewTokenFlow(AuthMetrics.RenewTokenFlowType flowType);
    }
}
