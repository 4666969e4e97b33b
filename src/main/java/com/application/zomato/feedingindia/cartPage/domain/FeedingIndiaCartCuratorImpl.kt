/*
 * Turns a FeedingIndiaCartPageData into the flat list of UniversalRvData rows that the cart page
 * shows. mapCartItems is the entry point: it walks the page's section names in the given order and
 * calls a private builder for each, or uses a fixed order when no sections are given. The builders
 * share addTitle for their header rows and each returns a new list, so a null or empty part of the
 * page adds no rows. Section names that match no known section are looked up as snippet ids among
 * the page's snippets.
 */
package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.data.FeedingIndiaSections
import com.application.zomato.feedingindia.cartPage.data.model.DonationDetailsContainer
import com.application.zomato.feedingindia.cartPage.data.model.DonationOptionsData
import com.application.zomato.feedingindia.cartPage.data.model.FeedingIndiaCartPageData
import com.application.zomato.feedingindia.cartPage.data.model.InputTextDataWithPostKey
import com.application.zomato.feedingindia.cartPage.view.ZDonationOptionsData
import com.application.zomato.feedingindia.cartPage.view.ZInputTypeFIData
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.SelectableItem
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.PostKeyProvider
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Keeps no state: each call builds a new result list, though buildDonationInformation edits the
 * TitleRvData objects it is given.
 */
class FeedingIndiaCartCuratorImpl : FeedingIndiaCartItemsMapper {

    private fun addTitle(
        list: ArrayList<UniversalRvData>,
        title: TextData?,
        subtitle: TextData?,
        isImportantVisible: Boolean,
    ) {
        // The header row is skipped entirely when both texts are null or blank, for example a null
        // title with a blank subtitle.
        if (title?.text.isNullOrBlank() && subtitle?.text.isNullOrBlank()) {
            return
        }
        val textData = ZTextData.create(45, title)
        // takeIf yields null when isImportantVisible is false, so no tag button is attached; every
        // caller in this class passes false.
        val buttonData = ButtonData().takeIf { isImportantVisible }?.apply {
            suffixIcon = IconData("e8a4")
            bgColor = ColorData("black", null)
        }
        list.add(
            TitleRvData(
                titleData = title,
                subtitleData = subtitle,
                textData = textData,
                importantTagButtonData = buttonData,
                layoutConfigData = LayoutConfigData(0, 0, 0, R.dimen.sushi_spacing_macro),
            ),
        )
    }

    /**
     * A null container gives an empty list: addTitle sees two null texts and returns, and the null
     * itemsList becomes an empty list through orEmpty.
     */
    private fun buildDonationDetails(container: DonationDetailsContainer?): ArrayList<UniversalRvData> {
        val listFields = ArrayList<UniversalRvData>()
        addTitle(listFields, title = container?.title, subtitle = null, isImportantVisible = false)
        listFields.addAll(
            container?.itemsList?.map {
                // Each item becomes one input row that keeps its post key next to its text data.
                ZInputTypeFIData(
                    dataWithPostKey = InputTextDataWithPostKey(
                        inputTextData = it.inputTextData,
                        postKeyData = it.postKey,
                    ),
                )
            }.orEmpty(),
        )
        return listFields
    }

    /**
     * The given TitleRvData objects are changed in place, with their title text and spacing
     * restyled, and those same objects are then added; a null list yields an empty result.
     */
    private fun buildDonationInformation(list: List<TitleRvData>?): ArrayList<UniversalRvData> {
        val listInformation = ArrayList<UniversalRvData>()
        list?.let {
            it.forEach { titleRv ->
                titleRv.textData = ZTextData.create(
                    22,
                    titleRv.titleData,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    R.color.sushi_grey_400,
                )

                titleRv.layoutConfigData = LayoutConfigData(
                    0,
                    0,
                    0,
                    0,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_alone,
                )
            }
            listInformation.addAll(it)
        }
        return listInformation
    }

    private fun buildDonationOptions(snippetItemListResponse: SnippetItemListResponse<DonationOptionsData>?): ArrayList<UniversalRvData> {
        val listDonation = ArrayList<UniversalRvData>()
        snippetItemListResponse?.let { snippet ->
            addTitle(
                listDonation,
                title = snippet.titleData,
                subtitle = snippet.subtitleData,
                isImportantVisible = false,
            )

            // Kept in a local so its size can be read inside mapIndexed.
            val itemList = snippet.itemList
            listDonation.addAll(
                itemList?.mapIndexed { index, item ->
                    val data = item as UniversalRvData
                    // This is measured against the whole itemList, not the rows kept. With three
                    // items only index 2 counts as last, and if that item is not a
                    // DonationOptionsData it is dropped, so no kept row gets isLastData set to
                    // true.
                    val isLastItem = index == itemList.size - 1
                    // Only DonationOptionsData items become rows; any other type maps to null and
                    // is removed by filterNotNull.
                    when (data) {
                        is DonationOptionsData -> {
                            // The same item is also cast to SelectableItem and PostKeyProvider, so
                            // each DonationOptionsData must implement both; the row reads its
                            // selection and post key through those casts.
                            ZDonationOptionsData(
                                titleData = ZTextData.create(
                                    24,
                                    data.titleData,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.sushi_black,
                                ),
                                subtitleData = ZTextData.create(
                                    13,
                                    data.subtitleData,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.sushi_grey_600,
                                ),
                                image = ZImageData.createFromImageData(data.imageData),
                                selectableItem = item as SelectableItem,
                                postKeyProvider = item as PostKeyProvider,
                                isLastData = isLastItem,
                            ).apply {
                                // Copies the base tracking data from the source item onto the new
                                // row.
                                extractAndSaveBaseTrackingData(data)
                            }
                        }
                        else -> null
                    }
                }?.filterNotNull().orEmpty(),
            )
        }
        return listDonation
    }

    companion object {}

    override fun mapCartItems(pageData: FeedingIndiaCartPageData): ArrayList<UniversalRvData> {
        val resultData = ArrayList<UniversalRvData>()
        // Rows follow the order of pageData.sections, and a repeated section name adds its rows
        // twice. An empty but non-null sections list gives an empty result, because forEach
        // returns Unit and the run fallback only fires when sections is null.
        pageData.sections?.forEach {
            when (it) {
                FeedingIndiaSections.DONATION_DETAILS.value -> {
                    val donationDetails = buildDonationDetails(pageData.donationDetailsContainer)
                    resultData.addAll(donationDetails)
                }

                FeedingIndiaSections.CITIZENSHIP_CHECKBOX.value -> {
                    pageData.citizenShipCheckbox?.let { resultData.add(it) }
                }

                FeedingIndiaSections.DONATION_OPTIONS.value -> {
                    val donationOptions = buildDonationOptions(pageData.donationOptions)
                    resultData.addAll(donationOptions)
                }

                FeedingIndiaSections.DONATION_INFORMATION.value -> {
                    val donationInformation = buildDonationInformation(pageData.donationInformation?.itemsList)
                    resultData.addAll(donationInformation)
                }

                else -> {
                    // Any other section name is treated as a snippet id: every snippet with that
                    // id is curated and appended.
                    val snippets = pageData.snippets?.filterNotNull()
                    snippets?.forEach { snippet ->
                        if (snippet.id == it) {
                            resultData.addAll(
                                CurationHelper.curateSnippets(arrayListOf(snippet)),
                            )
                        }
                        // A trailing separator is swapped for a thick grey one
                        val lastItem = resultData.lastOrNull()
                        // This check runs for every snippet, matched or not, so a separator left
                        // at the end by an earlier section is swapped too. The replacement is
                        // itself a SeparatorItemData, so later passes replace it again and one
                        // separator remains.
                        if (lastItem is SnippetConfigSeparatorType || lastItem is SeparatorItemData) {
                            resultData.removeLast()
                            resultData.add(
                                SeparatorItemData(R.color.sushi_grey_100).apply {
                                    sidePadding = 0
                                    separatorType = 5
                                },
                            )
                        }
                    }
                }
            }
        } ?: run {
            // With no sections the order is fixed: options, a separator, details, the checkbox,
            // then information.
            val donationOptions = buildDonationOptions(pageData.donationOptions)
            resultData.addAll(donationOptions)
            // Unlike the section path, this separator is always added, even when the options list
            // is empty.
            resultData.add(SeparatorItemData().apply {
                separatorType = 5
                sidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
            })

            val donationDetails = buildDonationDetails(pageData.donationDetailsContainer)
            resultData.addAll(donationDetails)

            pageData.citizenShipCheckbox?.let { resultData.add(it) }

            val donationInformation = buildDonationInformation(pageData.donationInformation?.itemsList)
            resultData.addAll(donationInformation)
        }

        return resultData
    }
}
