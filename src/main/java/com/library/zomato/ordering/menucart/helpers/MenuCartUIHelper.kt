/*
 * Stateless helpers for the menu and cart screens; the only state is a set of lazily read
 * dimensions, which need app resources to be loaded on first access. Prices follow one path:
 * applyOfferDiscount lowers the raw item price, and formatPriceWithCurrency, formatPrice and
 * formatAmount all turn numbers into text through the private formatNumber. The strike-through and
 * spannable builders then combine those strings. Tag helpers match FoodTag slugs against an item's
 * slug lists. Position checks, adapter notifications, min-order and weight-limit checks, and cart
 * header builders work on the rows and models the callers pass in.
 */
package com.library.zomato.ordering.menucart.helpers

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.CartHeaderItemData
import com.library.zomato.ordering.data.CartLocationConfig
import com.library.zomato.ordering.data.FlatRateOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.MinOrderOffer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.PercentageOffer
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.RecommendationData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuItemTagData
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.models.GlobalLimitData
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModel
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartHeaderData
import com.library.zomato.ordering.menucart.views.CartConfigMode
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.stepper.StepperColorConfig
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.snippets.KeyboardFooterData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.snippets.V2TagRatingData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import java.util.Locale
import kotlin.math.roundToLong

/**
 * Formatting and small view helpers shared by the menu, customisation and cart screens.
 */
object MenuCartUIHelper {

    /**
     * Returns the object itself, so Java code can call getInstance() and use the helpers through
     * an instance as well as statically.
     */
    @JvmStatic
    val instance: MenuCartUIHelper
        get() = this

    // Dimensions shared by menu and cart rows, read once from resources.
    val snippetCornerRadius: Int by lazy { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
    /**
     * Reads the same dimension as snippetCornerRadius, so the two values are always equal.
     */
    val cartItemCornerRadius: Int by lazy { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
    val cornerRadius: Int by lazy { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) }
    /**
     * Reads the same resource as the Int radii, but as an unrounded Float from getDimension rather
     * than as a pixel offset.
     */
    val bottomCornerRadius: Float by lazy { ResourceUtils.getDimension(R.dimen.sushi_spacing_base) }
    /**
     * Like the other lazy values, this is read from ResourceUtils once, on first access, and
     * cached for the life of the process.
     */
    val extraSpacing: Int by lazy { ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra) }
    /**
     * A Float from getDimension, ready for height or translation maths without conversion.
     */
    val collapsedHeight: Float by lazy { ResourceUtils.getDimension(R.dimen.size_56) }
    /**
     * Milliseconds; used as the fade-in duration in animateTapToAddVisibility.
     */
    const val animationDelay: Int = 300

    /**
     * The substring a slug must contain for getTertiaryPillTag to treat its tag as the tertiary
     * pill.
     */
    private const val TAG_SLUG_TERTIARY = "tertiary"

    // ---- prices ----

    /**
     * Formats [amount] with the currency symbol before it, or after it when [isCurrencySuffix].
     * Whole amounts drop their decimals when [isCurrencyWisePrice] is set.
     */
    @JvmStatic
    @JvmOverloads
    fun formatPriceWithCurrency(
        amount: Number?,
        currency: String?,
        isCurrencySuffix: Boolean? = false,
        isCurrencyWisePrice: Boolean = true
    ): String {
        // A null amount is formatted as 0.
        val value = amount?.toDouble() ?: 0.0
        // Decimals are kept when isCurrencyWisePrice is false or the value is not whole. For
        // example, 120.0 gives "120" and 120.5 gives "120.50" with the default, while 120.0 with
        // isCurrencyWisePrice false gives "120.00". A NaN amount makes roundToLong throw.
        val number = formatNumber(value, !isCurrencyWisePrice || value != value.roundToLong().toDouble())
        // A null currency adds no symbol, so only the number is returned.
        val symbol = currency.orEmpty()
        // With currency "Rs" and 99.0, the result is "Rs99" by default and "99Rs" when
        // isCurrencySuffix is true; a null isCurrencySuffix counts as false.
        return if (isCurrencySuffix == true) "$number$symbol" else "$symbol$number"
    }

    /**
     * Java sees this extension as formatNumberWithCurrency, which keeps it apart from the static
     * formatPriceWithCurrency; it delegates to that method with the receiver as the amount.
     */
    @JvmStatic
    @JvmName("formatNumberWithCurrency")
    fun Number.formatPriceWithCurrency(
        currencyCode: String?,
        isCurrencySuffix: Boolean?,
        shouldIncludeDecimal: Boolean
    ): String = formatPriceWithCurrency(this, currencyCode, isCurrencySuffix, !shouldIncludeDecimal || toDouble() == toDouble().roundToLong().toDouble())

    /**
     * Locale.ENGLISH fixes the decimal separator as a dot whatever the device locale. The other
     * branch rounds to the nearest whole number, so 12.0 gives "12".
     */
    private fun formatNumber(value: Double, withDecimals: Boolean): String =
        if (withDecimals) String.format(Locale.ENGLISH, "%.2f", value) else value.roundToLong().toString()

    /**
     * Decimals appear only for non-whole amounts: 45 gives "45" and 45.5 gives "45.50".
     */
    @JvmStatic
    fun formatPrice(amount: Number): String = formatNumber(amount.toDouble(), amount.toDouble() != amount.toDouble().roundToLong().toDouble())

    /**
     * Without a currency, only the number is formatted and the currency flags are ignored; a null
     * amount becomes 0.
     */
    @JvmStatic
    @JvmOverloads
    fun formatAmount(amount: Number?, currency: String? = null, isCurrencySuffix: Boolean? = false, isCurrencyWisePrice: Boolean = true): String =
        if (currency == null) formatPrice(amount ?: 0) else formatPriceWithCurrency(amount, currency, isCurrencySuffix, isCurrencyWisePrice)

    /** Markdown strike-through used by TextData with isMarkdown = 1. */
    @JvmStatic
    @JvmName("strikeThroughText")
    fun String.strikeThrough(): String = "~~$this~~"

    /**
     * A null text yields the markers around an empty string.
     */
    @JvmStatic
    fun strikeThrough(text: String?): String = text.orEmpty().strikeThrough()

    /**
     * The value the step offer gives: the first step's value when the offer has steps, the
     * offer's own value otherwise, and 0 for other offers.
     */
    @JvmStatic
    fun getStepOfferValue(offer: BaseOfferData?): Double = when (offer) {
        is PercentageOffer -> offer.stepOfferList?.firstOrNull()?.value ?: offer.value ?: 0.0
        is FlatRateOffer -> offer.stepOfferList?.firstOrNull()?.value ?: offer.value ?: 0.0
        else -> 0.0
    }

    /** Like [getStepOfferValue], but picks the step whose id is [stepOfferId] when there is one. */
    @JvmStatic
    fun getValueableOfferValue(offer: BaseOfferData?, stepOfferId: String?): Double = when (offer) {
        is PercentageOffer -> offer.stepOfferList?.firstOrNull { it.stepOfferId == stepOfferId }?.value ?: getStepOfferValue(offer)
        is FlatRateOffer -> offer.stepOfferList?.firstOrNull { it.stepOfferId == stepOfferId }?.value ?: getStepOfferValue(offer)
        else -> 0.0
    }

    /**
     * The item price after its offer: a percentage off (capped by the offer's maximum), or the
     * flat rate price. Without an offer the price is returned unchanged.
     */
    @JvmStatic
    fun applyOfferDiscount(item: ZMenuItem?, price: Double): Double {
        // A null item or an item without offer data returns price unchanged.
        return when (val offer = item?.offerData) {
            is PercentageOffer -> {
                // The offer value is a percentage of price; for example, price 200 with a 20
                // percent step gives a discount of 40.
                val discount = price * getStepOfferValue(offer) / 100
                // A null, zero or negative maxAmount means the percentage discount is not capped.
                val max = offer.maxAmount?.toDouble()
                // With the 40 discount and maxAmount 30, the cap applies and the result is 200 -
                // 30 = 170; with maxAmount 50 the result is 160.
                price - if (max != null && max > 0 && discount > max) max else discount
            }
            is FlatRateOffer -> minOf(price, getStepOfferValue(offer))
            else -> price
        }
    }

    /**
     * A server-sent unitPrice wins; otherwise the row's price is formatted with its currency as a
     * prefix, and whole prices have no decimals.
     */
    @JvmStatic
    fun getUnitPriceData(data: MenuItemData?): TextData? =
        data?.unitPrice ?: data?.let { TextData(formatPriceWithCurrency(it.price, it.currency, false, true)) }

    /** The discounted price text; empty when the row carries none. */
    @JvmStatic
    fun formatDiscountPrice(data: MenuItemData?): String = data?.discountPrice.orEmpty()

    /**
     * An empty discount string is treated as no discount, unlike formatDiscountPrice, which
     * returns it.
     */
    @JvmStatic
    fun getMenuItemDiscountString(data: MenuItemData?): String? = data?.discountPrice?.takeIf { it.isNotEmpty() }

    /**
     * The price after applyOfferDiscount, formatted with whole amounts shown without decimals.
     */
    @JvmStatic
    fun getDisplayPriceText(item: ZMenuItem, currency: String?, isCurrencySuffix: Boolean?): String =
        formatPriceWithCurrency(applyOfferDiscount(item, item.price), currency, isCurrencySuffix, true)

    /**
     * The amount the offer takes off: price 200 discounted to 170 gives "30" with the currency
     * placed as asked.
     */
    @JvmStatic
    fun getSavingsText(item: ZMenuItem, currency: String?, isCurrencySuffix: Boolean?): String =
        formatPriceWithCurrency(item.price - applyOfferDiscount(item, item.price), currency, isCurrencySuffix, true)

    /**
     * Non-null only when the offer actually lowers the price; the two given texts are then joined
     * with one space.
     */
    @JvmStatic
    fun getStrikeOffPrice(item: ZMenuItem, displayPrice: String, savingsText: String): String? =
        if (item.price > applyOfferDiscount(item, item.price)) "$displayPrice $savingsText" else null

    /**
     * Formats the item's listed price, before any offer discount, with the currency before it
     * unless isCurrencySuffix is set.
     */
    @JvmStatic
    @JvmOverloads
    fun getPriceText(
        item: ZMenuItem?,
        isGoldApplied: Boolean,
        currency: String = "",
        isCurrencySuffix: Boolean = false,
        includeCurrencySymbol: Boolean = true,
        shouldPutInThousands: Boolean = false
    ): String {
        // A null item is priced at 0.
        val price = item?.price ?: 0.0
        // With shouldPutInThousands a whole price gets thousands separators (1,250 not 1250).
        if (shouldPutInThousands && price == price.roundToLong().toDouble()) {
            val grouped = String.format(Locale.ENGLISH, "%,d", price.roundToLong())
            // When includeCurrencySymbol is false the grouped number is returned bare; otherwise
            // the currency goes before it, or after it when isCurrencySuffix is set.
            return if (!includeCurrencySymbol) grouped else if (isCurrencySuffix) "$grouped$currency" else "$currency$grouped"
        }
        // Non-whole prices, or calls without shouldPutInThousands, end here without grouping:
        // 1250.5 gives "1250.50" with the currency, or without it when includeCurrencySymbol is
        // false.
        return if (includeCurrencySymbol) formatPriceWithCurrency(price, currency, isCurrencySuffix, true) else formatPrice(price)
    }

    /**
     * When showBoth is set and the texts differ, the result is "price finalPrice"; otherwise it is
     * finalPrice, then price, then an empty string.
     */
    @JvmStatic
    fun getPriceText(item: ZMenuItem?, price: String?, finalPrice: String?, showBoth: Boolean): String =
        if (showBoth && price != finalPrice) "${price.orEmpty()} ${finalPrice.orEmpty()}" else finalPrice ?: price.orEmpty()

    /**
     * The listed price, before any offer, formatted with the given currency placement.
     */
    @JvmStatic
    fun getItemPrice(item: ZMenuItem?, currency: String?, isCurrencySuffix: Boolean?): String =
        formatPriceWithCurrency(item?.price ?: 0.0, currency, isCurrencySuffix, true)

    /**
     * The price after applyOfferDiscount; a null item gives the formatted 0.
     */
    @JvmStatic
    fun getItemDiscountedPrice(item: ZMenuItem?, currency: String?, isCurrencySuffix: Boolean?): String =
        formatPriceWithCurrency(applyOfferDiscount(item, item?.price ?: 0.0), currency, isCurrencySuffix, true)

    /** The offer text when the discounted price differs from the full price, else null. */
    @JvmStatic
    fun getOfferPriceText(item: ZMenuItem?, price: String?, finalPrice: String?): String? =
        if (item?.offerData != null && price != finalPrice) finalPrice else null

    /**
     * Only trims surrounding whitespace; the text is otherwise unchanged.
     */
    @JvmStatic
    fun formatOfferPrice(offerText: String): String = offerText.trim()

    /**
     * The new price followed by the old one struck through. Colours are applied when given, as
     * resources or as resolved colour ints.
     */
    @JvmStatic
    @JvmOverloads
    fun getStrikeThroughPriceText(
        price: String?,
        oldPrice: String?,
        textColorRes: Int? = null,
        strikeThroughColorRes: Int? = null,
        textColor: Int? = null,
        strikeThroughColor: Int? = null
    ): CharSequence {
        // The builder starts empty, so the price always begins at index 0.
        val builder = SpannableStringBuilder()
        val start = builder.length
        builder.append(price.orEmpty())
        // An explicit colour int wins over a colour resource; with neither, the price keeps the
        // view's own colour.
        val priceColor = textColor ?: textColorRes?.let { ResourceUtils.getColor(it) }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to the space and the old price
        // appended after it.
        priceColor?.let { builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // A null or empty old price leaves just the coloured new price, with no trailing space.
        if (!oldPrice.isNullOrEmpty()) {
            builder.append(" ")
            val oldStart = builder.length
            builder.append(oldPrice)
            // For "120" and "150" the result reads "120 150", with only "150" struck through and
            // coloured by the strike-through colour.
            builder.setSpan(StrikethroughSpan(), oldStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val oldColor = strikeThroughColor ?: strikeThroughColorRes?.let { ResourceUtils.getColor(it) }
            oldColor?.let { builder.setSpan(ForegroundColorSpan(it), oldStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return builder
    }

    @JvmStatic
    @JvmOverloads
    fun getPriceSpannable(
        superText: String?,
        subTitle: String?,
        priceTextColor: Int?,
        superTextColor: Int?,
        mrpPrice: String? = null,
        savedCartIdentifier: Any? = null,
        isDarkMode: Boolean = false
    ): CharSequence {
        // The MRP goes through shouldShowMrpPrice. A non-null String is not a Number, so the zero
        // check does not apply to it, and it is shown whenever there is no saved cart identifier.
        val builder = SpannableStringBuilder(getStrikeThroughPriceText(superText, mrpPrice?.takeIf { shouldShowMrpPrice(savedCartIdentifier, it) }, textColor = superTextColor))
        if (!subTitle.isNullOrEmpty()) {
            // The separating space is added only when there is already text, so a lone subtitle
            // starts at index 0.
            if (builder.isNotEmpty()) builder.append(" ")
            val start = builder.length
            builder.append(subTitle)
            // Only the subtitle part takes priceTextColor; the price and MRP spans set above are
            // kept.
            priceTextColor?.let { builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return builder
    }

    /** The MRP is shown only outside saved carts and when it is known. */
    @JvmStatic
    fun shouldShowMrpPrice(savedCartId: Any?, mrpPrice: Any?): Boolean =
        savedCartId == null && mrpPrice != null && (mrpPrice as? Number)?.toDouble() != 0.0

    // ---- tags ----

    /** The item's first food tag shown as its primary tag, or null when it has none. */
    @JvmStatic
    fun buildTagData(zMenuItem: ZMenuItem?, foodTags: List<FoodTag>?, itemTagGroups: List<String>?): ZMenuItemTagData? {
        // Explicit tag groups override the item's own slugs; with neither, there is no tag.
        val slugs = itemTagGroups ?: zMenuItem?.tagSlugs ?: return null
        // The match goes by the order of foodTags, not the order of the slugs, so the first listed
        // food tag the item carries wins.
        val tag = foodTags?.firstOrNull { it.slug != null && slugs.contains(it.slug) } ?: return null
        return ZMenuItemTagData(tag.title, tag.tagData, tag.image, tag.tagColorData, tag.shouldAppendTextWithSlugImage)
    }

    /** The tertiary pill of the item: the food tag whose slug is the "tertiary" one it carries. */
    @JvmStatic
    fun getTertiaryPillTag(zMenuItem: ZMenuItem?, foodTags: List<FoodTag>?): ZMenuItemTagData? {
        // Only the item's own tagSlugs are checked here; there is no tag-group override as in
        // buildTagData.
        val slugs = zMenuItem?.tagSlugs ?: return null
        // A slug must be both on the item and contain "tertiary"; among such tags, the first in
        // foodTags order is returned.
        val tag = foodTags?.firstOrNull { it.slug != null && slugs.contains(it.slug) && it.slug.contains(TAG_SLUG_TERTIARY) }
            ?: return null
        return ZMenuItemTagData(tag.title, tag.tagData, tag.image, tag.tagColorData, tag.shouldAppendTextWithSlugImage)
    }

    /**
     * Null slugs or null foodTags give null, while a list that matches nothing gives an empty
     * list, so callers can tell the two apart.
     */
    @JvmStatic
    fun filterTagsBySlugs(slugs: List<String>?, foodTags: List<FoodTag>?): List<FoodTag>? =
        if (slugs == null) null else foodTags?.filter { it.slug != null && slugs.contains(it.slug) }

    /**
     * Falls back to primaryTagSlugs, not tagSlugs, and never returns null.
     */
    @JvmStatic
    fun getPrimaryTagForItem(item: ZMenuItem?, foodTags: List<FoodTag>?, itemTagGroups: List<String>?): List<FoodTag> =
        filterTagsBySlugs(itemTagGroups ?: item?.primaryTagSlugs, foodTags).orEmpty()

    /**
     * Same lookup as buildTagData's slug choice, but it returns every matching tag and may return
     * null.
     */
    @JvmStatic
    fun getDietaryFoodTags(item: ZMenuItem?, foodTags: List<FoodTag>?, itemTagGroups: List<String>?): List<FoodTag>? =
        filterTagsBySlugs(itemTagGroups ?: item?.tagSlugs, foodTags)

    /**
     * Matching tags without tagData are dropped, so the result can be shorter than the matched
     * tags.
     */
    @JvmStatic
    fun getSecondaryInfoTags(source: String, slugs: List<String>?, foodTags: List<FoodTag>?): List<TagData>? =
        filterTagsBySlugs(slugs, foodTags)?.mapNotNull { it.tagData }

    @JvmStatic
    /**
     * The item's tag texts joined into one line (for example "Serves 2 • Spicy"), or null when the
     * item has no tag with text.
     */
    fun getMenuItemTagsFromData(data: MenuItemData?): TextData? =
        data?.tagDataList
            ?.mapNotNull { it.tagText?.text?.takeIf { text -> text.isNotBlank() } }
            ?.takeIf { it.isNotEmpty() }
            ?.let { TextData(it.joinToString(" \u2022 ")) }

    /**
     * Only the first entry is bound; an entry that is not a TagData binds null.
     */
    @JvmStatic
    fun bindSecondaryInfoTag(tagView: ZImageTagView?, tags: List<*>?) {
        tagView?.bindTag(tags?.firstOrNull() as? TagData)
    }

    @JvmStatic
    fun setTagsInLayout(container: ViewGroup?, tags: List<TagData>?) {
        container ?: return
        // Old tag views are removed first, so binding the same container again does not stack
        // tags.
        container.removeAllViews()
        tags?.forEach { tagData ->
            val tag = ZTag(container.context)
            tag.setTagDataWithVisibility(tagData)
            container.addView(tag)
        }
        // The container collapses when there are no tags, so an empty row takes no space.
        container.visibility = if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @JvmOverloads
    fun inflateTagView(
        tag: TagData?,
        inflater: LayoutInflater,
        container: ViewGroup?,
        shouldReverseLayout: Boolean = false,
        isItemVisible: Boolean = true
    ): View {
        // The tag view is created in code from the inflater's context and is not added to
        // container; the caller attaches the returned view.
        val tagView = ZTag(inflater.context)
        tag?.let { tagView.setTagDataWithVisibility(it) }
        // Tags of items that are not visible are drawn at half opacity.
        tagView.alpha = if (isItemVisible) 1f else 0.5f
        // Reverse layout flips the tag to right-to-left; otherwise it is forced to left-to-right
        // whatever the locale.
        tagView.layoutDirection = if (shouldReverseLayout) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        return tagView
    }

    @JvmStatic
    fun createCustomisationTagView(
        tag: TagData?,
        inflater: LayoutInflater,
        container: ViewGroup?,
        shouldReverseLayout: Boolean,
        isItemVisible: Boolean
    ): View = inflateTagView(tag, inflater, container, shouldReverseLayout, isItemVisible)

    /**
     * For quantity 2 and name "Paneer Tikka" this gives "2 x Paneer Tikka"; quantity 1, 0 or a
     * null item gives just the name, or "" for a null item.
     */
    @JvmStatic
    fun buildItemNameText(version: Any?, item: OrderItem?): String =
        if ((item?.quantity ?: 0) > 1) "${item?.quantity} x ${item?.item_name.orEmpty()}" else item?.item_name.orEmpty()

    // ---- ratings ----

    @JvmStatic
    fun buildRatingSnippet(rating: Any?, title: TextData?, subtitle: TextData?, color: ColorData?, bgColor: ColorData?): RatingSnippetItemData =
        RatingSnippetItemData(RATING_SNIPPET_ITEM_TYPE.tag_v2.name, V2TagRatingData().apply {
            // Without a title, the rating's string form is shown in the given colour; a null
            // rating gives a TextData with null text.
            titleData = title ?: TextData(rating?.toString(), color)
            subtitleData = subtitle
            this.bgColor = bgColor
        })

    @JvmStatic
    fun getTagRatingSnippetData(rating: Any?, title: TextData?, subtitle: TextData?, color: ColorData?, bgColor: ColorData?): RatingSnippetItemData =
        buildRatingSnippet(rating, title, subtitle, color, bgColor)

    // ---- rows and separators ----

    @JvmStatic
    fun buildDashedSeparatorType(): SnippetConfigSeparatorType =
        SnippetConfigSeparatorType(SnippetConfigSeparatorType.DASHED)

    /**
     * A separator row in grey 200, one shade darker than the divider row.
     */
    @JvmStatic
    fun getItemSeparator(): UniversalRvData = SeparatorItemData(R.color.sushi_grey_200)

    /**
     * The lighter grey 100 divider row.
     */
    @JvmStatic
    fun getDividerData(): UniversalRvData = SeparatorItemData(R.color.sushi_grey_100)

    @JvmStatic
    fun getSeparatorColor(): Int = ResourceUtils.getColor(R.color.sushi_grey_200)

    @JvmStatic
    fun getCustomisationBackgroundColor(): Int = ResourceUtils.getColor(R.color.sushi_grey_050)

    /** Adds a separator with [id] unless the list already ends with one. */
    @JvmStatic
    fun addSeparator(id: String, list: MutableList<UniversalRvData>) {
        // Only the last element is checked, and only for SnippetConfigSeparatorType, so a list
        // ending in a SeparatorItemData still gets a new separator.
        if (list.lastOrNull() is SnippetConfigSeparatorType) return
        list.add(SnippetConfigSeparatorType(SnippetConfigSeparatorType.LINE, id = id))
    }

    @JvmStatic
    fun removeTrailingSeparator(list: MutableList<UniversalRvData>) {
        // Removes every trailing separator of either kind, not just one; an empty or all-separator
        // list ends up empty.
        while (list.isNotEmpty() && (list.last() is SnippetConfigSeparatorType || list.last() is SeparatorItemData)) {
            list.removeAt(list.size - 1)
        }
    }

    private fun isHeader(item: Any?) = item is MenuHeaderData

    /**
     * True for a null list, for the last index, and when the next row is not an item row. For
     * [header, itemA, itemB, header], index 2 gives true and index 1 gives false.
     */
    @JvmStatic
    fun isLastItemOfCategory(index: Int, list: List<UniversalRvData>?): Boolean =
        list == null || index >= list.size - 1 || list.getOrNull(index + 1) !is MenuItemData

    @JvmStatic
    fun isFirstInSection(index: Int, list: List<UniversalRvData>?): Boolean = hasHeaderBefore(index, list)

    @JvmStatic
    fun isLastInSection(index: Int, list: List<UniversalRvData>?): Boolean = hasHeaderAfter(index, list)

    /**
     * Index 0 or below counts as first. With a null list and a positive index the lookup gives
     * null, which is not a header, so the result is false.
     */
    @JvmStatic
    fun hasHeaderBefore(index: Int, list: List<UniversalRvData>?): Boolean = index <= 0 || isHeader(list?.getOrNull(index - 1))

    /**
     * A null list or the last index counts as last; otherwise the next row must be a
     * MenuHeaderData.
     */
    @JvmStatic
    fun hasHeaderAfter(index: Int, list: List<UniversalRvData>?): Boolean =
        list == null || index >= list.size - 1 || isHeader(list.getOrNull(index + 1))

    /** Index of the first row of the category or menu with [id]; -1 when it is not listed. */
    @JvmStatic
    fun findCategoryIndex(id: String?, list: List<UniversalRvData>?): Int =
        list?.indexOfFirst { (it as? MenuItemData)?.let { item -> item.categoryId == id || item.menuId == id } == true } ?: -1

    /**
     * Returns null when the row at position is not a MenuHeaderData.
     */
    @JvmStatic
    fun getHeaderData(adapter: UniversalAdapter?, position: Int): MenuHeaderData? =
        adapter?.getItem(position) as? MenuHeaderData

    /**
     * Matches a menu by its own id or by the id of any of its categories, and returns the menu's
     * name in both cases.
     */
    @JvmStatic
    fun getMenuNameById(menuInfo: ZMenuInfo?, id: String?): String? =
        menuInfo?.menus?.firstOrNull { menu -> menu.id == id || menu.categories?.any { it.id == id } == true }?.name

    /**
     * One RecommendationData per id, in the same order; a null list gives an empty list.
     */
    @JvmStatic
    fun createListOfRecommendation(itemIds: List<String>?): ArrayList<RecommendationData> =
        ArrayList(itemIds.orEmpty().map { RecommendationData().apply { itemId = it } })

    /**
     * Only a TextData config is returned; anything else gives null.
     */
    @JvmStatic
    fun getDisplaySubtitleData(config: Any?): TextData? = (config as? TextData)

    // ---- adapters ----

    /** Sends [payload] to the row whose id is [id]; nothing happens when no row matches. */
    @JvmStatic
    fun updateItemWithPayload(adapter: UniversalAdapter?, id: String?, payload: Any?) {
        adapter ?: return
        // Rows that are not Identifiable, or have a null id, never match, so a null id changes
        // nothing; only the first match is notified.
        val index = adapter.items.indexOfFirst { (it as? Identifiable)?.id != null && (it as Identifiable).id == id }
        if (index >= 0) adapter.notifyItemChanged(index, payload)
    }

    /**
     * Same as updateItemWithPayload.
     */
    @JvmStatic
    fun updateItemById(adapter: UniversalAdapter?, id: String?, payload: Any?) = updateItemWithPayload(adapter, id, payload)

    /**
     * Notifies the changed row. For a row inside a horizontal list the parent row at
     * [parentIndex] is notified with the payload as well.
     */
    @JvmStatic
    @JvmOverloads
    fun notifyItemPayload(
        adapter: UniversalAdapter?,
        payload: Any?,
        item: Any?,
        position: Int,
        isInnerItem: Boolean = false,
        parentIndex: Int = -1,
        notifyParentOnly: Boolean = false
    ) {
        adapter ?: return
        // For a row inside a horizontal list, the parent row at parentIndex is what the adapter
        // holds, so it is notified first.
        if (isInnerItem && parentIndex >= 0) {
            adapter.notifyItemChanged(parentIndex, payload)
            // With notifyParentOnly the call ends after the parent.
            if (notifyParentOnly) return
        }
        // Inner items never notify position itself. isInnerItem false notifies position when it is
        // 0 or more; isInnerItem true with parentIndex -1 notifies nothing.
        if (position >= 0 && !isInnerItem) adapter.notifyItemChanged(position, payload)
    }

    // ---- stepper and animations ----

    @JvmStatic
    fun applyStepperColors(context: Context, stepper: ZStepper?, config: StepperColorConfig?) {
        // A null stepper or config leaves the stepper unchanged.
        stepper ?: return
        config ?: return
        stepper.setStepperColorConfig(config)
    }

    @JvmStatic
    fun applyStepperColorConfig(context: Context, stepper: ZStepper?, config: StepperColorConfig?) =
        applyStepperColors(context, stepper, config)

    @JvmStatic
    fun animateTapToAddVisibility(view: View?) {
        view ?: return
        // The view is made visible before the fade, so the 300 ms alpha animation from 0 to 1 is
        // seen from its start.
        view.visibility = View.VISIBLE
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(animationDelay.toLong()).start()
    }

    @JvmStatic
    fun refreshTapToAdd(view: View?) {
        // Hides at once, with no fade.
        view?.visibility = View.GONE
    }

    /**
     * A footer with both fields null.
     */
    @JvmStatic
    fun getKeyboardFooterData(): KeyboardFooterData = KeyboardFooterData(null, null)

    // ---- menu state ----

    @JvmStatic
    fun isBottomSheetMode(mode: CartConfigMode?): Boolean = mode == CartConfigMode.bottom_sheet

    /**
     * A null item is never a box item.
     */
    @JvmStatic
    fun isBoxItem(item: ZMenuItem?): Boolean = item?.isBoxItem == true

    @JvmStatic
    fun isBoxCombo(item: ZMenuItem?): Boolean = item?.isBoxCombo == true

    /**
     * A null item gives false; an item with null or empty groups counts as non-customisable.
     */
    @JvmStatic
    fun isNonCustomisableItem(item: ZMenuItem?): Boolean = item != null && item.groups.isNullOrEmpty()

    /**
     * Any pure veg config on the restaurant marks it pure veg.
     */
    @JvmStatic
    fun isPureVegRestaurant(menuInfo: ZMenuInfo?): Boolean = menuInfo?.restaurant?.pureVegConfig != null

    /**
     * True only when the sticky text has a non-empty title text.
     */
    @JvmStatic
    fun hasBottomStickyText(menuInfo: ZMenuInfo?): Boolean = menuInfo?.bottomStickyText?.titleData?.text.isNullOrEmpty().not()

    @JvmStatic
    fun isBelowMinimumOrderValue(subtotal: Double, menuInfo: ZMenuInfo?): Boolean {
        // Without a minimum order value, no subtotal is ever below it.
        val minOrder = menuInfo?.minOrder ?: return false
        // Strictly below: a subtotal equal to the minimum passes.
        return subtotal < minOrder
    }

    @JvmStatic
    fun isBelowMinOrder(subtotal: Double, offer: Any?): Boolean {
        // Only a MinOrderOffer carries a minimum; any other offer, or null, gives false.
        val minOrder = (offer as? MinOrderOffer)?.minOrder ?: return false
        return subtotal < minOrder
    }

    /**
     * Null when offer is not a BaseOfferData.
     */
    @JvmStatic
    fun getSnackbarTitle(offer: Any?): TextData? = (offer as? BaseOfferData)?.offerTitle

    @JvmStatic
    fun buildMinOrderMessage(subtotal: Double, offer: Any?, title: TextData?): String {
        // A missing or non-MinOrderOffer minimum counts as 0.
        val minOrder = (offer as? MinOrderOffer)?.minOrder ?: 0
        // The title's text wins. Otherwise the shortfall is shown: minimum 199 and subtotal 150
        // give "49", and 149.5 gives "49.50".
        return title?.text ?: formatPrice(minOrder - subtotal)
    }

    @JvmStatic
    fun buildSnackbar(title: TextData?, bgColor: ColorData?): BaseSnackbarData =
        SnackbarSnippetDataType1().apply {
            // Fills a type 1 snackbar with the given title and background; other fields keep their
            // defaults.
            titleData = title
            this.bgColor = bgColor
        }

    /** The gold snackbar shows while gold is not unlocked and the subtotal is below the minimum. */
    @JvmStatic
    fun shouldShowGoldSnackbar(goldState: GoldState?, subtotal: Double, menuInfo: ZMenuInfo?): Boolean =
        goldState != null && isBelowMinimumOrderValue(subtotal, menuInfo)

    /**
     * True when there is a gold state and the subtotal has reached the menu minimum, or the menu
     * has none.
     */
    @JvmStatic
    fun shouldHideSnackbarForGold(goldState: GoldState?, subtotal: Double, menuInfo: ZMenuInfo?): Boolean =
        goldState != null && !isBelowMinimumOrderValue(subtotal, menuInfo)

    /**
     * Both a config and at least one section are required.
     */
    @JvmStatic
    fun shouldShowRecommendation(config: Any?, sections: List<*>?): Boolean = config != null && !sections.isNullOrEmpty()

    /**
     * The global weight limit's message when adding [weightToAdd] would take the cart past it;
     * null when there is no such limit or it is not exceeded.
     */
    @JvmStatic
    fun getWeightLimitError(repo: Any?, weightToAdd: Double): String? {
        // Only a MenuCartSharedModel carries limits; anything else gives no error.
        if (repo !is MenuCartSharedModel) return null
        // Uses the first limit of type "global" whose data is GlobalLimitData; when it is missing,
        // nothing is checked.
        val limit = repo.limitItems?.firstOrNull { it.limitType == "global" }?.limitData as? GlobalLimitData ?: return null
        val maxWeight = limit.weight?.value ?: return null
        // The check is strict: with cartWeight 4.5, weightToAdd 1.0 and a limit of 5.0 the total
        // 5.5 returns the message, while adding 0.5 to reach exactly 5.0 returns null.
        return if (repo.cartWeight + weightToAdd > maxWeight) limit.weight?.errorMessage else null
    }

    /**
     * Same as getWeightLimitError.
     */
    @JvmStatic
    fun getWeightLimitErrorMessage(repo: Any?, weightToAdd: Double): String? =
        getWeightLimitError(repo, weightToAdd)

    // ---- cart headers ----

    /** The cart's top header built from the server's first header item. */
    @JvmStatic
    fun buildCartHeader(item: CartHeaderItemData, mode: CartConfigMode?): CartHeaderData = CartHeaderData(
        title = item.title,
        subtitle1 = item.subtitle1?.let { ZTextData.create(13, it) },
        subtitle2 = item.subtitle2?.let { ZTextData.create(13, it) },
        subtitle1Icon = item.subtitle1Icon,
        leftIcon = item.leftIcon,
        rightImage = item.rightImage,
        rightButton = item.rightActionButton,
        bottomButton = item.bottomButton,
        checkboxData = item.checkboxData,
        clickAction = item.action,
        bgColor = item.bgColor,
        cartHeaderServerData = item
    ).apply { hideSeparator = isBottomSheetMode(mode) }

    /** The delivery address line: the selected place's name, with the change-address button text. */
    @JvmStatic
    fun buildAddressHeader(selectedLocation: AddressResultModel?, mode: CartConfigMode?, buttonText: String?): CartHeaderData {
        // The user's saved address place is preferred; the location's place is used otherwise.
        val place = selectedLocation?.userAddress?.place ?: selectedLocation?.zomatoLocation?.place
        // The title is the place name, or null text when neither place exists; the button appears
        // only when buttonText is given.
        return CartHeaderData(
            title = TextData(place?.placeName),
            subtitle1SuffixButton = buttonText?.let { ButtonData().apply { text = it } }
        ).apply { hideSeparator = isBottomSheetMode(mode) }
    }

    /**
     * Unlike buildBottomStickyLocation, this snippet has no subtitle.
     */
    @JvmStatic
    fun buildCartBottomLocationSnippet(
        data: BottomStickySnippetData,
        selectedLocation: AddressResultModel?,
        buttonText: String?,
        config: CartLocationConfig?
    ): CartLocationData = CartLocationData(
        title = data.title,
        primaryaction = buttonText?.let { ButtonData().apply { text = it } },
        id = selectedLocation?.id?.toString()
    )

    @JvmStatic
    fun buildBottomStickyLocation(
        data: BottomStickySnippetData,
        selectedLocation: AddressResultModel?,
        buttonText: String?,
        config: CartLocationConfig?
    ): CartLocationData {
        // Same place lookup as buildAddressHeader.
        val place = selectedLocation?.userAddress?.place ?: selectedLocation?.zomatoLocation?.place
        // The data's own subtitle wins; the place name is used only when it has none. The id is
        // the location id as a string, or null.
        return CartLocationData(
            title = data.title,
            subtitle = data.subtitle1 ?: TextData(place?.placeName),
            primaryaction = buttonText?.let { ButtonData().apply { text = it } },
            id = selectedLocation?.id?.toString()
        )
    }
}
