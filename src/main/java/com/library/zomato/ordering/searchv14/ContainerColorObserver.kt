/*
 * Paints the recycler container with the emitted gradient; nothing happens while the container
 * view is absent.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.ViewUtils

internal class ContainerColorObserver(private val fragment: SearchV14Fragment) : Function1<GradientColorData?, Unit> {
    override fun invoke(data: GradientColorData?) {
        fragment.recyclerContainer?.let {
            ViewUtils.setGradientBackground(it, data)
        }
    }
}
