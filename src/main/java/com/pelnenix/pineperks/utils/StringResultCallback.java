/*
 * Stores a WebView string callback value into slot 0 of a caller-supplied array, so the caller
 * reads it after the callback fires.
 */
package com.pelnenix.pineperks.utils;

import android.webkit.ValueCallback;

public final class StringResultCallback implements ValueCallback {

    public final String[] result;

    @Override
    public final void onReceiveValue(Object o) {
        // Throws ClassCastException for a non-String value and fails if the array is empty.
        result[0] = (String) o;
    }

    public StringResultCallback(String[] result) {
        this.result = result;
    }
}
