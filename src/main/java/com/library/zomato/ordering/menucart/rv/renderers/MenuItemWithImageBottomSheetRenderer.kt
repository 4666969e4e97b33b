/*
 * Renders a menu item inside a bottom sheet. createViewHolder inflates the bottom-sheet item
 * layout and hands the shared listener to each DishWithImageViewHolder. bindView stores the item
 * on the holder and then fills the views from it in order: the veg/non-veg tag, the name, the
 * prices, the description, the stepper margins, the image, the count and the stepper state. When
 * the description is not expanded, it greys and restyles the parts that match the stored search
 * words. It shows the full text when something matched, and otherwise truncates it to three lines.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.viewholders.DishWithImageViewHolder
import com.library.zomato.ordering.offlineSearchManager.alias.data.MatchType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ZImageTagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Registered for MenuItemDataWithImageBottomSheet items. The listener is held here so that every
 * holder this renderer creates shares the same instance.
 */
class MenuItemWithImageBottomSheetRenderer(
    val listener: DishWithImageViewHolder.OfferBottomSheetListener
) : ViewRenderer<MenuItemDataWithImageBottomSheet, DishWithImageViewHolder>(
    MenuItemDataWithImageBottomSheet::class.java
) {
    override fun createViewHolder(parent: ViewGroup): DishWithImageViewHolder {
        return DishWithImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_menu_item_with_image_bottom_sheet,
                parent,
                false
            ),
            listener
        )
    }

    /**
     * Every later read goes through the holder's menuItemData, which is set to item first. A
     * holder reused for another item is therefore rebound completely from the new data.
     */
    override fun bindView(item: MenuItemDataWithImageBottomSheet, holder: DishWithImageViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            menuItemData = item

            // The icon's size is the dimen_16 pixel offset for both width and height. The image
            // comes from the item's primary slug tag.
            vegNonVegIcon?.let { icon ->
                val iconSize = itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_16)
                icon.bindImageTag(
                    ZImageTagData(
                        imageData = menuItemData?.primarySlugTagData?.imageData
                    ),
                    iconSize,
                    iconSize
                )
                vegNonVegIcon?.visibility = View.VISIBLE
            } ?: run { vegNonVegIcon?.visibility = View.GONE }

            ViewUtils2.setTextData(
                dishName,
                ZTextData.create(
                    34,
                    TextData(menuItemData?.name),
                    colorResId = R.color.black
                )
            )

            // After the freebie minimum order value is reached, discountPrice shows in blue and
            // the regular price is struck through. Otherwise the final price is hidden and only
            // the regular price shows. The price is built as currency plus the price truncated by
            // toInt, so "₹" and 199.9 give "₹199".
            if (menuItemData?.hasFreebieMovReached == true) {
                dishFinalPrice?.visibility = View.VISIBLE
                ViewUtils2.setTextData(
                    dishFinalPrice,
                    ZTextData.create(
                        43,
                        TextData(menuItemData?.discountPrice),
                        colorResId = R.color.sushi_blue_500
                    )
                )

                ViewUtils2.setTextData(
                    dishOriginalPrice, ZTextData.create(
                        13,
                        TextData(menuItemData?.currency + menuItemData?.price?.toInt().toString()),
                        colorResId = R.color.sushi_grey_600
                    )
                )
                dishOriginalPrice?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                dishFinalPrice?.visibility = View.GONE
                ViewUtils2.setTextData(
                    dishOriginalPrice, ZTextData.create(
                        13,
                        TextData(menuItemData?.currency + menuItemData?.price?.toInt().toString()),
                        colorResId = R.color.sushi_grey_600
                    )
                )
                // Setting the flags back to 0 removes any strike-through left from an earlier bind
                // of this holder.
                dishOriginalPrice?.paintFlags = 0
            }
            itemInfo?.showFullTextOnClick = true
            // An expanded description is shown plainly with no highlighting. The decoration below
            // runs only for the collapsed case.
            if (menuItemData?.descriptionExpanded == true) {
                itemInfo?.text = menuItemData?.desc
            } else {
                val freeToCharge =
                    menuItemData?.desc?.let { com.zomato.ui.atomiclib.utils.StringUtils.toCharSequence(it) }

                // The result is a pair of the styled text and whether any match range was found.
                // Any exception is logged, reported as a SPAN_EXCEPTION event, and turns the
                // result into null.
                val decoratedTextInfo = try {
                    val originalString =
                        freeToCharge ?: ""
                    val spannableString = SpannableStringBuilder(originalString)
                    // A blank description gets no highlight, so it falls through to the truncated
                    // display path.
                    if (freeToCharge.isNullOrBlank()) {
                        Pair(spannableString, false)
                    } else {
                        // Ranges of the description that match the search words
                        val indices =
                            mutableListOf<Pair<Int, Int>>()
                        val querySearch =
                            menuItemData?.boldWordsName?.get(MatchType.QUERY.value)
                        val alias =
                            menuItemData?.boldWordsName?.get(MatchType.ALIAS.value)
                        val similarSearch =
                            menuItemData?.boldWordsName?.get(MatchType.SIMILAR.value)
                        // Each space-separated query word is matched by its first case-insensitive
                        // occurrence only. For "Paneer Tikka Pizza" and the query "tikka pizza",
                        // this adds the ranges (7,12) and (13,18).
                        querySearch?.split(" ")?.forEach {
                            val start = freeToCharge.toString().lowercase().indexOf(it.lowercase())
                            if (start >= 0) {
                                val end = start + it.length
                                indices.add(Pair(start, end))
                            }
                        }
                        // The alias and similar terms are searched as whole strings rather than
                        // split into words. A value of -1 means absent or not found.
                        val aliasSearchStartIndex = alias?.let { freeToCharge.toString().lowercase().indexOf(it.lowercase()) } ?: -1
                        val similarSearchStartIndex = similarSearch?.let { freeToCharge.toString().lowercase().indexOf(it.lowercase()) } ?: -1

                        // The fallback runs only when no query word matched. An alias match wins
                        // over a similar match, and at most one range is added.
                        if(indices.size == 0) {
                            val index = when {
                                aliasSearchStartIndex >= 0 -> {
                                    val end = aliasSearchStartIndex + alias!!.length
                                    Pair(aliasSearchStartIndex, end)
                                }
                                similarSearchStartIndex >= 0 -> {
                                    val end = similarSearchStartIndex + similarSearch!!.length
                                    Pair(similarSearchStartIndex, end)
                                }
                                else -> {
                                    null
                                }
                            }
                            index?.let { indices.add(it) }
                        }
                        // This flag is taken from the unfiltered list, so it decides the display
                        // mode even if the bounds filter below later drops a range.
                        val hasHighlightedText = indices.size > 0
                        // Only ranges that fit inside the description are styled, which keeps
                        // setSpan within the text length.
                        indices.filter { it.first >= 0 && it.second <= freeToCharge.length }
                            .forEach {
                                val greyColour =
                                    ResourceUtils.a(R.color.sushi_grey_600)
                                spannableString.setSpan(
                                    ForegroundColorSpan(greyColour),
                                    it.first,
                                    it.second,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                                // The code from getTextSizeCode is divided by 10 with integer
                                // division, raised by 3 and multiplied by 100. The result selects
                                // the text appearance resource for the matched range.
                                val size =
                                    (ViewUtils.getTextSizeCode(
                                        TextSizeData(
                                            "medium",
                                            "100"
                                        )
                                    ) / 10 + 3) * 100

                                spannableString.setSpan(
                                    TextAppearanceSpan(
                                        itemView.context,
                                        ViewUtils.getTextAppearanceRes(size)
                                    ),
                                    it.first,
                                    it.second,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                        Pair(spannableString, hasHighlightedText)
                    }
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                    EventRecord.EventRecordBuilder().run {
                        eventName = "SPAN_EXCEPTION"
                        source = "SEARCH_DECORATED_TEXT"
                        message = e.message ?: ""
                        send()
                    }
                    null
                }

                // Text with highlights is set in full. Text without them is truncated to three
                // lines, using the description padding dimension, through setTextTruncatedToLines.
                if (decoratedTextInfo?.second == true) {
                    itemInfo?.text = ListUtils2.orEmptyCharSequence(decoratedTextInfo?.first)
                } else {
                    itemInfo?.setTextTruncatedToLines(
                        ListUtils2.orEmptyCharSequence(decoratedTextInfo?.first),
                        3,
                        ResourceUtils.f(R.dimen.menu_item_image_description_padding)
                            .toFloat()
                    )
                }

                // Description and tail colours are resolved from the item's colour config when the
                // config and each colour are present.
                menuItemData?.menuItemColorConfig?.let {
                    ViewUtils2.resolveColor(itemView.context, it.descriptionTextColor)
                        ?.let { color ->
                            itemInfo?.setTextColor(color.toInt())
                        }
                    ViewUtils2.resolveColor(itemView.context, it.descriptionTailTextColor)
                        ?.let { color ->
                            itemInfo?.tailColor = color.toInt()
                        }
                }
                itemInfo?.tailColor = ResourceUtils.a(R.color.sushi_grey_600)
                itemInfo?.setTextColor(ResourceUtils.a(R.color.sushi_grey_600))
                itemInfo?.textSize = ResourceUtils.f(R.dimen.dimen_4).toFloat()
            }
            // Visibility depends only on whether desc is empty. It applies to both the expanded
            // and collapsed paths.
            itemInfo?.visibility = if (TextUtils.isEmpty(menuItemData?.desc)) View.GONE else View.VISIBLE

            // The stepper container's margins depend on whether the item has an image. With an
            // image it gets the negative base spacing and dimen_0, and without one it gets dimen_0
            // and dimen_12.
            if (!TextUtils.isEmpty(menuItemData?.imageUrl)) {
                ViewUtils2.setMargins(
                    dishStepperContainer,
                    null,
                    R.dimen.sushi_spacing_base_negative,
                    R.dimen.dimen_0
                )
            } else {
                ViewUtils2.setMargins(
                    dishStepperContainer,
                    null,
                    R.dimen.dimen_0,
                    R.dimen.dimen_12
                )
            }
            // No URL gives null image data for dishImage.
            ViewUtils2.setImage(
                dishImage,
                menuItemData?.imageUrl?.let { ImageData(it) },
                null
            )
            // A missing count shows as 0.
            dishStepper?.setCount(menuItemData?.count ?: 0)

            // Active state 0 is used only when the freebie minimum is reached and adding is
            // enabled. Any other combination, including null flags, gives state 1.
            if (menuItemData?.hasFreebieMovReached == true && menuItemData?.addItemEnabled == true) {
                dishStepper?.setActiveState(0)
            } else {
                dishStepper?.setActiveState(1)
            }
        }
    }
}
