/*
 * Shows one menu item as a rounded white card and turns taps and stepper presses into calls on the
 * optional Interaction. The constructor inflates the layout, looks up the child views once, sizes
 * the card and wires the listeners. After that, setData can be called again and again to rebind
 * the same views. The click and stepper callbacks read itemData only when they fire, so each one
 * reports whichever item was bound most recently.
 */
package com.library.zomato.ordering.smartmenu.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.StarRatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.ZStarRatingData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * interaction is both a constructor parameter and a mutable property; while it is null, every
 * click and stepper event is silently dropped.
 */
class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ,var interaction: Interaction? = null
) :
    FrameLayout(context, attrs, defStyleAttr),
    DataHolder<MenuItemData?> {

    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    var stepper: ZStepper? = null
    private var vegNonVegIcon: ZImageTagView? = null
    private var customizableTextView: ZTextView? = null
    private var ratingItem: RatingSnippetItem? = null
    private var finalPriceView: ZTextView? = null
    private var rootContainer: ViewGroup? = null
    /**
     * Set only when setData receives a non-null item; a null call leaves the previous item in
     * place, so callbacks keep reporting it.
     */
    internal var itemData: MenuItemData? = null

    /**
     * Callbacks for user actions; onMaxQuantityReached receives only the item id and is skipped
     * when the bound item has no id.
     */
    interface Interaction {
        fun onItemClicked(menuItemData: MenuItemData?)
        fun onRemoveClicked(menuItemData: MenuItemData?)
        fun onAddClicked(menuItemData: MenuItemData?)
        fun onMaxQuantityReached(id: String)
    }

    init {
        View.inflate(context, R.layout.layout_smart_menu_item, this)
        rootContainer = findViewById(R.id.root_container)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        stepper = findViewById(R.id.stepper)
        vegNonVegIcon = findViewById(R.id.veg_non_veg_icon)
        customizableTextView = findViewById(R.id.customizable_text)
        ratingItem = findViewById(R.id.dish_rating_item)
        finalPriceView = findViewById(R.id.dish_final_price)

        // Card width is the screen width minus a 12dp margin on each side, then minus a further
        // 16dp. For example, if dimen_12 is 36 px and dimen_16 is 48 px on a 1080 px screen, the
        // width is 1080 - 72 - 48 = 960 px.
        val screenWidth = ViewUtils.getScreenWidth(getContext()) -
                (2 * getResources().getDimensionPixelSize(R.dimen.dimen_12))
        val innerUIPadding = getResources().getDimensionPixelSize(R.dimen.dimen_16)
        val financeLayoutParams = LayoutParams(
            screenWidth - innerUIPadding,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The width is fixed from the computed value, while the height wraps the content.
        layoutParams = financeLayoutParams

        rootContainer?.let {
            // Captures the container's current state so that layout changes made before the next
            // frame, such as the first setData, animate; ordering 0 runs the set's transitions
            // together.
            var transition: TransitionSet = AutoTransition()
            transition.setOrdering(0)
            TransitionManager.beginDelayedTransition(it, transition)
        }
        rootContainer?.let { rootContainer ->
            val cornerRadius = getResources().getDimension(R.dimen.dimen_12)
            val backgroundColor = getResources().getColor(R.color.sushi_color_white)
            ViewUtils.setRoundedRectBackground(cornerRadius, backgroundColor, rootContainer)

            // The click listener is attached to the whole view, not only the container, but it is
            // registered only if the container was found in the layout.
            setOnClickListener { interaction?.onItemClicked(itemData) }
        }

        stepper?.setCountType(1)
        stepper?.setStepperInterface(object : ZStepper.StepperInterface {
            override fun onIncrement() {
                interaction?.onAddClicked(itemData)
            }

            // Fired when the stepper refuses an increment; the id is required, so an item without
            // one produces no callback.
            override fun onIncrementFail() {
                itemData?.id?.let { interaction?.onMaxQuantityReached(it) }
            }

            override fun onDecrement() {
                interaction?.onRemoveClicked(itemData)
            }
        })
    }


    override fun setData(menuItem: MenuItemData?) {
        // A null item changes nothing, and the views keep whatever the previous bind showed.
        menuItem?.let { item ->
            itemData = menuItem
            ViewUtils.setTextData(
                titleView,
                ZTextData.create(
                    34,
                    TextData(item.name),
                    textColorRes = R.color.sushi_grey_900,
                ),
            )

            // Uses the sub-category name if it is non-empty and falls back to the category name
            // otherwise; for example, a sub-category of "" with a category of "Pizzas" gives
            // "Pizzas".
            val subtitleText = if(TextUtils.isEmpty(itemData?.subCategoryName))
                itemData?.categoryName
            else
                itemData?.subCategoryName

            var finalSubtitleTextData = subtitleText
            // When the card count is requested, the item's position in its category is appended,
            // e.g. "Pizzas (3/10)".
            if (itemData?.shouldShowCardCount == true)
                finalSubtitleTextData = subtitleText+" (${itemData?.currentItemCategory.toString()}/${itemData?.totalItemsInCategory.toString()})"
            ViewUtils.setTextData(
                subtitleView,
                ZTextData.create(
                    12,
                    TextData(finalSubtitleTextData),
                    textColorRes = R.color.sushi_grey_600,
                ),
            )

            finalPriceView?.let {
                    ViewUtils.setTextData(
                        it,
                        ZTextData.create(33, TextData(itemData?.discountPrice), textColorRes = R.color.sushi_grey_900),
                    )
            }


            // The customizable label is removed from the layout (GONE) rather than hidden, so it
            // takes no space for plain items.
            if(item.customizable) {
                customizableTextView?.visibility = View.VISIBLE
            } else
                customizableTextView?.visibility = View.GONE

            val imageSize = getResources().getDimensionPixelOffset(R.dimen.dimen_16)
            val primarySlugTagData = item.primarySlugTagData
            val primarySlugImageData = primarySlugTagData?.imageData
            // The tag is shown only when both the tag data and its image exist; the background is
            // cleared after binding so that only the image is drawn.
            if (primarySlugImageData != null && primarySlugTagData != null) {
                vegNonVegIcon?.visibility = View.VISIBLE
                vegNonVegIcon?.let {
                    it.bindTag(
                        TagData(image = primarySlugImageData),
                        imageSize,
                        imageSize,
                    )
                }
                vegNonVegIcon?.background = null
            } else
                vegNonVegIcon?.visibility = View.GONE

            ratingItem?.let {
                // The rating snippet appears only when ListUtils.hasValue accepts the rating. The
                // ratingType then chooses the style: tag_v2 is built by MenuCartUIHelper from the
                // rating alone, solo_star becomes a star snippet, and any other value falls back
                // to a bar snippet built from dishRatingData.
                if (ListUtils.hasValue(itemData?.rating)) {
                    it.visibility = View.VISIBLE
                    val ratingSnippetItemData: RatingSnippetItemData?
                    if (itemData?.ratingType == RATING_SNIPPET_ITEM_TYPE.tag_v2.name) {
                        ratingSnippetItemData = MenuCartUIHelper.buildRatingSnippet(
                            itemData?.rating,
                            null,
                            null,
                            null,
                            null
                        )
                    } else if (itemData?.ratingType == RATING_SNIPPET_ITEM_TYPE.solo_star.name) {
                        ratingSnippetItemData = RatingSnippetItemData(
                            RATING_SNIPPET_ITEM_TYPE.solo_star.name,
                            ZStarRatingData(
                                StarRatingData().apply {
                                    // The numeric star value is parsed from the rating string:
                                    // "4.2" gives 4.2, while a non-numeric string gives null, and
                                    // the raw text is still shown as the tag.
                                    value = itemData?.rating?.toDoubleOrNull()
                                    tagText = TextData(itemData?.rating?.toString())
                                    subtitle = TextData(itemData?.ratingCount)
                                }
                            )
                        )
                    } else
                        ratingSnippetItemData = RatingSnippetItemData(
                            RATING_SNIPPET_ITEM_TYPE.bar.name,
                            BarRatingData().apply {
                                // Without dishRatingData, the bar shows 0.0 with yellow fallback
                                // colours for the fill, background and border.
                                value = itemData?.dishRatingData?.value ?: 0.0
                                tagColorData = itemData?.dishRatingData?.ratingFillColor ?: ColorData("yellow", "500")
                                tagText = TextData(itemData?.dishRatingData?.totalRatings)
                                containerBackgroundColor = itemData?.dishRatingData?.containerBgColor ?: ColorData("yellow", "100")
                                containerBorderColor = itemData?.dishRatingData?.containerBorderColor ?: ColorData("yellow", "300")
                            }
                        )
                    it.setRatingSnippetItem(ratingSnippetItemData)
                }else
                    it.visibility = View.GONE
            }

            // The stepper is enabled only when stepperEnabled is exactly true; false or null
            // disables it.
            if(itemData?.stepperEnabled == true) {
                stepper?.enable()
            } else stepper?.disable()

            // Count and maximum are pushed on every bind, so a rebound view shows this item's
            // quantity and limit rather than the previous item's.
            stepper?.setCount(item.count)
            stepper?.setMaxCount(item.maxQuantity)
        }
    }
}
