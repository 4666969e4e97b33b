/*
 * Renders the type-4 plan widget into a PlanWidgetViewHolder. createViewHolder inflates the layout
 * and hands the action listener to the holder. bindView stores the item in holder.data and fills
 * every section from that stored copy. rebindView handles payloads that start either a title shine
 * or a fade-in of the root. The holder carries state between binds (its data, its animator and the
 * accordion child views inside itemsContainer), so bindView cancels the old animator and reuses
 * accordion views instead of rebuilding them. Impressions are tracked once per item, guarded by
 * the item's isTracked flag.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type4

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetViewHolder.PlanWidgetActionListener
import com.zomato.ui.lib.utils.UiViewUtils
import java.io.Serializable

/**
 * Renderer for PlanWidgetSnippetDataType4 items; the interaction listener is passed unchanged into
 * every holder it creates.
 */
class PlanWidgetSnippetType4VR(val interaction: PlanWidgetActionListener?) :
    ViewRenderer<PlanWidgetSnippetDataType4, PlanWidgetViewHolder>(
        PlanWidgetSnippetDataType4::class.java
    ) {

    override fun createViewHolder(
        parent: ViewGroup
    ): PlanWidgetViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_pro_plan_widget_type_4, parent, false)
        return PlanWidgetViewHolder(view, interaction)
    }

    override fun bindView(
        item: PlanWidgetSnippetDataType4,
        holder: PlanWidgetViewHolder?
    ) {
        super.bindView(item, holder)
        // A null holder returns only after the superclass bind has run.
        holder ?: return

        // Must come first: every following step reads holder.data rather than item, and rebindView
        // later relies on the same stored reference.
        holder.data = item
        // A recycled holder may still run a shine animation from an earlier item. Cancelling
        // before removing listeners lets the old listener receive its cancel and end callbacks,
        // after which it is detached from any later events.
        holder.animator?.cancel()
        holder.animator?.removeAllListeners()
        holder.title?.let {
            ViewUtils.setTextData(
                it,
                ZTextData.create(
                    45,
                    holder.data?.title,
                    colorResId = R.color.sushi_black
                )
            )
        }
        // Only when a suffix icon code is present is the title rebuilt as an icon sequence, with
        // any start and end drawables cleared first. A prefix icon is therefore drawn only
        // alongside a suffix icon. Text colour falls back from the title colour to sushi_black.
        // The icon tint falls back from the suffix icon colour, to the title colour, to
        // sushi_black.
        if (!holder.data?.title?.suffixIcon?.code.isNullOrEmpty()) {
            holder.title?.setTextDrawableStart(null)
            holder.title?.setTextDrawableEnd(null)
            val title: ZTextView? = holder.title
            title?.text = com.zomato.ui.atomiclib.utils.ViewUtils2.createIconSequence(
                holder.itemView.context,
                holder.title?.text,
                ViewUtils.getColor(holder.itemView.context, holder.data?.title?.color)
                    ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_black),
                holder.data?.title?.suffixIcon?.code,
                holder.data?.title?.prefixIcon?.code,
                holder.title?.textSize ?: 0f,
                false,
                intArrayOf(
                    ViewUtils.getColor(holder.itemView.context, holder.data?.title?.suffixIcon?.color)
                        ?: ViewUtils.getColor(holder.itemView.context, holder.data?.title?.color)
                        ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_black)
                ),
                floatArrayOf()
            )
        }
        ViewUtils.setImageData(
            holder.titleEndImage,
            holder.data?.suffixTitleImage,
            null
        )
        holder.subtitle?.let {
            ViewUtils.setTextData(
                it,
                ZTextData.create(
                    22,
                    holder.data?.subtitle,
                    colorResId = R.color.sushi_blue_500
                )
            )
        }
        holder.rightTitle?.let {
            ViewUtils.setTextData(
                it,
                ZTextData.create(
                    42,
                    holder.data?.rightTitle,
                    colorResId = R.color.sushi_blue_500
                )
            )
        }

        // The top separator is shown only when the data supplies one; otherwise the view is
        // collapsed with GONE.
        val topSeparator = holder.data?.topSeparator
        if (topSeparator != null) {
            holder.itemsTopSeparator?.visibility = View.VISIBLE
            holder.itemsTopSeparator?.setData(holder.convertSeparator(topSeparator))
        } else {
            holder.itemsTopSeparator?.visibility = View.GONE
        }

        // Add accordion views in front of the existing ones until there is one per item
        val currentViewsCount =
            holder.itemsContainer?.children?.count { it is AccordionSnippetType8View } ?: 0
        // Example: with 3 items and 1 existing accordion view, newViewsCount is 2, so two views
        // are inserted. With more views than items, nothing is added or removed here.
        val requiredViewsCount = holder.data?.items?.size ?: 0
        val newViewsCount = requiredViewsCount - currentViewsCount
        if (newViewsCount > 0) {
            // indexOfFirst gives -1 when the container has no accordion view yet, and addView with
            // index -1 appends at the end. All inserted views are identical, so placing each new
            // one before the last does not matter.
            val firstIndex =
                holder.itemsContainer?.children?.indexOfFirst { it is AccordionSnippetType8View }
                    ?: 0
            for (viewCount in 1..newViewsCount) {
                holder.itemsContainer?.addView(
                    AccordionSnippetType8View(holder.itemView.context, interaction = holder),
                    firstIndex
                )
            }
        }
        // Recomputed after insertion so the range covers the new views. With no accordion views
        // and no items, both ends are -1, and the single pass gets null from getChildAt, so the
        // safe calls do nothing.
        val indexOfFirstAccordionView =
            holder.itemsContainer?.children?.indexOfFirst { it is AccordionSnippetType8View } ?: 0
        val indexOfLastAccordionView =
            holder.itemsContainer?.children?.indexOfLast { it is AccordionSnippetType8View } ?: 0
        // Accordion views without a matching item are hidden
        for (viewCount in indexOfFirstAccordionView..indexOfLastAccordionView) {
            // Assumes the accordion views are contiguous; any other child inside the range casts
            // to null and is skipped, but it still advances viewCount.
            val view = (holder.itemsContainer?.getChildAt(viewCount) as? AccordionSnippetType8View)
            view?.interaction = holder
            val data = holder.data?.items?.let {
                // The item index is the offset from the first accordion view. Example: with views
                // at children 2..6 and 3 items, children 5 and 6 map to indexes 3 and 4, get null
                // and are hidden.
                ListUtils.getOrNull(viewCount - indexOfFirstAccordionView, it)
            }
            if (data == null) {
                view?.visibility = View.GONE
            } else {
                view?.visibility = View.VISIBLE
                view?.setData(data)

                // A row with its own background gets 12dp padding on all sides. Rows without one
                // get no top padding, except the first row, so uncoloured rows stack without a gap
                // between them.
                val solidColor = ViewUtils.getColor(holder.itemView.context, data.bgColor)
                if (solidColor != null) {
                    view?.setBackgroundColor(solidColor)
                    view?.setPadding(
                        ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, holder.itemView.context),
                        ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, holder.itemView.context),
                        ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, holder.itemView.context),
                        ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, holder.itemView.context)
                    )
                } else {
                    view?.setPadding(
                        ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, holder.itemView.context),
                        if (viewCount == indexOfFirstAccordionView) {
                            ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, holder.itemView.context)
                        } else {
                            ViewUtils.getDimensionPixelOffset(R.dimen.dimen_0, holder.itemView.context)
                        },
                        ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, holder.itemView.context),
                        ViewUtils.getDimensionPixelOffset(R.dimen.dimen_12, holder.itemView.context)
                    )
                }
            }

        }

        // Mirrors the top separator: shown and filled when present, collapsed otherwise.
        val bottomSeparator = holder.data?.bottomSeparator
        if (bottomSeparator != null) {
            holder.itemsBottomSeparator?.visibility = View.VISIBLE
            holder.itemsBottomSeparator?.setData(holder.convertSeparator(bottomSeparator))
        } else {
            holder.itemsBottomSeparator?.visibility = View.GONE
        }

        val bottomStrip = holder.data?.bottomStrip
        if (bottomStrip != null) {
            // resolveColor falls back to sushi_night_100 when the strip's colour cannot be
            // resolved.
            val stripBGColor = ViewUtils.resolveColor(holder.itemView.context, bottomStrip.bgColor)
                ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_night_100)
            holder.bottomStrip?.setBackgroundColor(stripBGColor)
            holder.bottomStrip?.let {
                ViewUtils.setTextData(
                    it,
                    ZTextData.create(
                        22,
                        bottomStrip.title,
                        colorResId = R.color.sushi_cider_200
                    )
                )
            }
        } else {
            holder.bottomStrip?.visibility = View.GONE
        }

        // The posted runnable runs on the main thread after the current work, so the item view and
        // the container are measured again once the added or hidden accordion views are in place.
        holder.itemsContainer?.requestLayout()
        holder.itemsContainer?.post {
            holder.itemView.invalidate()
            holder.itemView.requestLayout()
            holder.itemsContainer?.invalidate()
            holder.itemsContainer?.requestLayout()
        }
        // The image view is sized from the image data before the image is set, with 1.66 and
        // size_100 passed as that helper's ratio and size arguments.
        UiViewUtils.setAspectRatioSize(holder.bgImage, holder.data?.bgImage, 1.66f, R.dimen.size_100)
        ViewUtils.setZImageData(
            holder.bgImage,
            ZImageData.create(holder.data?.bgImage),
            null
        )
        if (holder.data?.bottomContainer != null) {
            holder.bottomContainer?.visibility = View.VISIBLE
            // The background is replaced by the gradient drawable and becomes null when the data
            // has no gradient.
            holder.bottomContainer?.background =
                holder.data?.bottomContainer?.gradient?.getLinearGradientColorDrawable(holder.itemView.context)
            holder.bottomContainerTitle?.let {
                ViewUtils.setTextData(
                    it,
                    ZTextData.create(
                        33,
                        holder.data?.bottomContainer?.title,
                        colorResId = R.color.sushi_black
                    )
                )
            }
            holder.data?.bottomContainer?.rightButton?.let {
                holder.bottomContainerRightButton?.let { button ->
                    val data = it.apply {
                        // apply mutates the item's own button data, so once a missing size has
                        // been defaulted to medium it stays set on later binds.
                        this.size = this.size ?: "medium"
                    }
                    button.setButtonData(
                        data, R.dimen.dimen_0
                    )
                }
                holder.bottomContainerRightButton?.compoundDrawablePadding =
                    holder.itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value returned by
                // getDimension. Without a font, size code 34 is used.
                holder.bottomContainerRightButton?.setTextSize(
                    0,
                    holder.itemView.context.resources.getDimension(
                        ZTextView.sizeHelper.getTextSizeDimen(it.font?.let { font -> ViewUtils.getTextSizeCode(font) } ?: 34)
                    )
                )
                // The button background defaults to transparent when bgColor is missing or
                // unresolvable.
                holder.bottomContainerRightButton?.setBackgroundColor(
                    ViewUtils.getColor(holder.itemView.context, it.bgColor)
                        ?: ContextCompat.getColor(holder.itemView.context, R.color.color_transparent)
                )
            } ?: run {
                // Reached only when the data has no right button.
                holder.bottomContainerRightButton?.visibility = View.GONE
            }
        } else {
            holder.bottomContainer?.visibility = View.GONE
        }

        // The bottom container loses its bottom margin when a bottom strip follows it, and gets
        // 12dp otherwise.
        val bottomCardMargin = if (holder.data?.bottomStrip != null) {
            holder.itemView.context.resources.getDimension(R.dimen.dimen_0)
        } else {
            holder.itemView.context.resources.getDimension(R.dimen.dimen_12)
        }

        holder.bottomContainer?.let { ViewUtils.setMargins(it, bottomMargin = bottomCardMargin.toInt()) }

        // The flag lives on the item, so rebinding the same item never reports a second
        // impression.
        if (!item.isTracked) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(item)
            item.isTracked = true
        }
    }

    /**
     * Payload types for rebindView. Both are Serializable, and any other payload type is ignored
     * there.
     */
    data class CartGoldAlphaAnimationPayload(val animationDuration: Long? = null) : Serializable
    data class CartGoldPayload(val shouldShowShimmer: Boolean? = null): Serializable

    override fun rebindView(
        item: PlanWidgetSnippetDataType4,
        holder: PlanWidgetViewHolder?,
        payloads: MutableList<Any>
    ) {
        // Every payload in the list is handled in order, so one rebind can run both animations.
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            when (payload) {
                is CartGoldPayload -> {
                    // The shine plays only when the payload asks for it and the stored data still
                    // flags it. The flag is then cleared on that data, so repeated payloads do not
                    // replay it.
                    if (payload.shouldShowShimmer == true) {
                        if (holder != null && holder.data?.shouldShowShimmer == true) {
                            holder.data?.shouldShowShimmer = false
                            holder.titleShine?.visibility = View.VISIBLE
                            // The shine moves from the title's x position to the title's measured
                            // width. Values read before layout fall back to 0.
                            holder.animator = ObjectAnimator.ofFloat(
                                holder.titleShine,
                                "translationX",
                                holder.title?.x ?: 0f,
                                holder.title?.measuredWidth?.toFloat() ?: 0f
                            ).apply {
                                duration = 1500
                            }
                            // A repeatCount of 2 gives three passes of 1500 ms each, 4500 ms in
                            // total.
                            holder.animator?.repeatCount = 2
                            holder.animator?.addListener(PlanWidgetAnimationListener(holder))
                            holder.animator?.start()
                        } else {
                            // Reached when the payload asks for a shine but the data no longer
                            // flags one; the shine view is hidden.
                            holder?.titleShine?.visibility = View.GONE
                        }
                    }
                }
                is CartGoldAlphaAnimationPayload -> {
                    holder?.apply {
                        // Defaults to 700 ms. Alpha is reset to 0 first, so the root always fades
                        // in from fully transparent even if it was visible before.
                        val animationDuration = payload.animationDuration ?: 700L
                        val rootView = root
                        if (rootView != null) {
                            rootView.alpha = 0.0F
                            val backgroundAlphaAnimation = ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f)
                            backgroundAlphaAnimation.duration = animationDuration
                            backgroundAlphaAnimation.start()
                        }
                    }
                }
            }
        }
    }
}
