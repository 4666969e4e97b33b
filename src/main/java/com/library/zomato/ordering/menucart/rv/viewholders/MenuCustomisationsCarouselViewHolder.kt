/*
 * Runs a delayed auto-scroll for a carousel row. When the view attaches and carouselData allows
 * it, scrollRunnable is queued after autoScrollDelayMillis. Detaching clears everything queued on
 * the handler. carouselData must be set before attach; otherwise shouldAutoScroll is false and
 * nothing is queued.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationsCarouselData
import com.zomato.ui.android.databinding.RestaurantCarouselBinding
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class MenuCustomisationsCarouselViewHolder(val binding: RestaurantCarouselBinding,
                                           val listener: CarouselListener) :
    RecyclerView.ViewHolder(binding.root), ViewRenderer {
    var carouselData: MenuCustomisationsCarouselData? = null
    val autoScrollDelayMillis: Long = 2000
    val scrollIntervalMillis: Int = 700
    /**
     * Bound to the main looper, so queued scrolls run on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val scrollRunnable: ActionRunnable = ActionRunnable(this, 0)

    override fun onAttachToWindow() {
        if (shouldAutoScroll()) {
            // Clearing first stops repeated attaches from stacking pending scrolls; passing null
            // removes every callback and message on this handler.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(scrollRunnable, autoScrollDelayMillis)
        }
    }

    override fun onDetachFromWindow() {
        handler.removeCallbacksAndMessages(null)
    }

    fun shouldAutoScroll(): Boolean {
        // Both flags must be exactly true; null data or a null flag gives false.
        return carouselData?.autoScrollCarousel == true &&
                carouselData?.shouldScrollCarousel == true
    }

    interface CarouselListener {
        fun onPageSelected(position: Int)
    }

}
