/*
 * Static network settings computed once when the class loads: API version and environment from the
 * build config, app version from the commons kit, base URLs from the stored network preferences,
 * and a shared query suffix.
 */
package com.application.zomato.network;

import android.support.v4.media.e;

import com.application.zomato.BuildConfig;
import com.application.zomato.app.ZomatoApp;
import com.library.zomato.commonskit.CommonsKitUtils;
import com.zomato.commons.network.utils.NetworkUtils;

public class NetworkConstants {
    public static final int apiVersion = BuildConfig.API_VERSION;
    public static final int environment = BuildConfig.ENVIRONMENT;
    public static final int appVersionCode = CommonsKitUtils.getVersionCode();
    public static final String appVersion = CommonsKitUtils.getVersionName();
    /**
     * Read only once per process, so a base URL changed in preferences later is not seen here.
     */
    public static final String baseUrl = ZomatoApp.networkPreferences.getBaseUrl();
    public static final String baseUrlV2 = e.q(baseUrl, "v2/");
    /**
     * Device parameters followed by the API version and a fixed app version, for example
     * "...&api_version=N&app_version=v17.9.8".
     */
    public static final String commonQueryParams = NetworkUtils.getDeviceQueryParams() + "&api_version=" + apiVersion + "&app_version=v17.9.8";
}
