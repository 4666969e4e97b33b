/*
 * Implements LifecycleEventNotifier with a notifyLifecycleEvent that ignores all its arguments and
 * does nothing. The child visibility fraction comes from the interface's default implementation.
 * CrystalBaseAnimControllerImpl forwards its lifecycle events to an instance of this class.
 */
package com.zomato.crystal.util

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier

class CrystalLifecycleEventNotifierImpl : LifecycleEventNotifier {
    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        view: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float
    ) {
    }

    override fun getChildVisibilityFraction(child: View): Float {
        return super.getChildVisibilityFraction(child)
    }

}
