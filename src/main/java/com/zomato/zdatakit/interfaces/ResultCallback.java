/*
 * Callback that receives one untyped result, which receivers must cast themselves.
 */
package com.zomato.zdatakit.interfaces;

public interface ResultCallback {
    void onResult(Object result);
}
