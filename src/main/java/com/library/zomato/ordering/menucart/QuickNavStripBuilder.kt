/*
 * Builds the model for the freebie offer strip on the menu and cart screens from the state held in
 * the shared MenuCartRepository2. buildQuickNavStripData is the entry point. It picks a strip
 * state from the filtered freebie items and the minimum order value check, and it picks an ordered
 * list of config keys from how many items pass the filters and whether one was availed. The
 * companion lookups resolve title, subtitle and action from the first quick nav card using that
 * state and key list. The item-name and filter-name placeholders in the text are then filled from
 * the repository. The result is a V2QuickNavStripData or a QuickNavStripData, depending on the
 * card type.
 */
package com.library.zomato.ordering.menucart

import com.application.zomato.R
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.BaseQuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.ConfigData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.OfferItemSelectCardData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavOrderItemData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.QuickNavStripData
import com.library.zomato.ordering.menucart.rv.data.quicknavstrip.V2QuickNavStripData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.ListUtils2

import java.util.Locale

/**
 * Keeps no freebie state of its own and reads it fresh from sharedModel on every build, so the
 * output always reflects the repository at call time.
 */
class QuickNavStripBuilder(val sharedModel: MenuCartRepository2) {

    // Passed to the v2 strip once, then cleared
    var isFirstBuild = true

    /**
     * Joins the non-null selected filter names with ", ", skipping nulls, so ["Veg", null,
     * "Spicy"] gives "Veg, Spicy" and an empty selection gives an empty string.
     */
    fun getSelectedFiltersText(): String {
        var result = ""
        sharedModel.selectedFilters.forEach { filterName ->
            if (filterName != null) {
                // A separator goes in only once some text already exists, so there is never a
                // leading or trailing comma.
                if (result != "") result += ", "
                result += filterName
            }
        }
        return result
    }

    companion object {
        /**
         * Placeholder key for the freebie item's name in server-sent strip text.
         */
        const val TEMPLATE_MESSAGE_ITEM_NAME = "item_name"
        /**
         * Placeholder key for the joined selected filter names.
         */
        const val TEMPLATE_MESSAGE_FILTER_NAME = "filter_name"

        /**
         * Resolves the claim button config from three cases and then picks colors. If the minimum
         * is not reached, the case is "item_not_available". If it is reached and this item is the
         * availed one, the case is "item_added". Otherwise it is "item_available". The config type
         * matches ignoring case, and the first non-null match wins.
         */
        @JvmStatic
        fun buildClaimButton(
            hasFreeItemInCart: Boolean,
            alreadyAvailed: Boolean,
            configs: List<ConfigData?>?,
            changeStyleClaimedItem: Boolean,
            isFreebieSelected: Boolean
        ): ButtonData {
            val freebieDataType =
                if (hasFreeItemInCart) {
                    if (alreadyAvailed) {
                        "item_added"
                    } else {
                        "item_available"
                    }
                } else {
                    "item_not_available"
                }
            val config = configs?.filterNotNull()?.firstOrNull {
                it.type.equals(freebieDataType, true)
            }?.button
            // Without a matching config, the button gets an enabled action (0), no text or icons,
            // type "outline" and size "medium".
            return ButtonData().apply {
                this.prefixIcon = config?.prefixIcon
                this.suffixIcon = config?.suffixIcon
                this.isActionDisabled = if (config != null) config.isActionDisabled else 0
                this.text = config?.text
                this.type = config?.type ?: "outline"
                this.size = config?.size ?: "medium"
                // Red styling is used only when the minimum is reached and restyling is allowed,
                // and either no freebie is selected or this item is the selected one. Every other
                // case gets grey. For example, if the minimum is reached and this item is availed,
                // the colors are red 050/500.
                if (hasFreeItemInCart && changeStyleClaimedItem) {
                    if (isFreebieSelected) {
                        if (alreadyAvailed) {
                            // Each color falls back only when the button has none yet, so the
                            // fallbacks never overwrite an existing color.
                            this.bgColor = this.bgColor ?: ColorData("red", "050")
                            this.color = this.color ?: ColorData("red", "500")
                            this.borderColor = this.borderColor ?: ColorData("red", "500")
                        } else {
                            this.bgColor = this.bgColor ?: ColorData("grey", "050")
                            this.color = this.color ?: ColorData("grey", "300")
                            this.borderColor = this.borderColor ?: ColorData("grey", "300")
                        }
                    } else {
                        this.bgColor = this.bgColor ?: ColorData("red", "050")
                        this.color = this.color ?: ColorData("red", "500")
                        this.borderColor = this.borderColor ?: ColorData("red", "500")
                    }
                } else {
                    // This grey branch covers a minimum that is not reached and callers that pass
                    // changeStyleClaimedItem as false.
                    this.bgColor = this.bgColor ?: ColorData("grey", "050")
                    this.color = this.color ?: ColorData("grey", "300")
                    this.borderColor = this.borderColor ?: ColorData("grey", "300")
                }
            }
        }

        /**
         * Returns the action of the first state whose type equals the given state, or null when
         * states is null or nothing matches.
         */
        @JvmStatic
        fun getStateActionData(offerItemSelectCardData: OfferItemSelectCardData, state: String?): ActionItemData? {
            return offerItemSelectCardData.states?.firstOrNull { offerState ->
                offerState?.type == state
            }?.data?.actionData
        }

        /**
         * Walks orderedTypes in order and returns the title of the first titleConfig whose type
         * matches within the state equal to the given state. For example, with keys
         * ["item_added_single","item_default_single","default"] and only an "item_default_single"
         * config, that config's title is returned.
         */
        @JvmStatic
        fun getTitleText(
            offerItemSelectCardData: OfferItemSelectCardData,
            state: String?,
            orderedTypes: List<String>?
        ): TextData? {
            // The return inside the inlined forEach exits getTitleText itself, which stops the
            // search at the first hit.
            orderedTypes?.forEach { type ->
                offerItemSelectCardData.states?.firstOrNull { offerState ->
                    offerState?.type == state
                }?.data?.titleConfigs
                    ?.firstOrNull { it?.type == type }
                    ?.let { return it.title }
            }
            // Null when orderedTypes is null, the state is missing, or no key matches.
            return null
        }

        /**
         * Same key-priority search as getTitleText but over subtitleConfigs. It also returns the
         * config's title field, since subtitle configs carry their text there.
         */
        @JvmStatic
        fun getSubtitleText(
            offerItemSelectCardData: OfferItemSelectCardData,
            state: String?,
            orderedTypes: List<String>?
        ): TextData? {
            orderedTypes?.forEach { type ->
                offerItemSelectCardData.states?.firstOrNull { offerState ->
                    offerState?.type == state
                }?.data?.subtitleConfigs
                    ?.firstOrNull { it?.type == type }
                    ?.let { return it.title }
            }
            return null
        }
    }

    /**
     * Fills the item-name and filter-name placeholders in a message through
     * ListUtils2.replacePlaceholders.
     */
    fun replaceItemNamePlaceholders(message: String?): String? {
        val templateMessage = HashMap<String, String>()
        templateMessage[TEMPLATE_MESSAGE_ITEM_NAME] =
            (if (sharedModel.freebieAvailedByUser == null && sharedModel.freebieItemsPostFilters.size == 1) {
                sharedModel.freebieItemsPostFilters.firstOrNull()?.name
            } else {
                sharedModel.freebieAvailedByUser?.name
            }).toString()
        templateMessage[TEMPLATE_MESSAGE_FILTER_NAME] = getSelectedFiltersText()
        return ListUtils2.replacePlaceholders(message, templateMessage)
    }

    /**
     * Fills the placeholders like replaceItemNamePlaceholders, but takes the name from the first
     * filtered item, or from the first unfiltered freebie when the filters leave none. It may also
     * append an item count.
     */
    fun formatSubtitle(subtitle: String?, type: String?): String? {
        val templateMessage = HashMap<String, String>()
        if (sharedModel.freebieItemsPostFilters.isEmpty()) {
            templateMessage[TEMPLATE_MESSAGE_ITEM_NAME] =
                sharedModel.freebieItems.firstOrNull()?.name.toString()
        } else {
            templateMessage[TEMPLATE_MESSAGE_ITEM_NAME] =
                sharedModel.freebieItemsPostFilters.firstOrNull()?.name.toString()
        }
        templateMessage[TEMPLATE_MESSAGE_FILTER_NAME] = getSelectedFiltersText()
        // Decides the count suffix. For example, with type null and 3 filtered items the text gets
        // " (3)". With no filtered items and 4 freebies it gets " (4)". Type "v2" never gets a
        // count.
        val suffixText = when {
            type == "v2" -> ""

            sharedModel.freebieItemsPostFilters.size > 1 -> (" (${sharedModel.freebieItemsPostFilters.size})")

            sharedModel.freebieItemsPostFilters.isEmpty() && sharedModel.freebieItems.size > 1 -> " (${sharedModel.freebieItems.size})"

            else -> ""
        }
        // The subtitle is passed through unchanged when there is no suffix, so a null subtitle
        // stays null instead of gaining text.
        return ListUtils2.replacePlaceholders(
            if (suffixText.isEmpty()) subtitle else subtitle + suffixText,
            templateMessage
        )
    }

    /**
     * Returns null unless some dish offer carries a FreebieOffer. It also returns null when no
     * quick nav card is configured, in both branches.
     */
    fun buildQuickNavStripData(): BaseQuickNavStripData? {
        val quickNavData =
            sharedModel.menuInfo?.offerQuickNavStrip?.firstOrNull()
        val freebieOffer =
            sharedModel.dishOffers?.find { it.offerData is FreebieOffer }
        val freebieItemsAll = sharedModel.freebieItems
        val freebieItemsFilter = sharedModel.freebieItemsPostFilters
        // Only an exact true counts as the minimum order value being reached.
        val hasMovReachedFreebie = sharedModel.checkHasMovReachedFreebie() == true
        val freebieAvailedByUser = sharedModel.freebieAvailedByUser
        // The strip state is checked in this order. No items after filtering gives
        // "offer_item_unavailable". Otherwise a reached minimum gives "offer_unlocked". Otherwise
        // it is "default".
        val quickNavStripType = if (freebieItemsFilter.isEmpty()) {
            "offer_item_unavailable"
        } else if (hasMovReachedFreebie) {
            "offer_unlocked"
        } else {
            "default"
        }
        // Config types to look up, in order of preference
        val orderedRemoteResourceKeyList = if (freebieItemsFilter.size > 1) {
            // For two or more filtered items with none availed, "item_default_multiple" is tried
            // before "item_not_added_multiple". The single-item branch below tries its not-added
            // key first.
            if (freebieAvailedByUser == null) {
                listOf(
                    "item_default_multiple",
                    "item_not_added_multiple",
                    "default"
                )
            } else {
                listOf(
                    "item_added_multiple",
                    "item_default_multiple",
                    "default"
                )
            }
        } else if (freebieItemsFilter.size == 1) {
            if (freebieAvailedByUser == null) {
                listOf(
                    "item_not_added_single",
                    "item_default_single",
                    "default"
                )
            } else {
                listOf(
                    "item_added_single",
                    "item_default_single",
                    "default"
                )
            }
        } else {
            // When the filters leave nothing, the key list comes from the unfiltered freebie
            // count, so 2 or more freebies use the multiple keys.
            if (freebieItemsAll.size > 1) {
                listOf(
                    "item_not_added_multiple",
                    "item_default_multiple",
                    "default"
                )
            } else {
                listOf(
                    "item_not_added_single",
                    "item_default_single",
                    "default"
                )
            }
        }
        return if (freebieOffer?.offerData is FreebieOffer) {
            // The card type matches "v2" ignoring case. A null card falls through to the other
            // branch, where the let also yields null.
            if (quickNavData?.cardType.equals("v2", true)) {
                // The cast cannot fail, because the surrounding check already established that
                // offerData is a FreebieOffer.
                val offerData = freebieOffer.offerData as FreebieOffer
                quickNavData?.let {
                    val selectedQuickNavData = it

                    val v1Title = getTitleText(
                        selectedQuickNavData,
                        quickNavStripType,
                        orderedRemoteResourceKeyList
                    )
                    val v1Sub = getSubtitleText(
                        selectedQuickNavData,
                        quickNavStripType,
                        orderedRemoteResourceKeyList
                    )
                    // The leading image comes from rightImageConfigs, using the first key in
                    // priority order that has a config. A missing URL becomes an empty string, and
                    // the placeholder color defaults to white 500.
                    val leadingImageData = run {
                        for (orderedRemoteResourceKey in orderedRemoteResourceKeyList) {
                            selectedQuickNavData.states
                                ?.firstOrNull {
                                    it?.type == quickNavStripType
                                }?.data
                                ?.rightImageConfigs
                                ?.firstOrNull {
                                    it?.type == orderedRemoteResourceKey
                                }?.let { config ->
                                    return@run ImageData(
                                        config.image?.url ?: "",
                                        config.image?.bgColor,
                                        config.image?.aspectRatio,
                                        animationData = config.image?.animationData,
                                        placeHolderColor = config.image?.placeHolderColor
                                            ?: ColorData("white", "500"),
                                        scaleType = config.image?.scaleType
                                    )
                                }
                        }

                        null
                    }
                    // The extra text line comes from subtitle2Configs, using the same key
                    // priority.
                    val v2TitleData = run {
                        for (orderedRemoteResourceKey in orderedRemoteResourceKeyList) {
                            selectedQuickNavData.states
                                ?.firstOrNull {
                                    it?.type == quickNavStripType
                                }?.data
                                ?.subtitle2Configs
                                ?.firstOrNull {
                                    it?.type == orderedRemoteResourceKey
                                }?.let { return@run it.title }
                        }

                        null
                    }
                    val bgm = getStateActionData(selectedQuickNavData, quickNavStripType)
                    // The trailing image comes from leftImageConfigs and is used as is.
                    val trailingImageData = run {
                        for (orderedRemoteResourceKey in orderedRemoteResourceKeyList) {
                            selectedQuickNavData.states
                                ?.firstOrNull {
                                    it?.type == quickNavStripType
                                }?.data
                                ?.leftImageConfigs
                                ?.firstOrNull {
                                    it?.type == orderedRemoteResourceKey
                                }?.let { return@run it.image }
                        }

                        null
                    }
                    // The background color comes from bgColorConfigs, and white 500 is substituted
                    // later if none matches.
                    val color = run {
                        for (orderedRemoteResourceKey in orderedRemoteResourceKeyList) {
                            selectedQuickNavData.states
                                ?.firstOrNull {
                                    it?.type == quickNavStripType
                                }?.data
                                ?.bgColorConfigs
                                ?.firstOrNull {
                                    it?.type == orderedRemoteResourceKey
                                }?.let { return@run it.bgColor }
                        }

                        null
                    }
                    val isMovReached = sharedModel.checkHasMovReachedFreebie() == true
                    val freebieItemsPostFilters = sharedModel.freebieItemsPostFilters
                    // The flag is read before it is cleared, so only the first v2 build on this
                    // instance animates the strip. Non-v2 builds leave it unchanged.
                    val isFirstImpression = this.isFirstBuild
                    isFirstBuild = false

                    // Copies only text, color and font, then fills the placeholders with type
                    // "v2", so the title never gets a count suffix.
                    val v2Title = v1Title?.let {
                        TextData(
                            text = it.text,
                            color = it.color,
                            font = it.font
                        ).apply {
                            this.text = formatSubtitle(it.text, "v2")
                        }
                    } ?: v1Title
                    val v2Subtitle = v1Sub?.let {
                        TextData(
                            text = it.text,
                            color = it.color,
                            font = it.font
                        ).apply {
                            this.text = replaceItemNamePlaceholders(it.text)
                        }
                    } ?: v1Sub
                    // The filter button always shows for exactly one filtered item. For any other
                    // count it follows whether the minimum is reached.
                    val shouldShowFilterButton = if (freebieItemsPostFilters.size == 1) true else isMovReached
                    // No item rows are built when nothing passes the filters.
                    val filters = if (freebieItemsPostFilters.isEmpty()) {
                        null
                    } else {
                        freebieItemsPostFilters.map {
                            // Compares the availed item with this row's item by equality to mark
                            // the row as picked.
                            val isItemClicked = sharedModel.freebieAvailedByUser == it
                            // Inside the map at least one item exists, so the first test reduces
                            // to "minimum not reached". Below the minimum, every row shows the add
                            // button. Once it is reached, a row shows it only if nothing is
                            // availed or this row is the availed one. For example, if item X is
                            // availed, item Y's row hides the button.
                            val shouldShowAddButton =
                                if ((!isMovReached && freebieItemsPostFilters.size == 1) || (!isMovReached && freebieItemsPostFilters.size > 1)) {
                                    true
                                } else {
                                    val availedItem = sharedModel.freebieAvailedByUser
                                    isMovReached && availedItem == null || isMovReached && (availedItem != null && availedItem == it)
                                }

                            // The price shows struck through without a currency symbol, next to an
                            // uppercased "free" string. The image is the first "image" media if it
                            // holds ImageData, otherwise the item's imageUrl.
                            QuickNavOrderItemData(
                                item = it,
                                showAddButton = shouldShowAddButton,
                                isItemClicked = isItemClicked,
                                nameInCart = it.name,
                                originalPrice = TextData(
                                    text = MenuCartUIHelper.strikeThrough(
                                        MenuCartUIHelper.getPriceText(
                                            it,
                                            sharedModel.goldState.value != null,
                                            sharedModel.menuInfo?.currency ?: "",
                                            sharedModel.menuInfo?.isCurrencySuffix ?: false,
                                            includeCurrencySymbol = false
                                        )
                                    ),
                                    maxLines = 1
                                ),
                                currentPrice = ResourceUtils.getString(R.string.free)
                                    .uppercase(Locale.getDefault()),
                                imageUrl = (it.media
                                    ?.filter { media -> media?.type == "image" }
                                    ?.let { ListUtils2.getItemAtIndex(0, it) }
                                    ?.mediaData as? ImageData)?.url
                                    ?: it.imageUrl,
                                imageTag = MenuCartHelper.findPrimaryTagImageUrl(
                                    it,
                                    sharedModel.tags
                                ),
                                isGold = isMovReached,
                                claimButtonData = buildClaimButton(
                                    isMovReached,
                                    isItemClicked,
                                    offerData.offerClaimButtonConfig,
                                    shouldShowAddButton,
                                    sharedModel.freebieAvailedByUser != null
                                ),
                                claimButtonText = if ((isMovReached && freebieItemsPostFilters.size == 1) ||
                                    (isMovReached && freebieItemsPostFilters.size > 1)
                                ) {
                                    // Only rows past the minimum can show "CLAIM" (nothing availed
                                    // yet) or "CLAIMED" (this row is the availed item). Every
                                    // other row is "CLAIM_LOCKED".
                                    if (isMovReached && sharedModel.freebieAvailedByUser == null) {
                                        "CLAIM"
                                    } else if (isMovReached && (sharedModel.freebieAvailedByUser != null && sharedModel.freebieAvailedByUser == it)) {
                                        "CLAIMED"
                                    } else {
                                        "CLAIM_LOCKED"
                                    }
                                } else {
                                    "CLAIM_LOCKED"
                                }
                            )
                        }.let {
                            // The mapped list is copied into an ArrayList for the strip's filters
                            // field.
                            ArrayList(
                                it
                            )
                        }
                    }

                    V2QuickNavStripData(
                        v2Title,
                        leadingImageData,
                        trailingImageData,
                        v2Subtitle,
                        v2TitleData,
                        shouldShowFilterButton,
                        filters,
                        bgColor = color ?: ColorData("white", "500"),
                        actionData = bgm,
                        shouldShowOfferStripAnimation = isFirstImpression
                    )
                }
            } else {
                // Builds the other card with the same state and key-priority lookups, but without
                // item rows or images.
                quickNavData?.let {
                    val v1Title = getTitleText(
                        it,
                        quickNavStripType,
                        orderedRemoteResourceKeyList
                    )
                    val v1Sub = getSubtitleText(it, quickNavStripType, orderedRemoteResourceKeyList)
                    // The trailing icon is the first rightIconConfigs match in key priority.
                    val trailingIconData = run {
                        for (orderedRemoteResourceKey in orderedRemoteResourceKeyList) {
                            it.states
                                ?.firstOrNull { state ->
                                    state?.type == quickNavStripType
                                }?.data
                                ?.rightIconConfigs
                                ?.firstOrNull { config -> config?.type == orderedRemoteResourceKey }
                                ?.let { config -> return@run config.icon }
                        }

                        null
                    }
                    val action = getStateActionData(it, quickNavStripType)
                    // Passes a null type, so unlike the v2 title this header can get a count
                    // suffix such as " (3)".
                    val headerConfig = v1Title?.let { title ->
                        TextData(
                            text = title.text,
                            color = title.color,
                            font = title.font
                        ).apply {
                            this.text = formatSubtitle(title.text, null)
                        }
                    } ?: v1Title
                    val subtext = v1Sub?.let { sub ->
                        TextData(
                            text = sub.text,
                            color = sub.color,
                            font = sub.font
                        ).apply {
                            this.text = replaceItemNamePlaceholders(sub.text)
                        }
                    } ?: v1Sub
                    QuickNavStripData(
                        headerConfig = headerConfig,
                        subtext = subtext,
                        trailingIconData = trailingIconData,
                        action = action
                    ).apply {
                        // The highlight uses the menu's category highlight color, or red 500 if
                        // none is set, and is placed at "top".
                        this.highlightData = SnippetHighlightData(
                            sharedModel.menuInfo?.categoryConfig?.highlight?.colorData
                                ?: ColorData("red", "500"),
                            "top"
                        )
                        this.bgColor = ColorData("white", "050")
                    }
                }
            }
        } else {
            // Without a freebie offer there is no strip to show.
            null
        }
    }
}
