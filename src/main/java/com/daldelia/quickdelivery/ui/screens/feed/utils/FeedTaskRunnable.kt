/*
 * Runs one deferred UI action, chosen by type, against an untyped target. Type 0 removes an
 * adapter item, type 1 moves an EDV pager and its tab strip to a page, and type 2 or any other
 * value preloads the images beside a carousel slide. Each branch casts target to the class it
 * expects, so the caller must pair type and target or run throws ClassCastException. The meaning
 * of position depends on type: an item index, a page, or the current slide.
 */
package com.daldelia.quickdelivery.ui.screens.feed.utils

import android.view.View
import android.widget.ImageView
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ResCardCarouselView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel.ResCardCarouselType14View
import com.zomato.zimageloader.ZImageLoader

public final class FeedTaskRunnable(val target: Any, val position: Int, val type: Int) : Runnable {

    /**
     * This only reorders the arguments, taking position before the adapter, and forwards them to
     * the primary constructor.
     */
    constructor(position: Int, adapter: RecyclerViewAdapter<*>, type: Int) : this(adapter, position, type)

    public override fun run() {
        when (type) {
            0 -> {
                val adapter = target as UniversalAdapter
                adapter.removeItemAt(position)
            }
            1 -> {
                //Edv task runnable
                val edvFragment = target as EDVFragment
                val callBack = position
                // The pager and tab strip are moved only when the pager is not already on that
                // page, which avoids a redundant animated scroll; the tooltip is hidden in either
                // case.
                if ((edvFragment.viewPager.currentItem != callBack)) {
                    edvFragment.viewPager.setCurrentItem(callBack, true)
                    val dotsLay = edvFragment.tabLayout
                    dotsLay.smoothScrollToPosition(callBack)
                }
                edvFragment.tooltip?.root?.visibility = View.GONE
            }
            2 -> {
                // feed carousel task runnable
                val carousel = target as ResCardCarouselView
                // Looks at the slides on both sides of the shown one: position 3 checks raw
                // indices 2 and 4, each passed through normaliseIndex before the lookup.
                listOf(position - 1, position + 1).forEach { controlPos ->
                    carousel.cardData?.mediaCarousel?.let { carouselList ->
                        val realPosition = (carousel).normaliseIndex(controlPos)

                        val mediaType = ListUtils2.getOrNull(realPosition, carouselList)
                        // Only image media are preloaded; other media types fail the safe cast and
                        // are skipped, as is a null lookup result.
                        val imageType = (mediaType?.mediaContent?.mediaData as? com.zomato.ui.atomiclib.data.image.ImageData)
                        if ((imageType != null)) {
                            // Requests the neighbour's image with FIT_CENTER scaling before that
                            // slide is shown.
                            ZImageLoader.loadWithScaleType(
                                imageType.url,
                                7,
                                ImageView.ScaleType.FIT_CENTER,
                                null
                            )
                        }
                    }
                }
            }
            else -> {
                //Feed type 14 carousel
                val carousel = target as ResCardCarouselType14View
                // This is the same neighbour preload as type 2, but it reads data instead of
                // cardData and uses wrapIndex.
                listOf(position - 1, position + 1).forEach { controlPos ->
                    carousel.data?.mediaCarousel?.let { carouselList ->
                        val realPosition = (carousel).wrapIndex(controlPos)

                        val mediaType = ListUtils2.getOrNull(realPosition, carouselList)
                        val imageType = (mediaType?.mediaContent?.mediaData as? ImageData)
                        if ((imageType != null)) {
                            ZImageLoader.loadWithScaleType(
                                imageType.url,
                                7,
                                ImageView.ScaleType.FIT_CENTER,
                                null
                            )
                        }
                    }
                }
                // The data is flagged as preloaded only after both neighbours have been requested,
                // and nothing is flagged when data is null; type 2 sets no such flag.
                val carouselData = carousel.data
                if ((carouselData != null)) {
                    carouselData.isPreloadProcessCompleted = true
                }
            }
        }
    }
}
