/*
 * Lets an implementer react to a lifecycle state for an adapter and video container. The default
 * fraction lambda delegates to getChildVisibilityFraction, so overriding that method changes the
 * default, and every index defaults to 0.
 */
package com.zomato.ui.lib.data.interfaces

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoView11

interface LifecycleEventNotifier {

    fun notifyLifecycleEvent(
        state: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container,
        view: View?,
        getIndexOfChild: (View) -> Int = { _ -> 0 },
        getChildVisibilityFraction: (View) -> Float = { child -> this.getChildVisibilityFraction(child) }
    )


    // Video cards use a lower visibility threshold than other children.
    fun getChildVisibilityFraction(child: View): Float {
        // For example, a ZV2ResCardVideoView11 child yields 0.6f, while a view of any other type
        // yields 0.8f.
        return (if (child is ZV2ResCardVideoView11) {
            0.6f
        } else {
            0.8f
        })
    }
}
