/*
 * Turns a list of payment section items into the flat row list for a promo eligibility sheet:
 * optional section headers, then one option row for each card, bank, wallet, UPI, UPI collect,
 * bank transfer, pay on delivery or generic payment method object found on each item. Items are
 * walked in input order. The first item marked "1" inserts the eligible header and the first item
 * marked "0" inserts the ineligible header, each at most once. Every row gets divider and clip
 * flags from its index in the input and from whether it directly follows a header, so consecutive
 * rows draw as one rounded block. Before each header is added, trimLastItemClipping rewrites the
 * previous row's flags to close that block. linkingUrl and linkingToken are read only while
 * expandable rows are built, so they must be set before buildPaymentOptions is called.
 */
package payments.zomato.paymentkit.promoforward.recyclerview.multieligible

import android.app.Application
import android.content.res.Resources
import android.text.TextUtils
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.PaymentListRow.ExpandableOptionRow
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.PaymentListRow.PaymentOptionRow
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.PaymentListRow.PromoHeaderRow
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.ui.android.utils.CommonLib
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.createExpandablePaymentOption

/**
 * Holds the inputs for building the rows. sectionItems, and each element of it, may be null.
 * bottomSheetData supplies the header titles and colors. application is used for resource and
 * theme lookups.
 */
class PromoEligibleOptionsBuilder(
    val sectionItems: List<SectionDataItem?>?,
    val bottomSheetData: BottomSheetData?,
    val application: Application
) {
    /**
     * Corner radius passed to every option row and expandable row, read as a dimension value
     * through ResourceUtils.
     */
    val macroSpacing = ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
    /**
     * Stroke width passed to every row. Unlike macroSpacing, it is read as a whole pixel size.
     */
    val picoSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
    /**
     * Taken once at construction and used for the eligible header's fallback color and the chevron
     * icon strings.
     */
    val resources: Resources = application.resources

    /**
     * Passed with linkingUrl into createExpandablePaymentOption for link_wallet and add_vpa rows.
     * Both are null unless the caller assigns them before building.
     */
    var linkingToken: String? = null
    var linkingUrl: String? = null

    /**
     * Builds a new list on every call, and a null sectionItems gives an empty list. Rows keep
     * input order with at most two headers. An item that carries several payment types yields
     * several rows, all with the same flags.
     */
    fun buildPaymentOptions(): java.util.ArrayList<PaymentListRow> {
        val items = java.util.ArrayList<PaymentListRow>()
        // A single instance is shared as the margin config of every option row built below. Its
        // arguments are positional.
        val layoutConfigData = LayoutConfigData(
            0,
            0,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base
        )

        // These guards keep each header to one insertion. With items marked 1, 0, 1, the third
        // item gets no new header and its row follows the ineligible rows.
        var promoEligibleHeaderAdded = false
        var promoInEligibleHeaderAdded = false
        // index is the position in sectionItems. It counts null items and items that produce no
        // row, and it drives the first and last clip decisions below.
        sectionItems?.forEachIndexed { index, item ->
            item?.let { sectionDataItem ->
                val sectionItem: SectionDataItem? = sectionDataItem.takeIf {
                    // Items whose isPromoEligible is null or empty skip the header step but still
                    // produce rows. Values other than "1" and "0" also skip it.
                    it.isPromoEligible != null && !TextUtils.isEmpty(it.isPromoEligible)
                }

                sectionItem?.let {
                    // Example: for items marked 1, 1, 0, the eligible header goes in before index
                    // 0 and the ineligible header before index 2.
                    if (it.isPromoEligible == "1" && !promoEligibleHeaderAdded) {
                        // This runs before the header is added, so it rewrites the last option
                        // row, if there is one, and never the new header.
                        trimLastItemClipping(items)
                        items.add(
                            PromoHeaderRow(
                                TextHeaderData(
                                    id = 1,
                                    title = bottomSheetData?.promoEligibleSubtext ?: "",
                                    titleTextAppearance = R.style.PaymentsTextAppearance_Payments_SemiBold_AllCaps_ThirteenSp,
                                    titleTextColor =
                                        if (!TextUtils.isEmpty(bottomSheetData?.promoEligibleSubtextColor)) {
                                            // A non-empty color string from bottomSheetData takes
                                            // priority. Otherwise the blue resource color is used.
                                            CommonLib.parseColor(bottomSheetData?.promoEligibleSubtextColor)
                                        } else {
                                            resources.getColor(R.color.sushi_blue_500)
                                        },
                                    letterSpacing = ResourceUtils.getFloat(R.dimen.letter_spacing_1),
                                    layoutConfigData =
                                        if (items.isEmpty())
                                        {
                                            // A header at the very top of the list gets no extra
                                            // spacing. Later headers get top spacing to set them
                                            // apart from the block above.
                                            null
                                        }
                                        else
                                        {
                                            LayoutConfigData(
                                                spacingLayoutTop = R.dimen.sushi_spacing_extra
                                            )
                                        }
                                )
                            )
                        )
                        promoEligibleHeaderAdded = true
                    } else if (it.isPromoEligible == "0" && !promoInEligibleHeaderAdded) {
                        // Closes the rows that come before the ineligible group in the same way as
                        // before the eligible header.
                        trimLastItemClipping(items)
                        items.add(
                            PromoHeaderRow(
                                TextHeaderData(
                                    id = 2,
                                    title = bottomSheetData?.promoInEligibleSubtext ?: "",
                                    titleTextAppearance = R.style.PaymentsTextAppearance_Payments_SemiBold_AllCaps_ThirteenSp,
                                    titleTextColor =
                                        if (!TextUtils.isEmpty(bottomSheetData?.promoEnEligibleSubtextColor)) {
                                            CommonLib.parseColor(bottomSheetData?.promoEnEligibleSubtextColor)
                                        } else {
                                            // The fallback here is the theme's colorAccent
                                            // attribute, resolved against the application, and not
                                            // a fixed resource color as for the eligible header.
                                            // The color field name from BottomSheetData is used as
                                            // it stands.
                                            ThemeUtils.resolveColor(com.appsflyer.R.attr.colorAccent, application)
                                        },
                                    letterSpacing = ResourceUtils.getFloat(R.dimen.letter_spacing_1),
                                    layoutConfigData =
                                        if (items.isEmpty())
                                        {
                                            null
                                        }
                                        else
                                        {
                                            // A non-first ineligible header also gets a small
                                            // bottom spacing, which the eligible header does not.
                                            LayoutConfigData(
                                                spacingLayoutTop = R.dimen.sushi_spacing_extra,
                                                spacingLayoutBottom = R.dimen.sushi_spacing_micro
                                            )
                                        }
                                )
                            )
                        )
                        promoInEligibleHeaderAdded = true
                    }
                }

                // Clip flags group consecutive rows into rounded blocks between headers
                val isRowJustAfterHeader = items.lastOrNull() is PromoHeaderRow
                // Rows from the last input index show no divider. trimLastItemClipping also turns
                // the divider off for the row that closes a group before a header.
                val showDivider = index != (sectionItems.size - 1)
                // Top rounding applies to the first input item, or to a row that opens a group
                // under a header, unless that row is also the last item.
                val shouldClipTop = index == 0 || (isRowJustAfterHeader && index != (sectionItems.size - 1))
                // Bottom rounding applies only to the last input item, and only when it does not
                // sit directly under a header.
                val shouldClipBottom = index == (sectionItems.size - 1) && !isRowJustAfterHeader
                // True for every row that is neither top-clipped, bottom-clipped nor last, which
                // means the middle rows of a block. Example with three eligible items: index 0
                // (after its header) gets clipTop, index 1 gets shouldClipTopBottom, and index 2
                // gets shouldClipBottom.
                val shouldClipTopBottom = !(shouldClipBottom || shouldClipTop || index == (sectionItems.size - 1))
                // True only when none of the three flags is set. Checked case by case, that
                // happens only for the last item when it sits directly under a header and is not
                // at index 0.
                val shouldBeNormal = !(shouldClipBottom || shouldClipTop || shouldClipTopBottom)

                // Each payment type below is checked on its own, so an item with several non-null
                // types adds one row per type. status becomes true only when the card's status
                // equals 1.
                sectionDataItem.card?.let { itemCard ->
                    items.add(
                        PaymentOptionRow(
                            PaymentOption(
                                id = itemCard.cardId.toLong(),
                                imageUrl = itemCard.imageUrl,
                                title = itemCard.cardName,
                                subtitle = itemCard.subtitle,
                                subtitleColour = itemCard.subtitleColor,
                                description = itemCard.description,
                                descriptionColour = itemCard.descriptionColor,
                                rightIcon = resources.getString(R.string.icon_font_chevron_right_large),
                                status = itemCard.status == 1,
                                optionType = PaymentOptionType.CARD,
                                action = sectionDataItem.action,
                                refreshingLoader = false,
                                optionObject = itemCard,
                                shouldShowDivider = showDivider,
                                shouldClipTop = shouldClipTop,
                                shouldClipBottom = shouldClipBottom,
                                shouldClipTopBottom = shouldClipTopBottom,
                                noClip = shouldBeNormal,
                                cornerRadius = macroSpacing,
                                strokeWidth = picoSpacing,
                                marginConfigLayoutData = layoutConfigData
                            )
                        )
                    )
                }

                // Bank rows use the same mapping as cards, with the bank id converted to Long and
                // the BANK type.
                sectionDataItem.bank?.let {  itemBank ->
                    items.add(
                        PaymentOptionRow(
                            PaymentOption(
                                id = itemBank.id.toLong(),
                                imageUrl = itemBank.imageUrl,
                                title = itemBank.name,
                                subtitle = itemBank.subtitle,
                                subtitleColour = itemBank.subtitleColor,
                                description = itemBank.description,
                                descriptionColour = itemBank.descriptionColor,
                                rightIcon = resources.getString(R.string.icon_font_chevron_right_large),
                                status = itemBank.status == 1,
                                optionType = PaymentOptionType.BANK,
                                action = sectionDataItem.action,
                                refreshingLoader = false,
                                optionObject = itemBank,
                                shouldShowDivider = showDivider,
                                shouldClipTop = shouldClipTop,
                                shouldClipBottom = shouldClipBottom,
                                shouldClipTopBottom = shouldClipTopBottom,
                                noClip = shouldBeNormal,
                                cornerRadius = macroSpacing,
                                strokeWidth = picoSpacing,
                                marginConfigLayoutData = layoutConfigData
                            )
                        )
                    )
                }

                // Wallet rows use the display text with balance as the title and convert wallet_id
                // to Long.
                sectionDataItem.wallet?.let {  itemWallet ->
                    items.add(
                        PaymentOptionRow(
                            PaymentOption(
                                id = itemWallet.wallet_id.toLong(),
                                imageUrl = itemWallet.walletImage,
                                title = itemWallet.displayTextWithBalance,
                                subtitle = itemWallet.subtitle,
                                subtitleColour = itemWallet.subtitleColor,
                                description = itemWallet.description,
                                descriptionColour = itemWallet.descriptionColor,
                                rightIcon = resources.getString(R.string.icon_font_chevron_right_large),
                                status = itemWallet.status == 1,
                                optionType = PaymentOptionType.WALLET,
                                action = sectionDataItem.action,
                                refreshingLoader = false,
                                optionObject = itemWallet,
                                shouldShowDivider = showDivider,
                                shouldClipTop = shouldClipTop,
                                shouldClipBottom = shouldClipBottom,
                                shouldClipTopBottom = shouldClipTopBottom,
                                noClip = shouldBeNormal,
                                cornerRadius = macroSpacing,
                                strokeWidth = picoSpacing,
                                marginConfigLayoutData = layoutConfigData
                            )
                        )
                    )
                }

                // UPI rows pass upiId through without conversion, and use an empty title when
                // displayName is null.
                sectionDataItem.upi?.let {  itemUPI ->
                    items.add(
                        PaymentOptionRow(
                            PaymentOption(
                                id = itemUPI.upiId,
                                imageUrl = itemUPI.imageUrl,
                                title = itemUPI.displayName ?: "",
                                subtitle = itemUPI.subtitle,
                                subtitleColour = itemUPI.subtitleColor,
                                description = itemUPI.description,
                                descriptionColour = itemUPI.descriptionColor,
                                rightIcon = resources.getString(R.string.icon_font_chevron_right_large),
                                status = itemUPI.status == 1,
                                optionType = PaymentOptionType.UPI,
                                action = sectionDataItem.action,
                                refreshingLoader = false,
                                optionObject = itemUPI,
                                shouldShowDivider = showDivider,
                                shouldClipTop = shouldClipTop,
                                shouldClipBottom = shouldClipBottom,
                                shouldClipTopBottom = shouldClipTopBottom,
                                noClip = shouldBeNormal,
                                cornerRadius = macroSpacing,
                                strokeWidth = picoSpacing,
                                marginConfigLayoutData = layoutConfigData
                            )
                        )
                    )
                }


                // UPI collect rows use vpaID as the id and turn a null image URL or name into an
                // empty string.
                sectionDataItem.upiCollect?.let {  itemUPICollect ->
                    items.add(
                        PaymentOptionRow(
                            PaymentOption(
                                id = itemUPICollect.vpaID,
                                imageUrl = itemUPICollect.imageUrl ?: "",
                                title = itemUPICollect.name ?: "",
                                subtitle = itemUPICollect.subtitle,
                                subtitleColour = itemUPICollect.subtitleColor,
                                description = itemUPICollect.description,
                                descriptionColour = itemUPICollect.descriptionColor,
                                rightIcon = resources.getString(R.string.icon_font_chevron_right_large),
                                status = itemUPICollect.status == 1,
                                optionType = PaymentOptionType.UPI_COLLECT,
                                action = sectionDataItem.action,
                                refreshingLoader = false,
                                optionObject = itemUPICollect,
                                shouldShowDivider = showDivider,
                                shouldClipTop = shouldClipTop,
                                shouldClipBottom = shouldClipBottom,
                                shouldClipTopBottom = shouldClipTopBottom,
                                noClip = shouldBeNormal,
                                cornerRadius = macroSpacing,
                                strokeWidth = picoSpacing,
                                marginConfigLayoutData = layoutConfigData
                            )
                        )
                    )
                }

                // Bank transfer rows follow the bank mapping under the BANK_TRANSFER type.
                sectionDataItem.bankTransfer?.let {  itemBankTransfer ->
                    items.add(
                        PaymentOptionRow(
                            PaymentOption(
                                id = itemBankTransfer.id.toLong(),
                                imageUrl = itemBankTransfer.imageUrl,
                                title = itemBankTransfer.name,
                                subtitle = itemBankTransfer.subtitle,
                                subtitleColour = itemBankTransfer.subtitleColor,
                                description = itemBankTransfer.description,
                                descriptionColour = itemBankTransfer.descriptionColor,
                                rightIcon = resources.getString(R.string.icon_font_chevron_right_large),
                                status = itemBankTransfer.status == 1,
                                optionType = PaymentOptionType.BANK_TRANSFER,
                                action = sectionDataItem.action,
                                refreshingLoader = false,
                                optionObject = itemBankTransfer,
                                shouldShowDivider = showDivider,
                                shouldClipTop = shouldClipTop,
                                shouldClipBottom = shouldClipBottom,
                                shouldClipTopBottom = shouldClipTopBottom,
                                noClip = shouldBeNormal,
                                cornerRadius = macroSpacing,
                                strokeWidth = picoSpacing,
                                marginConfigLayoutData = layoutConfigData
                            )
                        )
                    )
                }

                // status is nullable here, and a null status counts as false.
                sectionDataItem.payOnDelivery?.let {  itemPayOnDelivery ->
                    items.add(
                        PaymentOptionRow(
                            PaymentOption(
                                id = itemPayOnDelivery.id.toLong(),
                                imageUrl = itemPayOnDelivery.imageUrl,
                                title = itemPayOnDelivery.displayName,
                                subtitle = itemPayOnDelivery.subtitle,
                                subtitleColour = itemPayOnDelivery.subtitleColor,
                                description = itemPayOnDelivery.description,
                                descriptionColour = itemPayOnDelivery.descriptionColor,
                                rightIcon = resources.getString(R.string.icon_font_chevron_right_large),
                                status = itemPayOnDelivery.status != null && itemPayOnDelivery.status == 1,
                                optionType = PaymentOptionType.PAY_ON_DELIVERY,
                                action = sectionDataItem.action,
                                refreshingLoader = false,
                                optionObject = itemPayOnDelivery,
                                shouldShowDivider = showDivider,
                                shouldClipTop = shouldClipTop,
                                shouldClipBottom = shouldClipBottom,
                                shouldClipTopBottom = shouldClipTopBottom,
                                noClip = shouldBeNormal,
                                cornerRadius = macroSpacing,
                                strokeWidth = picoSpacing,
                                marginConfigLayoutData = layoutConfigData
                            )
                        )
                    )
                }

                // A generic payment method object becomes either an expandable row or a plain
                // option row, depending on the item's action string.
                sectionDataItem.paymentMethodObject?.let {  itemPaymentMethodObject ->
                    if (sectionDataItem.action == "link_wallet" || sectionDataItem.action == "add_vpa") {
                        // The arguments are positional and in a different order from
                        // PaymentOption's: clipTop, clipTopBottom, clipBottom, then pico spacing
                        // before macro spacing. Any edit must keep to
                        // createExpandablePaymentOption's parameter order. Two nulls are passed
                        // for parameters this builder does not set.
                        items.add(
                            ExpandableOptionRow(createExpandablePaymentOption(
                                itemPaymentMethodObject,
                                sectionDataItem.action,
                                linkingUrl,
                                linkingToken,
                                null,
                                null,
                                showDivider,
                                shouldClipTop,
                                shouldClipTopBottom,
                                shouldClipBottom,
                                picoSpacing,
                                macroSpacing,
                                shouldBeNormal))
                        )
                    } else {
                        // The chevron points down when the object has UPI collect linking data or
                        // wallet linking data, with either one being non-null enough, and points
                        // right otherwise.
                        items.add(
                            PaymentOptionRow(
                                PaymentOption(
                                    id = itemPaymentMethodObject.id.toLong(),
                                    imageUrl = itemPaymentMethodObject.imageUrl,
                                    title = itemPaymentMethodObject.displayText,
                                    subtitle = itemPaymentMethodObject.subtitle,
                                    subtitleColour = itemPaymentMethodObject.subtitleColor,
                                    description = itemPaymentMethodObject.description,
                                    descriptionColour = itemPaymentMethodObject.descriptionColor,
                                    rightIcon = application.resources.getString(
                                        if ((if (itemPaymentMethodObject.upiCollectLinkingData != null) itemPaymentMethodObject.upiCollectLinkingData else itemPaymentMethodObject.walletLinkingData) != null) R.string.icon_font_chevron_down_large else R.string.icon_font_chevron_right_large
                                    ),
                                    shouldShowDivider = showDivider,
                                    shouldClipTop = shouldClipTop,
                                    shouldClipBottom = shouldClipBottom,
                                    shouldClipTopBottom = shouldClipTopBottom,
                                    noClip = shouldBeNormal,
                                    status = itemPaymentMethodObject.status == 1,
                                    optionType = PaymentOptionType.PAYMENT_METHOD_OBJECT,
                                    action = sectionDataItem.action,
                                    refreshingLoader = false,
                                    optionObject = itemPaymentMethodObject,
                                    cornerRadius = macroSpacing,
                                    strokeWidth = picoSpacing,
                                    marginConfigLayoutData = layoutConfigData
                                )
                            )
                        )
                    }
                }
            }
        }
        // Rows in the returned list may already have had their flags rewritten by
        // trimLastItemClipping during the loop.
        return items
    }

    companion object {
        // Closes the rounded block of the previous rows before a new header is added
        @JvmStatic
        fun trimLastItemClipping(items: java.util.ArrayList<PaymentListRow>) {
            // If the list is empty, or its last row is a header, nothing changes, so adding a
            // header never rewrites another header.
            if (items.isNotEmpty()) {
                // The same last row is cast to each row type in turn, and only a matching cast
                // leads to changes.
                val lastItem = items.last() as? PaymentOptionRow
                if (lastItem != null) {
                    // The new bottom flag is the inverse of the old top flag, read before clipTop
                    // is cleared. A middle row (clipTopBottom) becomes bottom-rounded, while a row
                    // that opened its group (clipTop) ends with no clip flags. Example: a single
                    // eligible row at index 0 followed by an ineligible item ends with all three
                    // flags false.
                    lastItem.paymentOption.shouldClipBottom = !lastItem.paymentOption.shouldClipTop
                    lastItem.paymentOption.shouldClipTop = false
                    lastItem.paymentOption.shouldClipTopBottom = false
                    lastItem.paymentOption.shouldShowDivider = false
                    // noClip is turned on only when all three flags end false. Otherwise its
                    // earlier value stays as it was.
                    if (!lastItem.paymentOption.shouldClipBottom
                        && !lastItem.paymentOption.shouldClipTop
                        && !lastItem.paymentOption.shouldClipTopBottom) {
                        lastItem.paymentOption.noClip = true
                    }
                }

                // Applies the same rewrite when the last row is an expandable option row.
                val lastExpandableOptionItem = items.last() as? ExpandableOptionRow
                if (lastExpandableOptionItem != null) {
                    // shouldClipTop must be read here before the next line clears it, the same as
                    // in the option row block.
                    lastExpandableOptionItem.expandablePaymentOption.shouldClipBottom =
                        !lastExpandableOptionItem.expandablePaymentOption.shouldClipTop
                    lastExpandableOptionItem.expandablePaymentOption.shouldClipTop = false
                    lastExpandableOptionItem.expandablePaymentOption.shouldClipTopBottom = false
                    lastExpandableOptionItem.expandablePaymentOption.shouldShowDivider = false
                    if (!lastExpandableOptionItem.expandablePaymentOption.shouldClipBottom
                        && !lastExpandableOptionItem.expandablePaymentOption.shouldClipTop
                        && !lastExpandableOptionItem.expandablePaymentOption.shouldClipTopBottom) {
                        lastExpandableOptionItem.expandablePaymentOption.noClip = true
                    }
                }
            }
        }
    }
}
