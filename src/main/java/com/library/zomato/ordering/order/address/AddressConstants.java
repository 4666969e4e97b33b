/*
 * SDK_DEPENDENT_VALUE is 16 on API level 22 and 22 on every other level.
 */
package com.library.zomato.ordering.order.address;

import android.os.Build;

public class AddressConstants {
    public static final int SDK_DEPENDENT_VALUE = Build.VERSION.SDK_INT == 22 ? 16 : 22;
}
