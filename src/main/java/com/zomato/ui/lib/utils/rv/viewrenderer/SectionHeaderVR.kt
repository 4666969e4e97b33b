/*
 * Renders a section header row in a recycler list: bindView fills a SectionHeaderViewHolder from
 * the item's SectionHeaderData, setting the title, two subtitles, the right and center images, a
 * bottom button, a pancake strip and an optional icon/tag/rating row. Holders are recycled, so
 * each optional part is shown, hidden or cleared on every bind, not only when its data is present.
 * The optional row is built once per holder, and its child views are cached on the holder for
 * later binds.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.appsflyer.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.LoadMoreHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.toGravity
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.OffsetRemovable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.pancake.ZPancakeData
import com.zomato.ui.lib.organisms.snippets.pancake.ZPancakeItem
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SectionHeaderViewHolder

/**
 * The header listener is only handed to each created holder; the renderer itself never calls it.
 */
class SectionHeaderVR(val headerListener: SectionHeaderViewHolder.SectionHeaderListener? = null) :
    ViewRenderer<SectionHeaderVR.Data, SectionHeaderViewHolder>(Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): SectionHeaderViewHolder =
        SectionHeaderViewHolder(parent, headerListener)

    /**
     * Base binding runs first; then item is stored in sectionData, which the pancake block below
     * reads back.
     */
    override fun bindView(item: Data, vh: SectionHeaderViewHolder?) {
        super.bindView(item, vh)
        vh?.apply {
            this.sectionData = item

            val subtitleText = item.data.subtitle?.text

            // The raw subtitle string, possibly null, becomes the subtitle's content description
            // further down.
            val subtitleTiled = subtitleText

            val iconData = item.data.icon
            val tagData = item.data.tagData
            val ratingData = item.data.ratingData

            // Any one of icon, tag or rating is enough to show the row. With none of them, a row
            // inflated by an earlier bind is hidden, and a holder that never had the row skips
            // inflation entirely.
            if (iconData != null || tagData != null || ratingData != null) {
                // Icon, tag and rating live in a flow layout that is inflated on first use
                if (flowLayout == null) {
                    // The child views found here are kept on the holder, so the null check above
                    // limits this lookup to the first bind that needs the row.
                    val inflatedView = topContainerStub.inflate()
                    flowLayout = inflatedView as? FlowLayout
                    iconText = (flowLayout as? ViewGroup)?.findViewById(R.id.icon)
                    ratingItem = (flowLayout as? ViewGroup)?.findViewById(com.application.zomato.R.id.ratingSnippet)
                    tag = (flowLayout as? ViewGroup)?.findViewById(com.application.zomato.R.id.tag)
                    flowLayout?.setPaddingDimens(bottom = com.application.zomato.R.dimen.sushi_spacing_macro)
                    flowLayout?.visibility = View.VISIBLE

                    // Reassigning the same params object after changing its gravity makes the
                    // rating view apply vertical centering inside the flow layout.
                    val layoutParams: ViewGroup.LayoutParams? = ratingItem?.layoutParams
                    (layoutParams as? FlowLayout.LayoutParams)?.gravity = Gravity.CENTER_VERTICAL
                    ratingItem?.layoutParams = layoutParams

                }

                // Needed for recycled holders whose previous item hid the row in the else branch
                // below.
                flowLayout?.visibility = View.VISIBLE

                val tagDataFinal = ZTagData.Companion.create(
                    tagData,
                    com.application.zomato.R.color.sushi_white,
                    tagType = 0
                )

                iconText?.setIconData(iconData)
                tag?.setZTagDataWithVisibility(tagDataFinal)

                // Rating visibility is reset on every bind so that a recycled holder does not keep
                // showing an earlier item's rating.
                if (ratingData != null) {
                    ratingItem?.setRatingSnippetItem(ratingData)
                    ratingItem?.visibility = View.VISIBLE
                } else {
                    ratingItem?.visibility = View.GONE
                }
            } else {
                flowLayout?.visibility = View.GONE
            }
            title.setTextData(
                ZTextData.Companion.create(
                    36,
                    item.data.title,
                    textColorRes = com.application.zomato.R.color.sushi_black
                )
            )
            // With no pancake, a centered title gets wrap/wrap params. Otherwise a title whose
            // width is currently WRAP_CONTENT gets width 0 and weight 1 to fill the row, and null
            // keeps the current params. Example: a centered title leaves the width at
            // WRAP_CONTENT, so a later left-aligned item on that holder switches to width 0,
            // weight 1. After that the width is 0, and the params stay until a centered,
            // pancake-free item arrives.
            val layoutParams = when {
                item.data.pancakeViewData == null -> when {
                    item.data.title?.alignment == TextData.ALIGNMENT.center.name -> LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    title.layoutParams.width == LinearLayout.LayoutParams.WRAP_CONTENT ->
                        LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    else -> null
                }

                title.layoutParams.width == LinearLayout.LayoutParams.WRAP_CONTENT ->
                    LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                else -> null
            }
            layoutParams?.let { title.layoutParams = it }
            // Text gravity follows the title's own alignment string, separately from the container
            // alignment set near the end.
            title.gravity = toGravity(item.data.title?.alignment)
            subtitle.setTextData(
                ZTextData.Companion.create(
                    13,
                    item.data.subtitle,
                    textColorRes = com.application.zomato.R.color.sushi_grey_600
                ),
                View.GONE
            )
            subtitle.contentDescription = subtitleTiled
            subtitle.gravity = toGravity(item.data.subtitle?.alignment)
            subtitle.compoundDrawablePadding =
                itemView.resources.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_micro)
            subtitle2.setTextData(
                ZTextData.Companion.create(
                    13,
                    item.data.subtitle2,
                    textColorRes = com.application.zomato.R.color.sushi_grey_700
                )
            )
            rightImage.setImageData(item.data.rightImage, 1f)
            ZButton.setButtonData(bottomButton, item.data.bottomButton)

            // A null pancake passes null to setData, and null items map to a null list; each item
            // keeps only its background color.
            pancakeView.setData(sectionData?.data?.pancakeViewData?.let {
                ZPancakeData(
                    titleData = ZTextData.Companion.create(
                        21,
                        it.titleData,
                        textColorRes = com.application.zomato.R.color.sushi_grey_500
                    ),
                    maxLimit = it.maxLimit,
                    items = it.items?.map {
                        ZPancakeItem(
                            bgColor = ZColorData.Companion.create(it.bgColor)
                        )
                    }
                )
            })
            val buttonData = item.data.bottomButton
            // A button without a click action has its listener cleared, so a recycled holder never
            // fires the previous item's click.
            if (buttonData?.clickAction != null) {
                bottomButton.setOnClickListener { listener?.onBottomButtonClicked(item) }
            } else {
                bottomButton.setOnClickListener(null)
            }
            // Only the exact string "center" centers the container; null or any other value aligns
            // it to start.
            titleSubtitleContainer.gravity =
                if (item.data.alignment != "center") Gravity.START else Gravity.CENTER_HORIZONTAL
            centerImage.setImageData(item.data.bgImage, null)
        }
    }

    /**
     * Row item wrapping the header data with the spacing, position, background and offset fields
     * that the list interfaces require; position defaults to Int.MIN_VALUE.
     */
    data class Data(
        val data: SectionHeaderData,
        val letterSpacing: Float? = null,
        override var spacingConfiguration: SpacingConfiguration? = null,
        override var position: Int = Int.MIN_VALUE,
        override var bgColor: ColorData? = null,
        override var shouldRemoveOffset: Boolean? = null
    ) : BaseTrackingData(), UniversalRvData, SpacingConfigurationHolder, LoadMoreHolder, BackgroundColorHolder,
        OffsetRemovable
}
