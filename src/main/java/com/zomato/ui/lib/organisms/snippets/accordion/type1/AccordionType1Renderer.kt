/*
 * Renders the type-1 accordion snippet card in a RecyclerView. The holder is inflated from
 * layout_accordion_snippet_type1. Binding styles the card, fills or hides the header and footer,
 * and builds the expandable body by inflating one row per timeline entry into the holder's
 * container. The expanded state goes through the holder's updateExpanded. currentData must be set
 * before that call, because updateExpanded reads the header from it. rebindView handles
 * AccordionType1ExpandPayload so a payload update only flips expansion and leaves the timeline
 * rows alone.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.graphics.drawable.LayerDrawable
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The same interaction is handed to every holder this renderer creates, so all cards send their
 * header taps to one listener.
 */
class AccordionType1Renderer(val interaction: AccordionViewHolder.Interaction) :
    ViewRenderer<AccordionSnippetDataType1, AccordionViewHolder>(AccordionSnippetDataType1::class.java) {
    override fun createViewHolder(parent: ViewGroup): AccordionViewHolder {
        return AccordionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_accordion_snippet_type1,
                parent,
                false
            ), interaction
        )
    }

    override fun bindView(
        item: AccordionSnippetDataType1,
        holder: AccordionViewHolder?,
    ) {
        super.bindView(item, holder)
        holder?.apply {
            (itemView as? CardView)?.apply {
                // The shadow is removed only when shouldHideShadow is exactly true; null or false
                // keep the macro spacing dimension as the elevation.
                elevation = if(item.shouldHideShadow == true)
                    0f else resources.getDimension(R.dimen.sushi_spacing_macro)
                // A given cornerRadius is passed through dpToPx; without one the radius falls back
                // to the macro spacing dimension.
                radius = (item.cornerRadius?.let { ViewUtils2.dpToPx(it) }
                    ?: ViewUtils2.getDimension(R.dimen.sushi_spacing_macro, context)).toFloat()
            }
            // This is stored before any updateExpanded call below, since that method and the
            // header click listener both read the item from currentData.
            currentData = item
            // header.title is shown in the subtitle1 view and header.subtitle1 in the subtitle2
            // view, and group is shown or hidden as one unit with the header.
            item.header?.let {
                group.visibility = View.VISIBLE 
                UiViewUtils.applyImageDimensions(
                    image,
                    it.leftImage,
                    ViewUtils2.getDimensionPixelSize(R.dimen.size_24, itemView.context),
                    ViewUtils2.getDimensionPixelSize(R.dimen.size_24, itemView.context),
                    2
                )
                ViewUtils2.setTextData(
                    subtitle1,
                    ZTextData.create(24, it.title),
                )
                ViewUtils2.setTextData(
                    subtitle2,
                    ZTextData.create(22, it.subtitle1),
                )
            } ?: run {
                group.visibility = View.GONE
            }
            // The footer only contributes its subtitle1, shown under the bottom separator; both
            // views are hidden together when the footer is absent.
            item.footer?.let {
                bottomSeparator.visibility = View.VISIBLE
                bottomContainerTitle.visibility = View.VISIBLE
                ViewUtils2.setTextData(
                    bottomContainerTitle,
                    ZTextData.create(11, it.subtitle1),
                )
            }  ?: run {
                bottomSeparator.visibility = View.GONE
                bottomContainerTitle.visibility = View.GONE
            }
            item.content?.let {body ->
                icon.visibility = View.VISIBLE
                val timeline = body.timeline
                val expanded = item.isExpanded
                item.apply {
                    // Recycled holders keep the rows added by an earlier bind, and every bind
                    // appends new ones, so the old rows are cleared first to avoid duplicates.
                    container.removeAllViews()
                    if (!timeline.isNullOrEmpty()) {
                        timeline.forEachIndexed { index: Int, it: Timeline ->
                            val view = LayoutInflater.from(itemView.context)
                                .inflate(
                                    R.layout.item_accordion_snippet_type1,
                                    null,
                                    false
                                ) as ConstraintLayout
                            val subtitles = it.verticalSubtitles
                            // Marks the final timeline entry, which decides the bottom spacing of
                            // its subtitles below.
                            val isLastItem = index == timeline.size - 1
                            val containerSubTitle: LinearLayout = view.findViewById(R.id.container)
                            if (!subtitles.isNullOrEmpty()) {
                                containerSubTitle.visibility = View.VISIBLE
                                // The last subtitle of every entry except the final one gets loose
                                // bottom padding to separate it from the next row; all others get
                                // nano. For example, with 3 entries of 2 subtitles each, only the
                                // second subtitle of entries 0 and 1 get loose padding.
                                subtitles.forEachIndexed { subtitleIndex, verticalSubtitle ->
                                    val dimensionToUse =
                                        if (subtitleIndex == subtitles.size - 1 && !isLastItem) {
                                            R.dimen.sushi_spacing_loose
                                        } else {
                                            R.dimen.sushi_spacing_nano
                                        }
                                    val zTextView = ZTextView(itemView.context).apply {
                                        setPadding(
                                            0, 0, 0,
                                            itemView.resources.getDimensionPixelOffset(dimensionToUse)
                                        )
                                        gravity = Gravity.TOP
                                        if (verticalSubtitle.prefixIcon == null && verticalSubtitle.suffixIcon == null) {
                                            ViewUtils2.setTextData(
                                                this,
                                                ZTextData.create(
                                                    14,
                                                    verticalSubtitle,
                                                    colorDataToken = R.color.sushi_black
                                                )
                                            )
                                        }
                                    }
                                    // Subtitles stack vertically in the row's own container, which
                                    // is distinct from the holder's container that collects the
                                    // rows.
                                    containerSubTitle.addView(zTextView)
                                }
                            } else {
                                containerSubTitle.visibility = View.GONE
                            }
                            it.imageData?.let {
                                val zRoundedImageView =
                                    view.findViewById<ZRoundedImageView>(com.appsflyer.R.id.icon)
                                UiViewUtils.applyImageDimensions(
                                    zRoundedImageView,
                                    it,
                                    ViewUtils2.getDimensionPixelSize(R.dimen.size_20, itemView.context),
                                    ViewUtils2.getDimensionPixelSize(R.dimen.size_20, itemView.context),
                                    2
                                )

                            }
                            it.connectingLink?.let {
                                val dashedLine = view.findViewById<View>(R.id.dashed_line)
                                // The dashed line's background is assumed to be a LayerDrawable,
                                // and the whole layer is tinted with connectingLink.color; rows
                                // without a connectingLink hide the line.
                                val gradientDrawable = dashedLine.background as LayerDrawable
                                val zColorData = ZColorData.create(it.color)
                                DrawableCompat.setTint(
                                    gradientDrawable,
                                    zColorData.getColor(itemView.context)
                                )
                            } ?: run {
                                view.findViewById<View>(R.id.dashed_line).visibility = View.GONE
                            }
                            // Each row is appended in timeline order, so the display order follows
                            // the list.
                            container.addView(view)
                        }
                    }
                    // A null isExpanded means the card is not collapsible. The chevron is hidden
                    // and the container keeps whatever visibility it already had.
                    if (expanded != null) {
                        icon.visibility = View.VISIBLE
                        updateExpanded(expanded)
                    } else {
                        icon.visibility = View.GONE
                    }
                }
            }?:run {
                // Without content there is nothing to expand, so the chevron, the top separator
                // and the body container are all hidden.
                icon.visibility = View.GONE
                topSeparator.visibility = View.GONE
                container.visibility = View.GONE
            }

        }
    }

    /**
     * Runs for partial updates. Only AccordionType1ExpandPayload with a non-null shouldExpand is
     * acted on, and it calls updateExpanded on the already built rows rather than rebuilding them;
     * other payloads only reach the super call.
     */
    override fun rebindView(
        item: AccordionSnippetDataType1,
        holder: AccordionViewHolder?,
        payloads: MutableList<Any>,
    ) {
        super.rebindView(item, holder, payloads)
        payloads.forEach {
            if (it is AccordionType1ExpandPayload) {
                it.shouldExpand?.let {
                    expanded ->
                    holder?.updateExpanded(expanded = expanded)
                }
            }
        }
    }
}
