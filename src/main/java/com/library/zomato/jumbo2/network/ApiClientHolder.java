/*
 * Holds a RetrofitProvider built with an empty PreferenceSource; building it reads Jumbo
 * preferences, so Jumbo.application must already be set.
 */
package com.library.zomato.jumbo2.network;

public final class ApiClientHolder {

    public RetrofitProvider retrofitProvider;
    public volatile static ApiClientHolder instance;

    public ApiClientHolder() {
        retrofitProvider = new RetrofitProvider(new com.library.zomato.jumbo2.pref.PreferenceSource() {});
    }

}
