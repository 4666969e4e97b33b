/*
 * Holds one static, publicly writable Application reference shared across the program.
 */
package com.zomato.ui.android.beacon;

import android.app.Application;

public class BeaconUtils {

  public static Application application;

}
