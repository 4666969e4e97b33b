/*
 * Defines a bottom strip that cycles through items under an animation handler. animateContainer
 * passes its data to the handler's bindData. getViewRenderer and getAnimationController expose the
 * window-attach and pausing hooks.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.AnimCommunicator
import com.zomato.ui.lib.molecules.AnimHandler
import com.zomato.ui.lib.molecules.AnimationPauserListener

interface AnimatableContainer<T>: AnimCommunicator<T> {
    fun getAnimHandler(): AnimHandler<T>
    fun setSwitcherPositionListener(listener: SwitcherPositionListener?)
    fun setProgress(progress: Float)
    fun animateContainer(data: ViewSwitcherAnimContainer<T>) = AnimContainerHelper.animate(this, data)
    fun getViewRenderer(): ViewRenderer
    fun getAnimationController(): AnimationPauserListener

    object AnimContainerHelper {
        /**
         * Acts on whichever container it is given, so an implementer can send the data to an inner
         * container's handler instead of its own.
         */
        fun <T> animate(container: AnimatableContainer<T>, data: ViewSwitcherAnimContainer<T>) {
            container.getAnimHandler().bindData(data)
        }
    }
}
