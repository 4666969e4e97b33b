/*
 * Adapts an optional Runnable into a map camera callback so that it runs only when the camera
 * animation is cancelled, never when it finishes.
 */
package com.zomato.crystal.view

import com.google.android.gms.maps.GoogleMap

class CancelCallbackRunnable(private val cancelCallback: Runnable?) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        // no-op
    }

    override fun onCancel() {
        if (cancelCallback != null) {
            cancelCallback.run()
        }
    }
}
