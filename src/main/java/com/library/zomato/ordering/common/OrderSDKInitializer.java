/*
 * Plain holder for a context, a key and two integer version bounds.
 */
package com.library.zomato.ordering.common;

import android.content.Context;

public class OrderSDKInitializer {
    public Context context;
    public String key;
    public int minVersion;
    public int maxVersion;
}
