/*
 * Binds the rows of a choose-one customisation group, where each helper styles one
 * CheckableTextRow for one ZMenuItem. The helpers cover layout and name, price text, subtitle and
 * disabled state, and text colours, and the caller passes each row in. Price text goes through
 * formatPrice, either as a delta from a given base price or as the full price, and out-of-stock
 * items are tinted from an OutOfStockConfig. setupCheckView centres the row vertically, and
 * bindSubtitle sets its own alignment, so calling bindSubtitle afterwards replaces the centring
 * whenever a subtitle is present.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomisationBottomSheetColorConfig
import com.library.zomato.ordering.data.OutOfStockConfig
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.ChooseOneCustomisationData
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.views.CheckableTextRow
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.molecules.ViewSpacingUtils
import com.zomato.ui.atomiclib.molecules.ZCheckableStripRadioGroup
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Holds the group's radio strip; every bind helper takes the row to style as a parameter, so one
 * holder styles many rows.
 */
class ChooseOneViewHolder2(
    itemView: View,
    val listener: CustomisationListener?
) : RecyclerView.ViewHolder(itemView) {

    val radioGroup: ZCheckableStripRadioGroup = itemView.findViewById(R.id.radio_group)
    var customisationData: ChooseOneCustomisationData? = null

    interface CustomisationListener {
        fun onSelected(chooseOneGroupData: ZMenuGroup, position: Int)
    }

    fun setupCheckView(checkableTextRow: CheckableTextRow, item: ZMenuItem) {
        checkableTextRow.apply {
            setCompoundTextAppearance(R.style.MenuCustomizationCheckStyle)
            setSecondaryTextAppearance(R.style.MenuCustomizationCheckStyle)
            // The base spacing goes on the end side for a reversed layout and on the start side
            // otherwise.
            if (reverseLayout) {
                ViewSpacingUtils.setMargins(this, end = ResourceUtils.h(R.dimen.sushi_spacing_base))
            } else {
                ViewSpacingUtils.setMargins(this, start = ResourceUtils.h(R.dimen.sushi_spacing_base))
            }
            setPrimaryText(item.name)
            setControlColor(ResourceUtils.a(R.color.sushi_red_400))
            alignCenterVertical()
        }
    }

    fun bindSecondaryText(
        checkableTextRow: CheckableTextRow,
        data: ChooseOneCustomisationData,
        item: ZMenuItem,
        itemPrice: Double,
        config: OutOfStockConfig?
    ) {
        // In delta mode the row shows the difference from itemPrice: a 150.0 item against a 120.0
        // base gives formatPrice(30.0), and equal prices give 0.0, which formatPrice turns into an
        // empty string.
        if (data.enableDeltaPriceCustomisation) {
            val text = formatPrice(item.price - itemPrice, data)

            // Tinting needs both a hidden item and a config; the colour comes from
            // config.inActiveColor, falls back to grey 600 when that does not resolve, and the
            // span covers the whole text.
            if (!item.isVisible && config != null) {
                val spannableString = SpannableString(text)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ViewUtils2.getColorFromData(
                            itemView.context,
                            config.inActiveColor
                        ) ?: ResourceUtils.a(R.color.sushi_grey_600)
                    ), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The plain string is set first and the tinted spannable is applied to the same
                // view after it.
                checkableTextRow.setSecondaryText(spannableString.toString())
                checkableTextRow.setSpannableToSecondaryTextView(spannableString)
            } else {
                checkableTextRow.setSecondaryText(text)
            }
        } else {
            // When a prefix text exists, the formatted prefix is passed as strikeText and the full
            // price as originalText; config may be null on this path and is passed through
            // unchanged.
            if (item.displayPriceEntities?.prefixText?.text?.isNotEmpty() == true) {
                val finalPrice = formatPrice(item.price, data)
                // An absent prefix entity is formatted as an empty string.
                val tagString = item.displayPriceEntities?.prefixText.let { it ->
                    ViewUtils2.getFormattedText(
                        checkableTextRow.context,
                        it?.text ?: "",
                    )
                }
                checkableTextRow.setOutOfStockText(
                    strikeText = tagString?.toString(),
                    originalText = finalPrice,
                    outOfStockConfig = config,
                    isOutOfStock = !item.isVisible
                )
            } else {
                // Without a prefix, the full price is shown and tinted the same way as in the
                // delta branch.
                val text = formatPrice(item.price, data)
                if (!item.isVisible && config != null) {
                    val spannableString = SpannableString(text)
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ViewUtils2.getColorFromData(
                                itemView.context,
                                config.inActiveColor
                            ) ?: ResourceUtils.a(R.color.sushi_grey_600)
                        ), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    checkableTextRow.setSecondaryText(spannableString.toString())
                    checkableTextRow.setSpannableToSecondaryTextView(spannableString)
                } else {
                    checkableTextRow.setSecondaryText(text)
                }
            }
        }
    }

    /**
     * Returns true only when a non-empty subtitle was bound, which is also when the row switches
     * to top alignment.
     */
    fun bindSubtitle(
        item: ZMenuItem,
        checkableTextRow: CheckableTextRow,
        config: OutOfStockConfig?
    ): Boolean {
        var isSubtitlePresent = false
        // The offer's display title has priority, then subtitle1Data, and the empty string is used
        // when neither exists.
        val text = item.offerData?.displayOnlyTitle?.text
            ?: item.displayPriceEntities?.subtitle1Data?.text
            ?: ""

        // This flag looks only at subtitle1Data, so it is true even when the offer title was the
        // text chosen above.
        checkableTextRow.shouldIgnoreCustomFontInSubtitle = (
            !item.displayPriceEntities?.subtitle1Data?.text.isNullOrEmpty()
        )

        // A missing disabled text becomes an empty string, and both bottom values are null when no
        // config is given.
        checkableTextRow.updateState(
            item.isVisible, item.disabledText?.text ?: "", text,
            bottomText = config?.itemSubtitle,
            bottomTextColor = config?.inActiveColor
        )

        if (text.isEmpty()) {
            checkableTextRow.alignCenterVertical()
        } else {
            checkableTextRow.alignTop(
                cbSpacingRes = R.dimen.sushi_spacing_femto,
                secondimgSpacingRes = R.dimen.sushi_spacing_base
            )
            isSubtitlePresent = true
        }
        return isSubtitlePresent
    }

    /**
     * Applies configured colours when one resolves, otherwise theme colours plus a typeface
     * choice.
     */
    fun bindTextColors(checkableTextRow: CheckableTextRow, item: ZMenuItem, config: CustomisationBottomSheetColorConfig.GroupColorConfig.ItemColorConfig?) {
        itemView.context?.let { context ->
            val textColor = ViewUtils2.getColorFromData(
                context,
                if (item.isSelected) config?.activeTextColor else config?.inactiveTextColor
            )
            if(textColor != null) {
                checkableTextRow.apply {
                    setPrimaryTextColor(textColor.toInt())
                    setSecondaryTextColor(textColor.toInt())
                    // This return leaves bindTextColors itself, so the fallback below is skipped;
                    // on this path the compound button colour and typeface are left as they were.
                    return
                }
            }
        }
        // Fallback to theme colours when no configured colour resolves
        checkableTextRow.apply {
            val isSelected = item.isSelected
            setPrimaryTextColor(ResourceUtils.c(android.R.attr.textColorPrimary))
            setSecondaryTextColor(ResourceUtils.c(android.R.attr.textColorPrimary))
            setCompoundButtonTextColor(ResourceUtils.c(android.R.attr.textColorPrimary))
            setTextViewTypeFace(
                when {
                    isSelected && item.isVisible -> 1
                    else -> 0
                }
            )
        }
    }

    companion object {
        /**
         * A price of exactly 0.0 yields an empty string; any other value goes to
         * ZUtil.getDisplayPrice with the data's currency, suffix flag and delta flag.
         */
        fun formatPrice(itemPrice: Double, data: ChooseOneCustomisationData): String =
            if (itemPrice == 0.0) "" else
                ZUtil.getDisplayPrice(
                    data.currency,
                    itemPrice,
                    data.isCurrencySuffix,
                    data.enableDeltaPriceCustomisation
                )
    }

}
