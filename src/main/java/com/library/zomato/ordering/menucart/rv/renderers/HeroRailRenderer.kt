/*
 * Renders a horizontal rail of dish cards inside one list row. A full bind clears the holder's
 * scroll container and inflates one card per rail item. For each card it points the holder's view
 * fields at that card's children, builds an ImageTextSnippetDataType38 from the item, passes it to
 * holder.bindData and then sets up the stepper. While looping it raises holder.index to the
 * tallest measured card, and afterwards gives every card that same height so the rail lines up.
 * Quantity and bookmark changes later arrive as payloads in rebindView, which finds a card through
 * the item id stored as its view tag.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.viewholders.HeroRailDishViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.HeroRailScrollListener
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZImageTagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetView
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.HorizontalScrollViewWithScrollListener
import com.zomato.ui.lib.utils.UiViewUtils

import kotlin.jvm.internal.Ref

/**
 * The interaction is handed to every view holder this renderer creates, and so reaches every card
 * bound through that holder.
 */
class HeroRailRenderer(val interaction: ImageTextSnippetView.Interaction) :
    ViewRenderer<HeroRailRVData, HeroRailDishViewHolder>(HeroRailRVData::class.java) {

    /**
     * Only the rail shell is inflated here, not attached to the parent; the per-item cards are
     * added to its scroll container in bindView.
     */
    override fun createViewHolder(parent: ViewGroup): HeroRailDishViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.layout_menu_hero_rail_snippet, parent, false)
        return HeroRailDishViewHolder(layout, interaction)
    }

    /**
     * The base bind runs first, before the null and shouldBind checks, so it still runs even when
     * the rail itself is not rebuilt.
     */
    override fun bindView(item: HeroRailRVData, holder: HeroRailDishViewHolder?) {
        super.bindView(item, holder)
        if (holder == null) {
            return
        }
        // shouldBind is set to false at the end of a full bind, so later binds of the same data
        // object return here and leave the existing cards as they are. After that, changes reach
        // the cards only through payloads in rebindView.
        if (!item.shouldBind) {
            return
        }
        holder.heroRailData = item
        // Cards are appended on every full bind, so the old ones must be removed first or the rail
        // would show each dish twice.
        holder.scrollContainer.removeAllViews()
        // Latches to true as soon as any item seen so far has a non-empty description, and never
        // goes back to false.
        var hasDescription = false
        // Collects the item ids in rail order with no separator between them. For example, ids 12
        // and 34 give "1234". The result is used for the impression event and by the scroll
        // listener.
        val sb: StringBuilder = StringBuilder()
        // The running index is written into each item's positionInRail, so the first card gets 0,
        // the next 1, and so on.
        var position = 0
        // Starts from the holder's default and is replaced by any card's description line height
        // that is positive, so the last such card decides the final value.
        var extraSpacing = holder.extraSpacing
        item.heroRailItems.forEach {
            if (!hasDescription) {
                hasDescription = !it.desc.isNullOrEmpty()
            }
            // The description placeholder keeps its space only when some item of the rail has a description.
            val descMockVisibility =
                if (item.heroRailItems.find { !it.desc.isNullOrEmpty() } != null) View.INVISIBLE else View.GONE
            val itemTitles = item.heroRailItems.map { it.name }
            // The measured width is not used further.
            maxOf(
                0,
                UiViewUtils.measureMaxTextWidthSimple(
                    ResourceUtils.getContext(),
                    itemTitles,
                    0.75f,
                    ResourceUtils.dpToPx(R.dimen.sushi_spacing_macro)
                        + ResourceUtils.dpToPx(R.dimen.sushi_spacing_alone).toFloat(),
                    ThemeUtils.getTypefaceFromAttr(R.attr.fontFamilyMedium, ResourceUtils.getContext())!!,
                    ResourceUtils.dpToPx(R.dimen.sushi_textsize_400).toFloat(),
                ),
            )

            // A fresh card view is inflated for each item and attached to scrollContainer further
            // down in the same iteration.
            val view = LayoutInflater.from(holder.itemView.context).inflate(R.layout.layout_menu_hero_rail_snippet_item, null)
            val primaryTag = view.findViewById<ZImageTagView>(R.id.tertiary_pill_tag)
            val additionalTagsContainer = view.findViewById<FlexboxLayout>(R.id.additionalTagsContainer)
            // These holder fields are reassigned on every iteration, so after the loop they point
            // at the last card. The calls below that use them run in the same iteration, so they
            // act on the card just inflated.
            holder.bgImage = view.findViewById(R.id.bg_image)
            holder.bookmarkIcon = view.findViewById(R.id.bookmark_icon)
            holder.descContainer = view.findViewById(R.id.desc_container)
            holder.disclaimerText = view.findViewById(R.id.disclaimer_text)
            holder.dishCustomisation = view.findViewById(R.id.dish_customisation)
            holder.dishDesc = view.findViewById(R.id.dish_desc)
            holder.dishDescMock = view.findViewById(R.id.dish_desc_mock)
            holder.dishRating = view.findViewById(R.id.dish_rating)
            holder.dishRatingAverage = view.findViewById(R.id.dish_rating_average)
            holder.dishRatingCount = view.findViewById(R.id.dish_rating_count)
            holder.dishStepper = view.findViewById(R.id.dish_stepper)
            holder.dishTitle = view.findViewById(R.id.dish_title)
            holder.prevRatingLayout = view.findViewById(R.id.prevRatingLayout)
            holder.previousRatingTag = view.findViewById(R.id.previous_rating_tag)
            holder.ratingContainer = view.findViewById(R.id.rating_container)
            holder.subtitle1 = view.findViewById(R.id.subtitle1)
            holder.subtitle2 = view.findViewById(R.id.subtitle2)
            holder.subtitle3 = view.findViewById(R.id.subtitle3)
            holder.subtitle6 = view.findViewById(R.id.subtitle6)
            holder.textTagsContainer = view.findViewById(R.id.textTagsContainer)
            holder.vegNonVegIcon = view.findViewById(R.id.veg_non_veg_icon)

            // Every card's image gets the same width, taken from the holder.
            holder.bgImage.apply {
                (layoutParams).width = holder.itemWidth
            }

            holder.dishDescMock.visibility = descMockVisibility

            ViewUtils.loadImage(
                holder.bgImage,
                ImageData(
                    url = it.imageUrl,
                    aspectRatio = holder.aspectRatio,
                ),
            )
            ViewUtils.applyCornerRadius(ResourceUtils.dpToPx(R.dimen.corner_radius).toFloat(), 0, holder.bgImage)
            // When there is no primary slug tag, the veg/non-veg icon is bound with a TagData
            // whose image is null, and the pill tag gets null.
            val primarySlugTagData: ZImageTagData? = it.primarySlugTagData
            holder.vegNonVegIcon.apply {
                val tagSize = holder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_16)
                bindTag(
                    TagData(image = primarySlugTagData?.imageData),
                    tagSize,
                    tagSize,
                )
            }
            primaryTag?.apply {
                bindImageTag(primarySlugTagData)
            }
            // takeIf turns an empty list into null, so an empty list and a missing list both take
            // the branch that hides the container.
            val additionalTags = it.additionalTags?.takeIf { tags -> tags.isNotEmpty() }
            if (additionalTags != null) {
                additionalTagsContainer.visibility = View.VISIBLE
                // Each tag text that has no font of its own gets medium/100. Null tags are skipped
                // here and then dropped by filterNotNull before the tag views are built.
                additionalTags.forEach { tag ->
                    val defaultFontSize = TextSizeData("medium", "100")
                    tag?.tagText?.apply {
                        font = tag?.tagText?.font ?: defaultFontSize
                    }
                }
                SnippetTagHelper.addTagViews(
                    additionalTagsContainer,
                    additionalTags.filterNotNull(),
                    2,
                    multilineSupport = false,
                )
            } else {
                additionalTagsContainer.visibility = View.GONE
            }
            val btnColorConfig = it.menuItemColorConfig

            // The item's text tags are copied into a new mutable list so the primary slug tag can
            // go in front without touching the item's own list. For example, [A, B] with primary
            // tag P becomes [P, A, B].
            val tags = it.textTags.orEmpty().toMutableList()
            if (primarySlugTagData != null) {
                tags.add(
                    0,
                    TagData(
                        primarySlugTagData.textData,
                        tagColorData = primarySlugTagData.tagObjectData?.tagColorData,
                        borderColor = primarySlugTagData.tagObjectData?.borderColor,
                        tagColor = primarySlugTagData.tagObjectData?.tagColor,
                        tagSize = primarySlugTagData.tagObjectData?.tagSize,
                    ),
                )
            }

            // All colours and fonts below fall back to fixed defaults when the item's colour
            // config, or the field inside it, is null. An item with no config therefore gets a
            // white background with a grey 200 border.
            val type38Data =
                ImageTextSnippetDataType38(
                    bgImageData = null,
                    titleData =
                    TextData(
                        text = it.name,
                        color = btnColorConfig?.nameTextColor,
                    ),
                    titleData2 = MenuCartUIHelper.getUnitPriceData(it),
                    titleData3 =
                    TextData(
                        text = it.discountPrice,
                        color = btnColorConfig?.priceColorConfig?.textColor ?: ColorData("black", "100"),
                        font = TextSizeData("medium", "200"),
                    ),
                    titleData4 =
                    TextData(
                        text = it.discountTag,
                        color = ColorData("blue", "400"),
                        font = TextSizeData("medium", "200"),
                    ),
                    subtitleData =
                    TextData(
                        text = it.desc,
                        color = btnColorConfig?.descriptionTextColor ?: ColorData("grey", "600"),
                        font = TextSizeData("regular", "100"),
                    ),
                    topRightTagsData =
                    if (!it.footerTags.isNullOrEmpty()) {
                        // The top-right text is chosen in order. It is the first footer tag's
                        // title when any footer tags exist, otherwise the holder's customisable
                        // label when the item is customizable, otherwise an empty TextData.
                        it.footerTags?.firstOrNull()?.title
                    } else if (it.customizable) {
                        holder.customisableLabel
                    } else {
                        TextData("")
                    },
                    subtitle2Data =
                    TextData(
                        text = it.menuName ?: it.categoryName,
                        color = ColorData("grey", "500"),
                        font = TextSizeData("medium", "200"),
                    ),
                    topRightTagData = null,
                    imageTagData = TagData(TextData(it.discountTag)),
                    bottomLeftImageData = null,
                    ratingData =
                    it.dishRatingData?.let { rating ->
                        if (rating.value > 0) {
                            // A rating is built only when dishRatingData exists and its value is
                            // above 0; a value of 0 gives null. The tag_v2 type is built from the
                            // item's rating field, and every other type becomes a bar rating that
                            // shows the rating count as its text.
                            when (it.ratingType) {
                                RATING_SNIPPET_ITEM_TYPE.tag_v2.name -> MenuCartUIHelper.buildRatingSnippet(it.rating, null, null, null, null)
                                else -> {
                                    RatingSnippetItemData(
                                        ratingType = RATING_SNIPPET_ITEM_TYPE.bar.name,
                                        ratingData =
                                        BarRatingData().apply {
                                            value = rating.value
                                            tagText = TextData(it.ratingCount, btnColorConfig?.ratingColorConfig?.textColor)
                                            shouldShowRatingText = true
                                            // The bar fill falls back to yellow 500 when the
                                            // rating carries no fill colour.
                                            tagColorData = rating.ratingFillColor ?: ColorData("yellow", "500")
                                            containerBackgroundColor = rating.containerBgColor
                                            containerBorderColor = rating.containerBorderColor
                                        },
                                    )
                                }
                            }
                        } else {
                            null
                        }
                    },
                    actionButtonData = null,
                    heroElementData = null,
                    progressBarData = null,
                    subtitle4Data = null,
                    bgColor = btnColorConfig?.bgColor ?: ColorData("white", "100"),
                    borderColor = btnColorConfig?.borderColor ?: ColorData("grey", "200"),
                    menuItemData = it,
                    tags = tags,
                    shouldShowTextTags = true,
                    bookmarkId = it.item.bookmarkId,
                    bookmarkButtonToggleChecked = it.bookmarkButtonToggleState == ToggleState.STATE_MARKED,
                    subtitle3Data = it.footerTags?.firstOrNull()?.title,
                )

            // The card view itself is passed in so the holder can bind the snippet data into this
            // card.
            holder.bindData(
                view,
                type38Data,
                btnColorConfig,
                it.likeSocialButtonData,
            )

            // The count type defaults to 1 when stepperType is null. The current count is pushed
            // only into an enabled stepper, while the maximum is set in both cases.
            holder.dishStepper.apply {
                MenuCartUIHelper.applyStepperColors(holder.itemView.context, this, it.menuItemColorConfig?.stepperColorConfig)
                setCountType(it.stepperType ?: 1)
                if (it.stepperEnabled) {
                    enable()
                    setCount(it.count, false)
                } else {
                    disable()
                }
                setMaxCount(it.maxQuantity)
            }

            // This tag is how rebindView finds the card again through findViewWithTag. That lookup
            // returns the first view whose tag matches, so items sharing an id would all update
            // the first card.
            view.tag = it.id
            // The bookmark placeholder is shown only for items that carry like-social button data.
            view.findViewById<FrameLayout>(R.id.bookmark_button_dummy).apply {
                visibility = if (it.likeSocialButtonData != null) View.VISIBLE else View.GONE
            }
            holder.scrollContainer.addView(view)
            sb.append(it.id)
            it.positionInRail = position

            // The rating layout's height is added only for items that have rating data; for others
            // it counts as 0.
            val rating = if (it.dishRatingData != null) view.findViewById<View>(R.id.rating_layout).measuredHeight else 0
            val bgHeight =
                UiViewUtils.measureViewHeight(
                    view.context,
                    view.findViewById<View>(R.id.containerView),
                    ResourceUtils.dpToPxInt(R.dimen.sushi_spacing_femto),
                )

            // Keeps the tallest card height seen so far and adds microSpacing on every iteration,
            // so the spacing adds up per card. For example, with index 0 and microSpacing 4, a
            // first card measuring 300 gives 304. A second card measuring 280 then gives max(280,
            // 304) + 4 = 308.
            holder.index = maxOf(bgHeight + rating + ResourceUtils.dpToPxInt(R.dimen.sushi_spacing_micro), holder.index) + holder.microSpacing

            extraSpacing = if (holder.dishDesc.lineHeight > 0) holder.dishDesc.lineHeight else extraSpacing

            position++
        }

        // When no item has a description, the cards have no description line, and the height grows
        // by the scaled line spacing instead. For example, extraSpacing 40 and scaleFactor 0.9 add
        // 36, after truncation by toInt.
        if (!hasDescription) {
            holder.index += (extraSpacing * holder.scaleFactor).toInt()
        }

        // Every card's containerView is forced to the final index, so all cards in the rail share
        // one height.
        val containerCount: Int = holder.scrollContainer.childCount
        for (pos in 0 until containerCount) {
            val view: View = holder.scrollContainer.getChildAt(pos).findViewById<View>(R.id.containerView)
            CrystalUtils.setViewHeight(holder.index, view)
        }

        // The layout is requested again so the heights just set take effect.
        holder.scrollContainer.requestLayout()

        // A single impression event is sent per full bind, carrying all rail item ids joined
        // together.
        ZTracker.trackO2MenuHeroImpression("O2MenuHeroItemImpression", sb.toString())

        // firstMove and isTouching are mutable boxes shared with the scroll listener. They are
        // created fresh on each full bind, so the listener's state starts over with every rebuild.
        val hsv = holder.itemView.findViewById<HorizontalScrollViewWithScrollListener>(R.id.hsv)
        val firstMove = Ref.BooleanRef()
        val isTouching = Ref.BooleanRef()

        hsv.setOnScrollChangedListener(
            HeroRailScrollListener(
                firstMove,
                sb,
                hsv,
                isTouching,
            ),
        )
        // Marks this data object as bound, so the guard at the top skips it from now on.
        item.shouldBind = false
    }

    /**
     * Applies targeted updates to cards that are already built instead of rebuilding the rail.
     * This matters because full binds of the same data return early once shouldBind is false.
     */
    override fun rebindView(
        item: HeroRailRVData,
        holder: HeroRailDishViewHolder?,
        payloads: MutableList<Any>,
    ) {
        super.rebindView(item, holder, payloads)

        for (obj in payloads) {
            when (obj) {
                is MenuItemPayload -> {
                    // For a quantity payload, the first rail item with the payload id whose card
                    // has a stepper gets its stored count updated, and its stepper set to that
                    // quantity. The stepper call passes true here, where the full bind passes
                    // false. return@apply ends the scan after that first match.
                    holder
                        ?.apply {
                            heroRailData?.heroRailItems?.forEach {
                                if (it.id == obj.id && itemView.findViewWithTag<View>(obj.id)?.findViewById<ZStepper>(R.id.dish_stepper) != null) {
                                    it.count = obj.qty
                                    itemView.findViewWithTag<View>(obj.id)?.findViewById<ZStepper>(R.id.dish_stepper)?.apply {
                                        setCount(obj.qty, true)
                                    }
                                    return@apply
                                }
                            }
                        }
                }
                is MenuItemFavPayload -> {
                    // Only an explicit false skips the payload. A null shouldUpdateUI still goes
                    // on to update the bookmark.
                    if (obj.shouldUpdateUI == false) continue
                    holder
                        ?.apply {
                            heroRailData?.heroRailItems?.forEach {
                                if (it.id == obj.itemId) {
                                    // The item's bookmark state changes only when its card and
                                    // bookmark icon are found. The state is stored on the item
                                    // first, and then the icon is set from it.
                                    itemView.findViewWithTag<View>(obj.itemId)?.findViewById<ZIconWithLottie>(R.id.bookmark_icon)?.let { bookmarkIcon ->
                                        it.bookmarkButtonToggleState = obj.state
                                        bookmarkIcon.applyState(it.bookmarkButtonToggleState == ToggleState.STATE_MARKED, true)
                                        return@apply
                                    }
                                }
                            }
                        }
                }
            }
        }
    }
}
