/*
 * Binds the header row of a dish customisation sheet from MenuCustomisationHeaderData. It covers
 * the title, up to three subtitles, a dietary icon and tag, a dish tag, a rating in one of several
 * styles, bookmark, share and AR controls, and an optional restaurant card. createViewHolder
 * passes the interaction to the holder, and bindView wires that same interaction into click
 * listeners. bindView does the full pass. rebindView applies only share progress updates. bindView
 * also writes to the data object: it sets the holder's headerData before the rating step reads it,
 * flips truncate on subtitle clicks, and overrides then restores the dish tag font.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.FavButtonClickAction
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationHeaderViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ShareButtonClickAction
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getColorInt
import com.zomato.ui.atomiclib.utils.getDimensionPixelOffset
import com.zomato.ui.atomiclib.utils.getItemAt
import com.zomato.ui.atomiclib.utils.getTextSizeDimen
import com.zomato.ui.atomiclib.utils.getTypeface
import com.zomato.ui.atomiclib.utils.StringUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.AtomicUiUtils
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZIconData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.lib.organisms.snippets.icontext.SocialButtonAnimationConfig

/**
 * Renderer registered for MenuCustomisationHeaderData; the interaction it holds is the single
 * target for expand and AR clicks and is also handed to every holder it creates.
 */
class MenuCustomisationHeaderRenderer(
    val interaction: MenuCustomisationHeaderViewHolder.Interaction
) : ViewRenderer<MenuCustomisationHeaderData, MenuCustomisationHeaderViewHolder>(MenuCustomisationHeaderData::class.java) {

    /**
     * Each optional block below decides the visibility of its own views from the data, so a
     * recycled holder gets most of its views set again on every bind.
     */
    override fun bindView(data: MenuCustomisationHeaderData, holder: MenuCustomisationHeaderViewHolder?) {
        super.bindView(data, holder)

        holder?.apply {
            // Must come first: the solo_star_v2 rating branch reads headerData?.ratingV2Config, so
            // assigning later would make it see the previous row's data.
            headerData = data
            val customizationHelperConfig = data.customizationHelperData?.customisationBottomSheetColorConfig
            if (customizationHelperConfig != null) {
                // With a colour config, a missing colour, a null context or an unresolved colour
                // all fall back to sushi_black for the title and sushi_grey_700 for the first
                // subtitle, the same values as the no-config branch.
                title.setTextColor(ResourceUtils.getContext()?.getColorFromData(customizationHelperConfig.headerColorConfig?.titleTextColor) ?: ResourceUtils.getColor(R.color.sushi_black))
                firstSubtitle.setTextColor(ResourceUtils.getContext()?.getColorFromData(customizationHelperConfig.headerColorConfig?.subtitleTextColor) ?: ResourceUtils.getColor(R.color.sushi_grey_700))
            } else {
                itemView.apply {
                    title.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
                    firstSubtitle.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_700))
                }
            }
            // One 16dp value serves as both width and height of the dietary icon.
            val iconAndTitleSize = getDimensionPixelOffset(R.dimen.dimen_16, itemView.context)
            if (data.shouldShowDietaryTag) {
                // Only the first left image is used; with a null or empty list both iconTag and
                // tagData are null and shouldAppendTextWithSlugImage is false.
                val iconTag = data.leftImages?.firstOrNull()
                val shouldAppendTextWithSlugImage = iconTag?.shouldAppendTextWithSlugImage ?: false
                val tagData = iconTag?.tagData
                // Dietary icon drawn together with its tag text
                if (shouldAppendTextWithSlugImage) {
                    // A fresh TagData carries the image together with text, colours and size, so
                    // the icon view itself shows the label; a pico-sized value is passed as the
                    // fourth bindTag argument.
                    val tagDataForAppend = TagData(image = tagData?.image)
                    tagDataForAppend.tagText = tagData?.tagText
                    tagDataForAppend.borderColor = tagData?.borderColor
                    tagDataForAppend.tagColor = tagData?.tagColor
                    tagDataForAppend.tagColorData = tagData?.tagColorData
                    tagDataForAppend.tagSize = tagData?.tagSize
                    vegNonVegIcon?.bindTag(
                        tagDataForAppend,
                        iconAndTitleSize,
                        iconAndTitleSize,
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico))
                    // Background comes from tagColorData, falling back to sushi_white when it does
                    // not resolve, and is drawn rounded with a micro-sized radius.
                    val background = vegNonVegIcon.context.getColorInt(tagDataForAppend.tagColorData) ?: ContextCompat.getColor(vegNonVegIcon.context, R.color.sushi_white)
                    AtomicUiUtils.setRoundedBackground(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro), background, vegNonVegIcon)
                } else {
                    // Image-only icon; clearing the background removes a rounded background left
                    // by an earlier appended-text bind of this recycled view.
                    vegNonVegIcon.bindTag(TagData(image = tagData?.image), iconAndTitleSize, iconAndTitleSize)
                    vegNonVegIcon.background = null
                }

                // The separate dietary tag appears only when there is text and that text was not
                // already drawn inside the icon, so the label never shows twice.
                if (tagData != null && !tagData.tagText?.text.isNullOrEmpty() && !shouldAppendTextWithSlugImage) {

                    val tagTextSize = tagData.tagText
                    val tagBackground = tagData.tagColorData
                    val tagBorderColor = tagData.borderColor
                    val tagTextColor = tagData.tagColor
                    val tagSize = tagData.tagSize
                    val zTagData = TagData(
                        tagText = tagTextSize,
                        tagColorData = tagBackground,
                        borderColor = tagBorderColor,
                        tagColor = tagTextColor,
                        tagSize = tagSize
                    )
                    // A tag with no font gets medium weight at size 050 before the size and
                    // padding below are derived from it.
                    zTagData.tagText?.font = zTagData.tagText?.font ?: TextSizeData("medium", "050")
                    dietaryTag.setTagData(zTagData)
                    zTagData.tagText?.font?.apply {
                        // Text size is the pixel dimension mapped from the font; padding is micro
                        // horizontally and nano vertically.
                        dietaryTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(getTextSizeDimen(this)))
                        dietaryTag.setPadding(
                            getDimensionPixelOffset(R.dimen.sushi_spacing_micro, itemView.context),
                            getDimensionPixelOffset(R.dimen.sushi_spacing_nano, itemView.context),
                            getDimensionPixelOffset(R.dimen.sushi_spacing_micro, itemView.context),
                            getDimensionPixelOffset(R.dimen.sushi_spacing_nano, itemView.context)
                        )
                    }
                } else {
                    dietaryTag.visibility = View.GONE
                }
            } else {
                vegNonVegIcon.visibility = View.GONE
                dietaryTag.visibility = View.GONE
            }

            // Bind Title
            title.text = data.title
            // Bind Subtitles
            if (data.subtitle2.isNullOrBlank().not()) {
                secondSubtitle.text = data.subtitle2
                secondSubtitle.visibility = View.VISIBLE
            } else {
                secondSubtitle.visibility = View.GONE
            }
            if (data.subtitle3.isNullOrBlank().not()) {
                thirdSubtitle.text = data.subtitle3
                thirdSubtitle.visibility = View.VISIBLE
            } else {
                thirdSubtitle.visibility = View.GONE
            }
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (if (data.subtitle2.isNullOrBlank()) ResourceUtils.getDimensionPixelSize(R.dimen.type23_title_size)
                else ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_700)).toFloat()
            )
            // Copy of the original tag font, restored after binding
            val tagTextSize = TextSizeData(data.tagData?.tagText?.font?.weight, data.tagData?.tagText?.font?.size)
            // Without a ratingV2Config the font is forced to medium/050 on the data object itself,
            // which is why a copy was taken above. When tagData is null, the run block hides
            // dishTag.
            data.tagData?.apply {
                if (data.ratingV2Config == null) {
                    tagText?.font = TextSizeData("medium", "050")
                }
                dishTag.setTagData(this)
                tagText?.font?.apply {
                        dishTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(getTextSizeDimen(this)))
                        // Both branches end up with the same typeface: when the config is null the
                        // font was just set to medium/050, and with a config the data's own font
                        // is used.
                        dishTag.typeface = if (data.ratingV2Config != null) data.tagData?.tagText?.font.getTypeface(dishTag.context) else TextSizeData("medium", "050").getTypeface(dishTag.context)
                        dishTag.setPadding(
                            getDimensionPixelOffset(R.dimen.sushi_spacing_micro, itemView.context),
                            getDimensionPixelOffset(R.dimen.sushi_spacing_nano, itemView.context),
                            getDimensionPixelOffset(R.dimen.sushi_spacing_micro, itemView.context),
                            getDimensionPixelOffset(R.dimen.sushi_spacing_nano, itemView.context)
                        )
                    }
                // Drawable tint comes from the prefix icon colour, then the suffix icon colour,
                // then sushi_white.
                val iconColor = tagText?.prefixIcon?.color ?: tagText?.suffixIcon?.color
                dishTag.compoundDrawableColor = (dishTag.context.getColorInt(iconColor)
                    ?: ContextCompat.getColor(dishTag.context, R.color.sushi_white))
            } ?: run { dishTag.visibility = View.GONE }
            data.tagData?.tagText?.font = tagTextSize

            // Bind rating
            data.rating?.let { dishRatingData ->
                // Parses the rating count tokens; the result is not used
                dishRatingData.totalRatings?.trim()?.split(Regex("\\s"))?.forEach { it.toIntOrNull()?.toInt() }
                // Hidden up front so that only the solo_star_v2 path with some text can show this
                // container.
                ratingInfoContainer?.visibility = View.GONE
                // Requires a non-null count and a value accepted by StringUtils.isValidRating;
                // otherwise only dishRating is hidden, as the container is already GONE.
                if (dishRatingData.totalRatings != null && StringUtils.isValidRating(dishRatingData.value)) {
                    // The solo_star_v2 style replaces the dishRating snippet with ratingValue and
                    // ratingCount, styled by the header's ratingV2Config. If that config's
                    // ratingType differs, nothing is shown.
                    if (dishRatingData.type == RATING_SNIPPET_ITEM_TYPE.solo_star_v2.name) {
                        dishRating.visibility = View.GONE
                        val ratingConfig = headerData?.ratingV2Config
                        ratingValue?.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                        if (ratingConfig?.ratingType == RATING_SNIPPET_ITEM_TYPE.solo_star_v2.name) {
                            val starRatingData = ratingConfig?.ratingData as? StarRatingData
                            val zStarRatingData = ZStarRatingData(
                                StarRatingData().apply {
                                    // A value of 0.0 gives null text. For example, value 0.0 with
                                    // totalRatings "12 ratings" shows only the count. The dish's
                                    // ratingTextColor takes priority over the config colour.
                                    tagText = TextData(
                                        if (dishRatingData.value == 0.0) null else dishRatingData.value.toString(),
                                        dishRatingData.ratingTextColor ?: starRatingData?.tagText?.color,
                                        starRatingData?.tagText?.font,
                                        starRatingData?.tagText?.prefixIcon,
                                        starRatingData?.tagText?.suffixIcon,
                                    )
                                    subtitle = TextData(dishRatingData.totalRatings, starRatingData?.subtitle?.color, starRatingData?.subtitle?.font, starRatingData?.subtitle?.prefixIcon, starRatingData?.subtitle?.suffixIcon)
                                }
                            )
                            // With both texts blank there is nothing to show, so the container
                            // stays hidden.
                            if (zStarRatingData.tagText?.text.isNullOrBlank() && zStarRatingData.subtitle?.text.isNullOrBlank()) {
                                ratingInfoContainer?.visibility = View.GONE
                            } else {
                                ratingInfoContainer?.visibility = View.VISIBLE
                                ratingValue?.setZTextData(zStarRatingData.ratingValue)
                                ratingCount?.setZTextData(zStarRatingData.ratingCount)
                            }
                        }
                    } else {
                        // Every other rating type is drawn through the dishRating snippet view.
                        dishRating.visibility = View.VISIBLE
                        val rating: RatingSnippetItemData?
                        if (dishRatingData.type == RATING_SNIPPET_ITEM_TYPE.tag_v2.name) {
                            // For tag_v2 the helper builds the snippet from the value alone; the
                            // other four arguments are null.
                            rating = MenuCartUIHelper.buildRatingSnippet(
                                dishRatingData.value,
                                null,
                                null,
                                null,
                                null
                            )
                        } else if (dishRatingData.type == RATING_SNIPPET_ITEM_TYPE.solo_star.name) {
                            // solo_star shows the value as text, so 4.2 becomes "4.2", with
                            // totalRatings as the subtitle.
                            val itemValue = RatingSnippetItemData(
                                RATING_SNIPPET_ITEM_TYPE.solo_star.name,
                                ZStarRatingData(
                                    StarRatingData().apply {
                                        value = dishRatingData.value
                                        tagText = TextData(dishRatingData.value.toString())
                                        subtitle = TextData(dishRatingData.totalRatings)
                                    }
                                )
                            )
                            rating = itemValue
                        } else {
                            // Any other type, including a null type, falls back to a bar whose
                            // fill, background and border default to yellow 500, 100 and 300 when
                            // the data omits them.
                            val itemValue =  RatingSnippetItemData(
                                RATING_SNIPPET_ITEM_TYPE.bar.name,
                                BarRatingData().apply {
                                    this.value = dishRatingData.value
                                    this.tagText = TextData(dishRatingData.totalRatings)
                                    this.tagColorData = dishRatingData.ratingFillColor
                                        ?: ColorData("yellow", "500")
                                    this.containerBackgroundColor =
                                        dishRatingData.containerBgColor
                                            ?: ColorData("yellow", "100")
                                    this.containerBorderColor =
                                        dishRatingData.containerBorderColor
                                            ?: ColorData("yellow", "300")
                                }
                            )
                            rating = itemValue
                        }
                        dishRating.setRatingSnippetItem(rating)
                    }
                } else dishRating.visibility = View.GONE
            } ?: run {
                // With no rating data both rating displays are hidden.
                dishRating.visibility = View.GONE
                ratingInfoContainer?.visibility = View.GONE
            }

            val titleTextColorData =  data.customizationHelperData?.customisationBottomSheetColorConfig?.headerColorConfig?.titleTextColor
            val titleTextColor = if(titleTextColorData != null) (titleTextColorData.let {
                ResourceUtils.getContext()?.run {
                    getColorFromData(titleTextColorData)
                }
            } ?: ResourceUtils.getColor(R.color.sushi_black)) else ResourceUtils.getColor(R.color.sushi_black)
            firstSubtitle.apply {
                tailText = (ResourceUtils.getString(R.string.small_read_more))
                truncate = data.truncate
                tailColor = titleTextColor
                setOnClickListener {
                    interaction.onExpandStateChanged(data.truncate)
                    data.truncate = (data.truncate.not())
                }
            }
            // Null or blank subtitle1 hides the view. Otherwise a truncated text with the
            // read-more tail or the full text is shown, depending on truncate.
            data.subtitle1?.takeIf { it.isNotBlank() }?.apply {
                firstSubtitle.visibility = View.VISIBLE
                if (data.truncate) firstSubtitle.setTruncatedText(this) else firstSubtitle.text = this
            } ?: run { firstSubtitle.visibility = View.GONE }

            data.favButton?.buttonConfig?.let {
                // The animation from preferences replaces the button config's animationData on the
                // data object at each bind, even when the preference is null.
                val config: SocialButtonAnimationConfig? = PreferencesManager.getBookmarkAnimConfig()
                it.animationData = config?.animationData
                bookmarkIcon.setData(it)
            }
            // The listener is attached even when favButton is null; the view is then hidden below.
            MenuCartHelper.setSocialActionListener(
                bookmarkIcon,
                FavButtonClickAction(
                    data,
                    this
                )
            )
            if (data.favButton != null) {
                // A null visibilityConfig or flag counts as shown; only an explicit false hides
                // the bookmark. The marked state comes from data.state.
                if (data.favButton?.visibilityConfig?.showOnCustomizationSheet != false) {
                    bookmarkIcon.applyState(data.state == ToggleState.STATE_MARKED, false)
                    bookmarkIcon.visibility = View.VISIBLE
                } else {
                    bookmarkIcon.visibility = View.GONE
                }
            } else {
                bookmarkIcon.visibility = View.GONE
            }

            data.shareButton?.let { shareButtonData ->
                shareButton.setIconData(shareButtonData.buttonConfig?.buttonStateON?.icon)
                // The share listener is bound only when share data exists, but visibility is
                // decided separately below.
                MenuCartHelper.setSocialActionListener(shareContainer, ShareButtonClickAction(this, shareButtonData))
            }
            if (data.shareButton?.buttonConfig?.buttonStateON?.icon != null) {
                // Share is shown only when the ON-state icon exists and showOnCustomizationSheet
                // is not explicitly false.
                if (data.shareButton?.visibilityConfig?.showOnCustomizationSheet != false) {
                    shareContainer.visibility = View.VISIBLE
                } else {
                    shareContainer.visibility = View.GONE
                }
            } else {
                shareContainer.visibility = View.GONE
            }

            // When shouldShowARButton is not true, the AR views are hidden.
            if (data.shouldShowARButton == true) {
                // The click passes arModelsData to the interaction. The listener is set even when
                // that data is null, but the container is then hidden.
                arButtonContainer?.setOnClickListener {
                    interaction.onArButtonClick(data.arModelsData)
                }

                // The AR button is shown only when there are models to display, even if the flag
                // asks for it.
                if (data.arModelsData != null) {
                    arButtonIcon.setZIconData(
                        ZIconData.Companion.create(
                            iconStartIcon = ResourceUtils.getString(R.string.icon_font_wb_ar_icon),
                            iconStartPrimary = R.color.sushi_red_600
                        )
                    )
                    arButton?.setZTextData(
                        ZTextData.Companion.create(
                            22,
                            TextData(
                                text = ResourceUtils.getString(R.string.view_in_ar),
                                suffixIcon = IconData("e92f")
                            ),
                            textColor = R.color.sushi_red_600,
                        )
                    )
                    arButtonIcon?.visibility = View.VISIBLE
                    arButton?.visibility = View.VISIBLE
                    arButtonContainer?.visibility = View.VISIBLE
                } else {
                    arButtonContainer?.visibility = View.GONE
                    arButtonIcon?.visibility = View.GONE
                    arButton?.visibility = View.GONE
                }
            } else {
                arButtonContainer?.visibility = View.GONE
                arButtonIcon?.visibility = View.GONE
                arButton?.visibility = View.GONE
            }

            // The restaurant card is shown only when resCardData exists.
            data.resCardData?.apply {
                headerContainer.visibility = View.VISIBLE
                restaurantTitle.setTextData(ZTextData.Companion.create(data = title))
                // The rating row is shown only for a non-empty snippet list.
                ratingSnippetData?.takeIf { it.isNotEmpty() }?.let { snippets ->
                    restaurantRating?.visibility = View.VISIBLE
                    restaurantRating?.setRatingData(null, snippets)
                } ?: run { restaurantRating?.visibility = View.GONE }

                bottomTrailingTag?.apply {
                    // Missing tag and border colours default to grey 100, written onto the tag
                    // object before binding.
                    tagColorData = tagColorData ?: ColorData("grey", "100")
                    borderColor = borderColor ?: ColorData("grey", "100")
                    timerTag.bindTag(this)
                    timerTag.image.setImageData(this.image, 1.0f, R.dimen.dimen_13)
                    timerTag.setMaxWidthByBias(32)
                    timerTag.visibility = View.VISIBLE
                } ?: run { timerTag.visibility = View.GONE }
            } ?: run { headerContainer.visibility = View.GONE }

            // Extra info and secondary tags are bound last, after all the views above.
            bindAdditionalInfo(data)
            MenuCartUIHelper.bindSecondaryInfoTag(secondaryInfoTagView, data.secondaryInfoDataList)
        }
    }

    /**
     * Inflated with attachToRoot false, since RecyclerView attaches the row itself; the renderer's
     * interaction goes to the holder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MenuCustomisationHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_menu_customisation_header, parent, false
            ),
            interaction
        )
    }

    override fun rebindView(data: MenuCustomisationHeaderData, holder: MenuCustomisationHeaderViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        // Only the first payload is inspected; anything other than a SharePayload is handled by
        // the super call alone.
        when (val payload = getItemAt(0, payloads)) {
            is SharePayload -> {
                holder?.apply {
                    // When hideProgress is false the spinner and button keep their current
                    // visibility; the enabled state is still applied.
                    if (payload.hideProgress) {
                        shareProgress.visibility = View.GONE
                        shareButton.visibility = View.VISIBLE
                    }
                    shareButton.isEnabled = payload.shareEnable
                }
            }
        }
    }
}
