/*
 * Drives a ViewSwitcher that cycles through the items of a ViewSwitcherAnimContainer, binding each
 * item to the hidden child before switching to it. The in and out animations are loaded once at
 * construction, and the switcher stays hidden until an item is shown. bindData resets any running
 * cycle and then starts a new one. Binding and background styling are delegated to the
 * communicator.
 */
package com.zomato.ui.lib.molecules

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher
import com.zomato.ui.atomiclib.data.AnimationComponent
import com.zomato.ui.atomiclib.data.SwitchAnimData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer

class ViewSwitcherAnimHandler<T>(
    data: SwitchAnimData,
    val viewSwitcher: ViewSwitcher?,
    views: Pair<View?, View?>,
    communicator: AnimCommunicator<T>,
) : AnimHandler<T>(viewSwitcher, data, communicator) {
    
    /**
     * Resetting before starting drops callbacks posted for the previous container, so they cannot
     * run against the new data.
     */
    override fun bindData(data: ViewSwitcherAnimContainer<T>) {
        this.container = data
        reset()
        start()
    }
    
    override fun showItem(index: Int) {
        viewSwitcher ?: return
        
        // The index wraps by count(): with 3 items, index 4 selects item 1.
        val item = container?.data?.let { data ->
            ListUtils.getItemAt(index % count(), data)
        }
        
        if(item != null) {
            viewSwitcher.visibility = View.VISIBLE
            val nextView = viewSwitcher.nextView
            // The item is bound to the hidden child first, so showNext reveals it through the
            // in/out animations.
            communicator.bindView(nextView, item, viewSwitcher)
            
            // currentIndex advances only when a switch is attempted, including one whose showNext
            // threw.
            if(count() > 1) {
                try {
                    viewSwitcher.showNext()
                } catch (e: Exception) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
                }
                currentIndex = index
            }
            
            communicator.updateBackground(viewSwitcher, item)
        } else {
            viewSwitcher.visibility = View.GONE
        }
    }
    
    /**
     * With no context, both animations are null.
     */
    init {
        val inAnimation = loadAnimation(data.inAnimationComponent)
        val outAnimation = loadAnimation(data.outAnimationComponent)
        
        viewSwitcher?.visibility = View.GONE
        viewSwitcher?.inAnimation = inAnimation
        viewSwitcher?.outAnimation = outAnimation
    }
    
    override fun onDetachFromWindow() {
        // Stop and reset run only when there is more than one item.
        if(count() > 1) {
            stop()
            reset()
        }
    }
    
    override fun start() {
        if(canPostAnimation()) {
            // isAnimationRunning records whether the handler accepted the posted runnable.
            container?.isAnimationRunning = handler().post(runnable)
        } else {
            // Show the first item directly without animating
            val item = container?.data?.let { data -> ListUtils.getItemAt(0, data) }
            if(item != null) {
                reset()
                
                viewSwitcher?.visibility = View.VISIBLE
                val nextView = viewSwitcher?.nextView
                
                viewSwitcher?.run {
                    communicator.bindView(nextView, item, this)
                }
                
                viewSwitcher?.run {
                    communicator.updateBackground(this, item)
                }

                // Swapping child visibility by hand, instead of calling showNext, shows the first
                // item without playing any animation.
                viewSwitcher?.currentView?.run { visibility = View.GONE }
                viewSwitcher?.nextView?.run { visibility = View.VISIBLE }
                
                currentIndex = 1
            } else {
                viewSwitcher?.visibility = View.GONE
            }
        }
    }
    
    fun reset() {
        viewSwitcher?.reset()
        // A null token removes every pending callback and message on this handler.
        handler().removeCallbacksAndMessages(null)
        container?.isAnimationRunning = false
        viewSwitcher?.visibility = View.GONE
        currentIndex = 0
    }
    
    fun loadAnimation(animComponent: AnimationComponent): Animation? {
        return if(viewSwitcher?.context != null) {
            // The component's duration overrides the one in the resource, and the resource's
            // interpolator is kept when the component gives none.
            AnimationUtils.loadAnimation(viewSwitcher.context, animComponent.animationLayout).apply {
                duration = animComponent.durationMillis.toLong()
                animComponent.interpolator?.let { interpolator = it }
            }
        } else null
    }
}
