/*
 * Helpers that render views and observe a Lifecycle, registering with it through observeLifecycle.
 */
package com.zomato.android.zmediakit.video.helper.viewhelper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

interface LifeCycleHelper : LifecycleObserver, ViewRenderer {

    fun observeLifecycle(lifecycle: Lifecycle)

}
