/*
 * Supplies the Jumbo library with the API version and the installed app's version code, through
 * one instance created when the class loads.
 */
package com.application.zomato.app;

import android.content.pm.PackageManager;

import com.application.zomato.network.NetworkConstants;
import com.library.zomato.jumbo2.JumboHook;

public final class JumboAppDelegate implements JumboHook {

    public static JumboAppDelegate INSTANCE;

    static {
        JumboAppDelegate delegate = new JumboAppDelegate();
        INSTANCE = delegate;
    }

    @Override
    public String getNetworkConstant() {
        return String.valueOf(NetworkConstants.apiVersion);
    }

    public String getVersionCode() {
        // The installed app's version code as text for the app-error metric; null when the
        // package lookup fails.
        try {
            // ZomatoApp.instance must already be set; if it is null this throws
            // NullPointerException, which the catch does not handle. Flag 0 asks for no extra
            // package data.
            return String.valueOf(ZomatoApp.instance.getPackageManager()
                    .getPackageInfo(ZomatoApp.instance.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
