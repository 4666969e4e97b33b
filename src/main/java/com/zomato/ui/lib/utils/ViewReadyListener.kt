/*
 * A callback that receives a view once the caller considers it ready.
 */
package com.zomato.ui.lib.utils

import android.view.View

interface ViewReadyListener {
    fun onViewReady(view: View)
}
