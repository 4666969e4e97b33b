/*
 * Implements all five LifecycleHandler methods as final no-ops that subclasses cannot override.
 */
package com.zomato.ui.atomiclib.utils

open class ViewLifecycleHandlerAdapter : LifecycleHandler {
    final override fun onStart() {}
    final override fun onStop() {}
    final override fun onResume() {}
    final override fun onDestroy() {}
    final override fun onPause() {}
}
