package com.application.zomato.app;

import com.application.zomato.network.NetworkConstants;
import com.library.zomato.jumbo2.JumboHook;

/**
 * Eager singleton: INSTANCE is created when the class loads.
 */
public final class JumboAppDelegate implements JumboHook {

    public static JumboAppDelegate INSTANCE;

    static {
        JumboAppDelegate delegate = new JumboAppDelegate();
        INSTANCE = delegate;
    }

    @Override
    public String getNetworkConstant() {
        // Hands the API version to the JumboHook library as text.
        return String.valueOf(NetworkConstants.apiVersion);
    }
}
