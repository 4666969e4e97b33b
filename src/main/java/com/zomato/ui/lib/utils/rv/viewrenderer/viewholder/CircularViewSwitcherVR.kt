/*
 * Renders a row that switches between bottom containers, each showing an image or a title. On bind
 * it drops containers that have neither, builds an animation container starting at the data's
 * current index, and estimates the horizontal space the kept containers leave free on screen. That
 * leftover width goes to the holder as progress before the animation starts. On rebind, each
 * payload is passed to the holder's animation controller.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ResBottomContainerViewHolder
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.SwitcherPositionListener
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ViewSwitcherAnimContainer
import com.zomato.ui.lib.utils.rv.helper.AnimationPayloadUtilsRV

/**
 * Each holder this renderer creates receives this same optional listener.
 */
class CircularViewSwitcherVR(
    val viewSwitcherHolder: CurrentSwitcherPositionListener? = null
) : ViewRenderer<BottomImageSubtitleRendererData, ResBottomContainerViewHolder>(
    BottomImageSubtitleRendererData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): ResBottomContainerViewHolder {
        return ResBottomContainerViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_view_switcher,
                parent,
                false
            ), viewSwitcherHolder
        )
    }

    override fun bindView(item: BottomImageSubtitleRendererData, holder: ResBottomContainerViewHolder?) {
        super.bindView(item, holder)
        // `item` has a non-null type, so the inner `let` always runs once `holder` is non-null.
        holder?.let { resHolder ->
            item?.let { data ->
                ViewUtils.setLayoutConfigPadding(resHolder.rootView, data.paddingLayoutConfigData)
                // Only entries with an image or a title are kept. For example, three entries where
                // one has neither leave two.
                val dataList = data.bottomImageSubtitle?.toMutableList()
                var filteredData: List<ResBottomContainer>? = null
                if (dataList != null) {
                    val primaryData = mutableListOf<ResBottomContainer>()
                    for (bottomData in dataList) {
                        if (bottomData.imageData != null || bottomData.titleData != null) {
                            primaryData.add(bottomData)
                        }
                    }
                    filteredData = primaryData.toList()
                }

                // With a null source list the animation container gets an empty list, but it still
                // uses the data's `currentItemIndex`.
                val switcherData = ViewSwitcherAnimContainer(
                    data = filteredData ?: emptyList(),
                    isAnimationRunning = false,
                    animationPauserSet = mutableSetOf(),
                    currentPos = data.currentItemIndex
                )
                val resources = resHolder.itemView.context.resources
                // The width estimate runs only when a list exists; an empty list still goes
                // through and adds only the spacing terms.
                if (filteredData != null) {
                    var progress = 0.0
                    filteredData.forEach {
                        var widthImageItem = 0.0
                        val imageData = it.imageData
                        val width = imageData?.width
                        if (imageData != null && width != null) {
                            // A given width is in dp and is converted to pixels. Otherwise the
                            // width is the aspect ratio times `sushi_spacing_extra`, and 0 when
                            // there is no aspect ratio. If that dimension resolves to 16 px, an
                            // aspect ratio of 2 gives 32 px.
                            widthImageItem = ViewUtils.dpToPx(width).toDouble()
                        } else {
                            val aspectRatio = imageData?.aspectRatio
                            val extraSpacing = resources.getDimension(R.dimen.sushi_spacing_extra)
                            widthImageItem = (aspectRatio?.toDouble() ?: 0.0) * extraSpacing
                        }
                        progress += widthImageItem
                    }
                    // Adds two mini spacings per item and three base spacings in total. For
                    // example, 3 items add 6 mini spacings plus 3 base spacings.
                    progress = progress + (filteredData.size*2) * resources.getDimension(R.dimen.sushi_spacing_mini) +
                            3*(resources.getDimension(R.dimen.sushi_spacing_base))
                    val screenWidth = ViewUtils.getScreenWidth(resHolder.itemView.context).toFloat()
                    // The value passed is screen width minus the estimate, so it becomes negative
                    // when the items are wider than the screen.
                    resHolder.setProgress(screenWidth - progress.toFloat())
                }
                resHolder.animateContainer(switcherData)
                // A fresh listener is made on each bind from the current item and holder.
                resHolder.setSwitcherPositionListener(
                    SwitcherPositionListener(item, resHolder)
                )
            }
        }
    }
    override fun rebindView(item: BottomImageSubtitleRendererData, holder: ResBottomContainerViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)

        // Each payload is handled on its own; nothing happens when the holder or its animation
        // controller is null.
        payloads.forEach {
            holder?.getAnimationController()?.let { ob -> AnimationPayloadUtilsRV.handle(ob, it, item) }
        }
    }
}
