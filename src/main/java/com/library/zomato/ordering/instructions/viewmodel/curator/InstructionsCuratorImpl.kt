/*
 * Flattens a fetched instructions response into one ordered list of rows. Each visible item adds
 * its top separator, then rows built from its snippet data, then its bottom separator; hidden
 * items add nothing. List snippets become a carousel gallery, separate grid rows or one horizontal
 * row, depending on their layout, after span and background settings are pushed onto the child
 * items. A bottom spacer is always appended, and the location header, when present, is put at the
 * very front.
 */
package com.library.zomato.ordering.instructions.viewmodel.curator

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.android.zcommons.data.InstructionsFetchResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData

class InstructionsCuratorImpl: InstructionsCurator {
    /**
     * Builds a new list on each call. A null items list still yields the spacer plus the optional
     * header.
     */
    override fun curate(responseData: InstructionsFetchResponse): ArrayList<Any> {
        val resultList = ArrayList<Any>()
        responseData.items?.forEach { item ->

            if (item.snippetConfig?.shouldHide != true) {

                // Only the separator's type value is added, not the separator itself; a separator
                // without a type adds nothing.
                item.snippetConfig?.topSeparator?.let { separator ->
                    separator.snippetConfigSeparatorType?.let(resultList::add)
                }

                when (val snippetData = item.snippetData) {
                    is SnippetItemListResponse<*> -> {
                        // The cast is unchecked: only the outer list-response type is verified
                        // here, and element types are tested later where the code needs them.
                        @Suppress("UNCHECKED_CAST")
                        snippetData as SnippetItemListResponse<UniversalRvData>
                        val layoutData = item.layoutData

                        when (layoutData?.snippetType) {
                            "image_text_snippet_type_19" -> {
                                // Carousel branch: only ImageTextSnippetDataType19 entries are
                                // kept and others are dropped. A list with no such entries, or a
                                // null list, still adds an empty carousel.
                                val itemList = mutableListOf<ZCarouselGalleryRvDataItem>()
                                snippetData.itemList?.forEach { rvItem ->
                                    val imageSnippet = rvItem as? ImageTextSnippetDataType19
                                    if (imageSnippet != null) {
                                        itemList.add(
                                            ZCarouselGalleryRvDataItem(
                                                type = "type_19",
                                                data = imageSnippet
                                            )
                                        )
                                    }
                                }

                                // Unlike the other list branch, this one adds no title row and
                                // applies no background color.
                                val carouselGalleryRvData = ZCarouselGalleryRvData(
                                    itemList,
                                    item.layoutData?.shouldAutoScroll
                                )
                                resultList.add(carouselGalleryRvData)
                            }

                            else -> {
                                val finalLayoutData = layoutData
                                val crystalSnippetBgColor = snippetData.bgColor
                                val data = snippetData.itemList
                                // This first pass mutates the children in place. With layout data
                                // present, each span-aware child gets a config built from the
                                // layout type and section count. With a section color, each
                                // color-holding child takes that color, even white, unlike the
                                // filtered bgColor below.
                                data?.let { list ->
                                    for (datum in list) {
                                        if (finalLayoutData != null) {
                                            (datum as? SpanLayoutProvider)?.let { provider ->
                                                val config = SpanLayoutConfigData(finalLayoutData.layoutType, finalLayoutData.sectionCount)
                                                provider.spanLayoutConfig = SpanLayoutConfig.fromParentData(config)
                                            }
                                        }
                                        if (crystalSnippetBgColor != null) {
                                            (datum as? BackgroundColorHolder)?.let { colorHolder ->
                                                colorHolder.bgColor = crystalSnippetBgColor
                                            }
                                        }
                                    }
                                }

                                // A null item list skips the title and all rows, even when a title
                                // is set.
                                snippetData.itemList?.let { itemList ->

                                    val itemListVisibleLd: MutableLiveData<Boolean>? = if (snippetData.listAction != null) {
                                        MutableLiveData()
                                    } else {
                                        null
                                    }
                                    // A white section background is dropped
                                    val bgColor = if ("white".equals(snippetData.bgColor?.type, ignoreCase = true)) {
                                        null
                                    } else {
                                        snippetData.bgColor
                                    }

                                    // A heading is added when either the title text or the title
                                    // image URL is non-empty; an empty title with an image URL
                                    // still gets a heading.
                                    if (!snippetData.titleData?.text.isNullOrEmpty() || !snippetData.titleImage?.url.isNullOrEmpty()) {
                                        // Letter spacing is zero only when the disabled flag is
                                        // exactly true; a null flag keeps the standard spacing.
                                        val heading = TitleRvData(
                                                titleData = snippetData.titleData,
                                                subtitleData = snippetData.subtitleData,
                                                bgColor = bgColor,
                                                rightButtonData = snippetData.rightButton,
                                                rightImageData = snippetData.titleImage,
                                                letterSpacing = if (snippetData.letterSpacingDisabled == true) 0f else ResourceUtils.getDimension(R.dimen.letter_spacing_2),
                                                showCountLD = itemListVisibleLd
                                        )
                                        resultList.add(heading)
                                    }

                                    // Grid layout: each child becomes its own top-level row
                                    // instead of being wrapped in a horizontal container, and the
                                    // list action is not added in this branch.
                                    if (item.layoutData?.layoutType == "grid") {
                                        // Type12 snippets are flagged for crystal. A form field is
                                        // replaced by its inner value when that value is a
                                        // FormFieldData; otherwise the form field itself is added.
                                        itemList.forEach { data ->
                                            when (data) {
                                                is ImageTextSnippetDataType12 -> {
                                                    data.isDataForCrystal = true
                                                    resultList.add(data)
                                                }
                                                is FormField ->{
                                                    (data.formFieldData as? FormFieldData)?.let { resultList.add(it) } ?: resultList.add(data)
                                                }
                                                else -> resultList.add(data)
                                            }
                                        }
                                    } else {
                                        (itemList.takeIf { list ->
                                            list.isNotEmpty() && list.first() is ImageTextSnippetDataType12
                                        })?.forEach {
                                            (it as ImageTextSnippetDataType12).isDataForCrystal = true
                                        }

                                        // The horizontal row gets a copy of the children, so
                                        // appending the list action leaves snippetData.itemList
                                        // unchanged.
                                        val horizontalItemList = ArrayList(itemList)
                                        // The action is appended after the children, so it ends
                                        // the row, and it is given the visibility holder shared
                                        // with the title.
                                        snippetData.listAction?.let { action ->
                                            snippetData.listAction?.visibleLD = itemListVisibleLd
                                            horizontalItemList.add(action)
                                        }

                                        val bgLayout = snippetData.bgLayout
                                        // With a background layout, the row is wrapped in an
                                        // overlay container carrying that layout; otherwise a
                                        // plain horizontal row is used. Both use the
                                        // white-filtered color.
                                        if (bgLayout != null) {
                                            resultList.add(
                                                    HorizontalOverlayRvData(
                                                            bgLayoutModel = bgLayout,
                                                            bgColor = bgColor,
                                                            horizontalListItems = horizontalItemList
                                                    )
                                            )
                                        } else {
                                            val rvData = HorizontalRvData(horizontalItemList, bgColor = bgColor)
                                            resultList.add(rvData)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Non-null snippet data that is not a list response is added as one row,
                        // cast to UniversalRvData; null snippet data adds nothing.
                        snippetData?.let { resultList.add(it as UniversalRvData) }
                    }
                }

                // Mirrors the top separator: only its type value is added, after all of the item's
                // rows.
                item.snippetConfig?.bottomSeparator?.let { separator ->
                    separator.snippetConfigSeparatorType?.let(resultList::add)
                }
            }
        }
        // Bottom spacing, taller when a footer is shown
        val paddingData = EmptySnippetData(
                height = if (responseData.footerData != null) ResourceUtils.getDimensionPixelSize(R.dimen.size_150) else ResourceUtils.getDimensionPixelSize(R.dimen.size_36),
        )
        // Appended after every section, so the spacer always comes last.
        resultList.add(paddingData)
        // Inserted at index 0 after everything else is built, so the header comes before every
        // section and separator whatever the item order.
        responseData.locationHeaderData?.let {
            resultList.add(0, it)
        }
        return resultList
    }
}
