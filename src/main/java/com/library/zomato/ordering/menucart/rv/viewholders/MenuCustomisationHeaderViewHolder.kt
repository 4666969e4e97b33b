/*
 * Holds the header views of a menu item customisation screen and builds its expandable
 * additional-info block. bindAdditionalInfo keeps or rebuilds an optional toggle button at index 0
 * of additionalInfoContainer. It then fills additionalViews with fresh allergen text, a wrapping
 * tag layout and calorific text, in that order, and hands off to setAdditionalViews. That method
 * appends those views after the button only when the block is expanded or no button is configured,
 * and it hides the container when there is nothing to add. styleButtonIcon supplies the button's
 * icon and tint, and a tap on the button reports the bound data through
 * Interaction.onHeaderClicked.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ARModelsData
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.widgets.IconWidgetUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.getColorFromColorData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setMarginsRes
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.zomato.ui.lib.snippets.ZImageTagView

class MenuCustomisationHeaderViewHolder(itemView: View, val interaction: Interaction) :
    RecyclerView.ViewHolder(itemView) {
    val headerContainer: LinearLayout = itemView.findViewById(R.id.layout_res_header)
    private val separator: ZSeparator = itemView.findViewById(R.id.seperator)
    val restaurantTitle: ZTextView = itemView.findViewById(R.id.res_title)
    val restaurantRating: RatingSnippetItem = itemView.findViewById(R.id.res_rating)
    val timerTag: ZImageTagView = itemView.findViewById(R.id.timerTag)

    val title: ZTextView = itemView.findViewById(R.id.title)
    val secondSubtitle: ZTextView = itemView.findViewById(R.id.subtitle2)
    val thirdSubtitle: ZTextView = itemView.findViewById(R.id.subtitle3)
    val firstSubtitle: ZTruncatedTextView = itemView.findViewById(R.id.subtitle1)
    val vegNonVegIcon: ZImageTagView = itemView.findViewById(R.id.veg_non_veg_icon)
    val dietaryTag: ZTag = itemView.findViewById(R.id.dietary_tag)
    val dishTag: ZTag = itemView.findViewById(R.id.dish_tag)

    val dishRating: RatingSnippetItem = itemView.findViewById(R.id.dish_rating)
    val ratingInfoContainer: LinearLayout = itemView.findViewById(R.id.rating_info_container)
    val ratingValue: ZTextView = itemView.findViewById(R.id.rating_value)
    val ratingCount: ZTextView = itemView.findViewById(R.id.rating_count)

    val shareButton: ZIconFontTextView = itemView.findViewById(R.id.share_button)
    val shareContainer: FrameLayout = itemView.findViewById(R.id.share_container)
    val shareProgress: ProgressBar = itemView.findViewById(R.id.share_progress)
    val bookmarkIcon: ZIconWithLottie = itemView.findViewById(R.id.bookmark_icon)

    /**
     * Unlike the views above, the AR views are typed nullable, so code touching them must handle
     * layouts that lack them.
     */
    val arButtonContainer: LinearLayout? = itemView.findViewById(R.id.ar_button_container)
    val arButton: ZTextView? = itemView.findViewById(R.id.button_ar)
    val arButtonIcon: ZIconFontTextView? = itemView.findViewById(R.id.button_ar_icon)

    val secondaryInfoTagView: ZImageTagView = itemView.findViewById(R.id.secondary_info_tag_view)
    val additionalInfoContainer = itemView.findViewById<LinearLayout>(R.id.additional_info_container)
    /**
     * Scratch list rebuilt on every bindAdditionalInfo call; its order (allergen text, tags,
     * calorific text) is the order in which the views appear under the button.
     */
    val additionalViews: ArrayList<View> = arrayListOf()
    /**
     * Points at the tag layout made by the latest bind that had tags. Each such bind replaces it
     * with a new FlexboxLayout, and a later bind without tags only hides it.
     */
    var additionalTagsLayout: FlexboxLayout? = null
    var headerData: MenuCustomisationHeaderData? = null
    /**
     * Of these callbacks, only onHeaderClicked is invoked in this class, from the additional-info
     * button.
     */
    interface Interaction {
        fun onAddonsClicked()
        fun onHeaderClicked(data: MenuCustomisationHeaderData)
        fun onSocialButtonClicked(socialButton: SocialButtonData?)
        fun onCountChanged(startScrolledCount: Int)
        fun onSocialButtonPositionClicked(position: Int, socialButton: SocialButtonData?)
        fun onExpandStateChanged(isExpanding: Boolean)
        fun onArButtonClick(arModelsData: ARModelsData?)
        fun onLoginRequired()
    }

    fun setAdditionalViews(
        data: MenuCustomisationHeaderData,
        isViewInflated: Boolean,
    ) {
        // An empty list clears the container, toggle button included, and hides it. The next bind
        // then finds no button at index 0 and builds a new one.
        if (ListUtils.isEmpty(additionalViews)) {
            additionalInfoContainer.removeAllViews()
            additionalInfoContainer.visibility = View.GONE
            return
        }
        val buttonChildPosition = 0
        additionalInfoContainer.visibility = View.VISIBLE
        // isViewInflated is true only when a button is configured, and bindAdditionalInfo has then
        // just placed or kept that button at index 0. childCount is therefore at least 1, and
        // removeViews(1, childCount - 1) strips everything except the button; with 4 children it
        // removes indices 1 to 3.
        if (isViewInflated) {
            val childCount = additionalInfoContainer.childCount
            additionalInfoContainer.removeViews(buttonChildPosition + 1, childCount - 1)
        } else {
            additionalInfoContainer.removeAllViews()
        }
        // When the block is collapsed and has a button, the method stops here so only the button
        // shows. Without a button the views are always added, since nothing could expand them.
        if (data.isAdditionalDataExpanded == false && data.additionalInfoData?.buttonData != null) return
        additionalViews.forEach {
            additionalInfoContainer.addView(it)
        }
    }

    /**
     * Builds the views for the additional-info block and then hands them to setAdditionalViews. If
     * a button is configured and a button is already present at index 0, it is reused and
     * everything after it is dropped. Otherwise the container is rebuilt from scratch, including a
     * fresh button.
     */
    fun bindAdditionalInfo(data: MenuCustomisationHeaderData) {
        val isCustomButtonView = data.additionalInfoData?.buttonData != null
        val buttonChildPosition = 0
        // Only a ZButton at index 0 counts as a previous button; any other first child sends the
        // code down the rebuild path.
        val hasPreviousView = additionalInfoContainer.childCount > 0 &&
            additionalInfoContainer.getChildAt(buttonChildPosition) is ZButton
        // This takes the reuse path only when the data has a button and the container already
        // holds a button at index 0. On a first bind, or when the button was just removed, it falls through and
        // builds the button again.
        if (isCustomButtonView.and(hasPreviousView)) {
            val childCount = additionalInfoContainer.childCount
            additionalInfoContainer.removeViews(buttonChildPosition + 1, childCount - 1)
        } else {
            additionalInfoContainer.removeAllViews()
            // On the rebuild path with no buttonData, the container is simply left empty here.
            data.additionalInfoData?.buttonData?.let { button ->
                ZButton(itemView.context).apply {
                    setButtonData(button, R.dimen.dimen_0)
                    setMarginsRes(
                        top = R.dimen.sushi_spacing_micro,
                        end = R.dimen.sushi_spacing_micro,
                        bottom = R.dimen.sushi_spacing_micro
                    )
                    // Icon and tint are applied only when a new button is built; on the reuse path
                    // the existing button keeps its earlier styling.
                    styleButtonIcon(data, this)
                    layoutParams = LinearLayout.LayoutParams(
                       LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                           // RIGHT maps to END and LEFT to START, so the side follows
                           // right-to-left layouts. Any other alignment, null included, centres
                           // the button.
                           gravity = when(button.buttonAlignment) {
                               ButtonAlignment.RIGHT -> Gravity.END
                               ButtonAlignment.LEFT -> Gravity.START
                               else -> Gravity.CENTER
                           }
                    }
                    // The lambda captures the data of this bind, so a reused button reports the
                    // data from the bind that created it.
                    setOnClickListener {
                        interaction.onHeaderClicked(data)
                    }
                }.also {
                    additionalInfoContainer.addView(it)
                }
            }
        }

        // Custom view setup
        additionalViews.clear()
        // additionalViews was just cleared, so every view appended below is created fresh on this
        // call and nothing from an earlier bind is carried over.
        data.additionalInfoData?.apply {
            // The allergen line is added only when its text is non-null and non-empty; an empty
            // string adds no view.
            val isAllergenContentAvailable = !(this.allergenInfo?.text.isNullOrEmpty())
            if (isAllergenContentAvailable) {
                ZTextView(itemView.context).apply {
                    setTextData(
                        ZTextData.create(
                            type = 22,
                            data = allergenInfo,
                            textColorResId = R.color.sushi_grey_600
                        )
                    )
                    setMarginsRes(
                        top = R.dimen.sushi_spacing_micro,
                        bottom = R.dimen.sushi_spacing_micro
                    )
                }.also {
                    additionalViews.add(it)
                }
            }
        }

        // With no tags, the layout from an earlier bind is hidden and nothing joins
        // additionalViews. Otherwise a new wrapping, left-aligned FlexboxLayout is built for this
        // bind.
        if(ListUtils.isEmpty(data.additionalTagsList)) {
            additionalTagsLayout?.visibility = View.GONE
        } else {
            FlexboxLayout(itemView.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
                setMarginsRes(
                    top = R.dimen.sushi_spacing_micro,
                    bottom = R.dimen.sushi_spacing_micro
                )
            }.also {
                additionalTagsLayout = it
                data.additionalTagsList?.let { list ->
                    if(!ListUtils.isEmpty(list)) {
                        it.visibility = View.VISIBLE
                        it.removeAllViews()
                        // Fills the new layout with tag views from list, using micro horizontal
                        // margins, base vertical margins and multiline support.
                        SnippetTagHelper.addTagViews(
                            it,
                            list,
                            2,
                            hasTagMargin = false,
                            multilineSupport = true,
                            layoutConfigData = LayoutConfigData(
                                marginStart = R.dimen.sushi_spacing_micro,
                                marginEnd = R.dimen.sushi_spacing_micro,
                                marginTop = R.dimen.sushi_spacing_base,
                                marginBottom = R.dimen.sushi_spacing_base
                            ),
                            optionalImageScaleType = ImageView.ScaleType.FIT_CENTER
                        )

                        // The tag layout lands after the allergen text and before the calorific
                        // text.
                        additionalViews.add(it)
                    }
                }
            }
        }

        data.additionalInfoData?.apply {

            // additional info bottom text
            val costForTow = this.calorificText?.text

            // costForTow holds the calorificText text; as with the allergen line, the view is
            // skipped when that text is null or empty.
            if (!costForTow.isNullOrEmpty()) {
                ZTextView(itemView.context).apply {
                    setTextData(
                        ZTextData.create(
                            type = 32,
                            data = calorificText,
                            textColorResId = R.color.sushi_grey_600
                        )
                    )
                    setMarginsRes(
                        top = R.dimen.sushi_spacing_micro,
                        bottom = R.dimen.sushi_spacing_micro
                    )
                }.also {
                    additionalViews.add(it)
                }
            }
        }

        val isCustomButtonAvailable = data.additionalInfoData?.buttonData != null
        // Both flags test the same buttonData, so this is true exactly when a button is
        // configured, and setAdditionalViews then keeps the button at index 0. Example: with a
        // button, allergen text and calorific text set, an expanded block ends as button, allergen
        // text, calorific text, while a collapsed block shows the button only.
        val isAdditionalViewsInflated = isCustomButtonAvailable and isCustomButtonView
        setAdditionalViews(data, isAdditionalViewsInflated)
    }

    fun styleButtonIcon(data: MenuCustomisationHeaderData, button: ZButton) {
        // The expanded state takes the expandedIcon code and the collapsed state the collapsedIcon
        // code; a missing icon gives a null code.
        val iconCode = if (data.isAdditionalDataExpanded) {
            data.additionalInfoData?.expandedIcon?.code
        } else {
            data.additionalInfoData?.collapsedIcon?.code
        }
        IconWidgetUtils.setButtonIconLeft(button, button, iconCode)

        button.compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        // The colour follows the same expanded or collapsed choice and falls back to sushi_black
        // when getColorFromColorData returns null.
        val color = getColorFromColorData(
            itemView.context,
            if (data.isAdditionalDataExpanded) {
                data.additionalInfoData?.expandedIcon?.color
            } else
                data.additionalInfoData?.collapsedIcon?.color
        ) ?: ResourceUtils.getColor(R.color.sushi_black)
        // The tint covers the button's compound drawables, including the left icon set above.
        button.compoundDrawableTintList = ColorStateList.valueOf(color)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
