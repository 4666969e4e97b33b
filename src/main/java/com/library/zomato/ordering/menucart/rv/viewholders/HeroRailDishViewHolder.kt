/*
 * Binds one ImageTextSnippetDataType38 into a dish card made of the view fields this holder
 * declares. bindData fills the title, subtitles and description, then chooses between the
 * tag-style and the bar-style rating. It also picks a disclaimer or a customisation line, wires or
 * disables the stepper and bookmark, adds text tags and paints the card background. Every lateinit
 * view is read by bindData, so all of them must be assigned before it runs, or Kotlin throws
 * UninitializedPropertyAccessException. Optional colors from the item data or MenuItemColorConfig
 * replace the built-in sushi palette only when they resolve.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.MenuItemColorConfig
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.rv.data.HeroRailRVData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.getDimenPixel
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setBackgroundWithBorder
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.bindTextData
import com.zomato.ui.atomiclib.utils.setTextDataWithOptions
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetType39View
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * The interaction passed in is not read by the shown code. Stepper and bookmark callbacks are
 * built per bind from this holder and the bound item.
 */
class HeroRailDishViewHolder(itemView: View, var interaction: ImageTextSnippetView.Interaction) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var screenWidth: Int = ViewUtils.getScreenWidth()
    /**
     * Full screen width minus base spacing on both sides minus a fifth of the screen. For example,
     * a 1080 px screen with 16 px base spacing gives 1080 - 32 - 216 = 832 px.
     */
    var itemWidth: Int =
        screenWidth - ResourceUtils.getDimenPixelSize(R.dimen.sushi_spacing_base) * 2 - screenWidth / 5

    lateinit var dishTitle: ZTextView
    lateinit var dishRatingAverage: ZMenuRating
    lateinit var dishStepper: ZStepper
    lateinit var dishCustomisation: ZTextView
    lateinit var subtitle1: ZTextView
    lateinit var subtitle2: ZTextView
    lateinit var dishRatingCount: ZTextView
    lateinit var dishDesc: ZTruncatedTextView
    lateinit var roundedImage: ZRoundedImageView
    lateinit var bgImage: ZRoundedImageView
    lateinit var dishDescMock: ZTruncatedTextView
    lateinit var vegNonVegIcon: ZImageTagView
    lateinit var bookmarkIcon: ZIconWithLottie
    lateinit var disclaimerText: ZTextView
    lateinit var dishRating: RatingSnippetItem
    lateinit var ratingContainer: LinearLayout
    lateinit var prevRatingLayout: LinearLayout
    lateinit var previousRatingTag: RatingSnippetItem
    lateinit var descContainer: FrameLayout
    lateinit var textTagsContainer: FlexboxLayout
    lateinit var subtitle3: ZTextView
    lateinit var subtitle6: ZTextView
    lateinit var imageTagView: ZImageTagView
    lateinit var heroRailData: HeroRailRVData
    lateinit var truncatedSubtitle: ZTruncatedTextView
    var index: Int = 0
    val aspectRatio = 1.33f
    val scaleFactor = 0.7
    val maxDescLines = 2
    /**
     * Same value as maxDescLines, exposed through a getter.
     */
    val maxDescriptionLines: Int
        get() = maxDescLines
    val extraSpacing: Int = ResourceUtils.getDimenPixelSize(R.dimen.sushi_spacing_extra)
    val microSpacing: Int = ResourceUtils.getDimenPixelSize(R.dimen.sushi_spacing_micro)

    val customisableLabel = TextData(
        text = ResourceUtils.getString(R.string.menu_item_customizable),
        color = ColorData("grey", "500")
    )

    val scrollContainer = itemView.findViewById<View>(R.id.scroll_container) as LinearLayout

    /**
     * Reads every field of rvType inside apply, so bare names such as ratingData or tags are item
     * properties. It sets visibility explicitly in both branches of most checks, so a recycled
     * holder does not keep the previous item's state.
     */
    fun bindData(
        view: View,
        rvType: ImageTextSnippetDataType38,
        colorConfig: MenuItemColorConfig?,
        socialButtonData: SocialButtonData?
    ) {
        rvType.apply {
            dishTitle.setTextData(
                ZTextData.Companion.create(
                    34,
                    zTextData = this.titleData,
                    maxLines = 3
                )
            )
            subtitle2.bindTextData(this.subtitle2Data)
            subtitle1.setTextDataWithOptions(
                data = ZTextData.Companion.create(
                    12,
                    zTextData = this.subtitleData,
                    textColorId = R.color.sushi_grey_500
                )
            )
            subtitle3.bindTextData(this.subtitle3Data)
            subtitle6.setTextData(
                data = ZTextData.Companion.create(
                    22,
                    zTextData = this.subtitle6Data,
                    textColorId = R.color.sushi_grey_600,
                    maxLines = 1
                )
            )

            // Expandable mode drops the view's own show-full-text behaviour. A tap instead toggles
            // maxLines between 2 and Int.MAX_VALUE: a collapsed description at 2 opens fully, and
            // any other value collapses back to 2.
            if (shouldExpandDescription == true) {
                dishDesc.showFullTextOnClick = false
                dishDesc.setOnClickListener {
                    // Switches between the collapsed and the full description
                    dishDesc.maxLines = if (dishDesc.maxLines == maxDescLines) Int.MAX_VALUE else maxDescLines
                }

                // Starts collapsed, with a null description shown as empty text.
                dishDesc.setMaxLines(maxDescLines)
                dishDesc.setTextWithSuffix(
                    TextData(text = subtitle4Data?.text ?: ""),
                    false,
                    null,
                    0f
                )
                // The text layout exists only after the view is laid out, so the check is posted.
                // A five-line description becomes clickable, while a two-line one does not, since
                // 2 is not greater than maxDescLines.
                view.post {
                    // The description only reacts to clicks when it is cut off
                    val layout = dishDesc.layout
                    dishDesc.isClickable = layout != null && layout.lineCount > maxDescLines
                }
            } else {
                // Non-expandable descriptions use the standard text binding with no click toggle.
                dishDesc.setTextData(ZTextData.Companion.create(22, subtitle4Data))
            }

            // A config color that does not resolve leaves the current text and tail colors
            // unchanged.
            var color = resolveColor(view.context, colorConfig?.descriptionTextColor)
            if(color != null)
                dishDesc.setTextColor(color)
            color = resolveColor(view.context, colorConfig?.descriptionTailTextColor)
            if(color != null)
                dishDesc.tailColor = color
            // The container hides whenever the bound description text is empty, whichever branch
            // produced it.
            descContainer.visibility = if (!TextUtils.isEmpty(dishDesc.text)) View.VISIBLE else View.GONE

            // The bookmark appears only when social button data is passed in. The animation from
            // preferences is copied into the item's button config before setData, so the icon
            // receives it.
            if (socialButtonData != null) {
                bookmarkButtonConfig?.animationData =
                    PreferencesManager.getBookmarkAnimConfig()?.animationData
                bookmarkButtonConfig?.apply {
                    bookmarkIcon.setData(this)
                }
                bookmarkIcon.applyState(this.bookmarkButtonToggleChecked, false)
                bookmarkIcon.visibility = View.VISIBLE
            } else {
                bookmarkIcon.visibility = View.GONE
            }

            // Tag-v2 ratings use the snippet item alone and hide the average, count and bar
            // container.
            if (ratingData?.ratingType == RATING_SNIPPET_ITEM_TYPE.tag_v2.name) {
                dishRatingAverage.visibility = View.GONE
                dishRatingCount.visibility = View.GONE
                ratingContainer.visibility = View.GONE
                dishRating.setRatingSnippetItemWithVisibility(ratingData)
            } else {
                // For other rating types, the snippet item is hidden and the bar rating shows only
                // when the rating value is non-null. Otherwise, the average stays hidden while the
                // count and container keep their earlier visibility.
                dishRating.visibility = View.GONE
                dishRatingAverage.visibility = View.GONE
                val filterParameterData = ratingData?.ratingData as? RatingData
                if (filterParameterData?.value != null) {
                    dishRatingAverage.visibility = View.VISIBLE
                    dishRatingCount.visibility = View.VISIBLE
                    dishRatingCount.text = filterParameterData.tagText?.text
                    with(ratingContainer) {
                        dishRatingAverage.setRatingData(
                            BarRatingData().apply {
                                // The value is known to be non-null here, and a missing tag color
                                // falls back to yellow 500.
                                value = filterParameterData.value ?: 0.0
                                tagColorData = filterParameterData.tagColorData
                                    ?: ColorData("yellow", "500")
                            }
                        )
                        visibility = View.VISIBLE

                        // Background and border come from the rating only when it is a
                        // BarRatingData with those colors. Otherwise, they fall back to yellow 050
                        // and yellow 300.
                        setBackgroundWithBorder(
                            color = resolveColor(
                                itemView.context,
                                (filterParameterData as? BarRatingData)?.containerBackgroundColor
                            ) ?: ContextCompat.getColor(view.context, R.color.sushi_yellow_050),
                            cornerRadius = view.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
                                .toFloat(),
                            borderColor = resolveColor(
                                itemView.context,
                                (filterParameterData as? BarRatingData)?.containerBorderColor
                            ) ?: ContextCompat.getColor(view.context, R.color.sushi_yellow_300),
                            borderWidth = view.resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                        )
                        setPadding(
                            getDimenPixel(R.dimen.sushi_spacing_micro, itemView.context),
                            getDimenPixel(R.dimen.sushi_spacing_pico, itemView.context),
                            getDimenPixel(R.dimen.sushi_spacing_micro, itemView.context),
                            getDimenPixel(R.dimen.sushi_spacing_pico, itemView.context)
                        )
                    } ?: dishRatingAverage.setRatingData(filterParameterData)
                }
            }

            // previous rating container
            previousRatingdata?.let {
                // The previous rating is shown only when its value is non-null. Nothing here hides
                // prevRatingLayout otherwise.
                val ratingObject = it.ratingData as? RatingData
                if (ratingObject?.value != null) {
                    previousRatingTag.setRatingSnippetItem(it)
                    prevRatingLayout.visibility = View.VISIBLE
                }
            }

            // title followup text rv
            if (subtitle7Data != null) {
                // A disclaimer, when present, takes the place of the customisation line. The two
                // never show together.
                disclaimerText.visibility = View.VISIBLE
                dishCustomisation.visibility = View.GONE
                disclaimerText.setTextData(
                    ZTextData.create(
                        21,
                        subtitle7Data,
                        textColorId = R.color.sushi_grey_600
                    )
                )
            } else {
                disclaimerText.visibility = View.GONE
                dishCustomisation.visibility = View.VISIBLE
                dishCustomisation.setTextData(ZTextData.create(21, subtitle5Data))
            }

            // Inactive items are dimmed to 30 percent alpha and get a disabled stepper with no
            // click listener. Active items restore full alpha, and only they get the stepper
            // listener and bookmark click listener.
            if (isInActive != null && isInActive == true) {
                ViewUtils2.setAlphaExcludingViews(itemView as? ViewGroup, 0.3f)
                dishStepper.disable()
                dishStepper.setOnClickListener(null)
            } else {
                ViewUtils2.setAlphaExcludingViews(itemView as? ViewGroup, 1f)
                dishStepper.enable()
                dishStepper.setStepperInterface(Type38StepperListener(this@HeroRailDishViewHolder, rvType))
                val listener = MenuTabCallbacks(this@HeroRailDishViewHolder,rvType)
                MenuCartHelper.setIconClickListener(bookmarkIcon, listener)
            }

            // Clears the stepper add button's background if that child exists.
            dishStepper.findViewById<View>(R.id.button_add)?.let {
                it.setBackgroundResource(0)
            }

            if (this.tags.isNullOrEmpty()) {
                textTagsContainer.visibility = View.GONE
            } else {
                textTagsContainer.visibility = View.VISIBLE
                tags?.forEach {
                    // Gives tags with no font a medium 100 size and keeps any font already set.
                    it?.tagText?.font = it?.tagText?.font ?: TextSizeData("medium", "100")
                }
                // The non-null assertion holds because the empty and null case returned to the
                // other branch.
                ImageTextSnippetType39View.addTags(textTagsContainer, tags!!)
            }

            // card background color
            view.findViewById<View>(R.id.hero_rail_snippet_container).apply {
                // Falls back to a white card with a grey 200 border when the item colors do not
                // resolve.
                ViewUtils.setCardBackground(
                    this,
                    resolveColor(view.context, bgColor) ?: ResourceUtils.getColor(R.color.sushi_white),
                    ResourceUtils.getDimenFloat(R.dimen.corner_radius),
                    resolveColor(view.context, borderColor)
                        ?: ResourceUtils.getColor(R.color.sushi_grey_200),
                    ResourceUtils.getDimenPixelStroke(R.dimen.sushi_stoke_width_small)
                )
            }
        }
    }
}
