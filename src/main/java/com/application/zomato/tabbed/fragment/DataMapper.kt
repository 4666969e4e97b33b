/*
 * Acts as a single mapping function whose behaviour depends on caseIndex: each branch casts target
 * and input to the types that case expects and returns the mapped value. A target or input of
 * another type fails with a ClassCastException. Only case 0 is a plain conversion. Cases 1 to 4
 * and the fallback branch also write to state on the target view model, so calling apply has side
 * effects. Case 2 assumes the view model's rvItems list already holds whatever the caller left
 * there, because it only appends to it.
 */
package com.application.zomato.tabbed.fragment

import androidx.arch.core.util.Function

import com.application.zomato.R
import com.application.zomato.tabbed.home.RetryClickListener
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0Curator
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1PageVM
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailViewModel
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.tabbed.data.SearchSnippetHeaderData
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getItemSafely
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.video.timeDependant.MediaSectionRestaurantModel
import com.zomato.ui.lib.data.video.timeDependant.MediaSectionTitleDescriptionButtonModel
import com.zomato.ui.lib.data.video.timeDependant.StickyCtaData
import com.zomato.ui.lib.data.video.timeDependant.ZStickyCtaData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.snippets.GenericCartButton

// Shared mapping function for several screens; caseIndex selects which mapping is applied to target.
class DataMapper(val target: Any?, val caseIndex: Int) : Function<Any?, Any?> {
    /**
     * The branch to run is fixed when the mapper is built, because caseIndex is a constructor
     * value. Any value other than 0 to 4, including a negative one, falls through to the last
     * branch.
     */
    override fun apply(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val it = input as SearchSnippetHeaderData?
                if (it != null) {
                    // The first two right buttons are picked by position 0 and 1 through
                    // getSafely. The header's image appears twice: once whole and once as its
                    // overlayAnimation.
                    LocationSnippetData(
                        it.rightButtons?.let { buttons -> getSafely(0, buttons) },
                        it.rightButtons?.let { buttons -> getSafely(1, buttons) },
                        it.image,
                        null,
                        it.locationHeaderData?.title,
                        it.locationHeaderData?.subtitle,
                        it.locationHeaderData?.leftImage,
                        it.locationHeaderData?.shouldHideBottomDashLine,
                        it.locationHeaderData?.locationTag,
                        it.locationHeaderData?.tagFadeOutTime,
                        it.locationHeaderData?.contentDescription,
                        it.image?.overlayAnimation
                    )
                } else {
                    // A null header maps to null, not to an empty snippet.
                    null
                }
            }
            1 -> {
                // For a successful response with data, the visible rows are returned and timing
                // indices and sticky CTA updates are pushed onto the view model as it goes. A
                // successful response with null data returns null. Any other status returns an
                // empty list.
                val _this = target as FullScreenVideoPlayer0ViewModel
                val response = input as Resource<FullScreenVideoPageData>
                if (response.status == Resource.Status.SUCCESS) {
                    val data = response.data
                    if (data != null) {
                        val mediaDetailItems = ArrayList<UniversalRvData>()

                        // Sections and their items are walked in order, so rows in
                        // mediaDetailItems keep the order the items had in the response.
                        data.videoData?.
                        timeDependantSectionArr?.forEach {
                            it.sectionData?.sectionItems?.forEach { toProcessObjectContainer ->
                                // Items whose start or end time is Int.MIN_VALUE are skipped
                                if (toProcessObjectContainer?.meta?.startTime != Int.MIN_VALUE
                                    && toProcessObjectContainer?.meta?.endTime != Int.MIN_VALUE) {
                                    // The start and end times go into pendingIndices for every
                                    // item that passes the filter, whatever its type. Items of an
                                    // unrecognised type still add their times but produce no row.
                                    // A time that is null becomes 0. For example, an item with
                                    // startTime 5 and endTime 12 appends 5 and then 12, while an
                                    // item whose meta is null appends 0 twice.
                                    _this.pendingIndices.add(toProcessObjectContainer?.meta?.startTime ?: 0)
                                    _this.pendingIndices.add(toProcessObjectContainer?.meta?.endTime ?: 0)
                                    // ORDER_ITEM_ACTION_ACTIVE does not add a row; it posts to
                                    // stickyCtaLiveData instead. If several such items appear,
                                    // each one posts, and LiveData may deliver only the last value
                                    // posted before the main thread runs. An item of this type
                                    // that is not a StickyCtaData posts nothing.
                                    when (toProcessObjectContainer?.type) {
                                        "ORDER_ITEM_ACTION_ACTIVE" -> {
                                            (toProcessObjectContainer as? StickyCtaData)?.let { cta ->
                                                _this.stickyCtaLiveData.postValue(
                                                    ZStickyCtaData(
                                                    title = ZTextData.create(
                                                        36,
                                                        cta.title,
                                                        titleColor = R.color.sushi_white
                                                    ),
                                                    subTitle = ZTextData.create(
                                                        22,
                                                        cta.subtitle,
                                                        titleColor = R.color.sushi_white
                                                    ),
                                                    button = cta.data?.button
                                                ))
                                            }
                                        }
                                        "SIMILAR_RES_LIST" -> {
                                            // The curator receives the shared list and appends the
                                            // snippet rows to it itself.
                                            FullScreenVideoPlayer0Curator.curateImageTextSnippetType10(
                                                toProcessObjectContainer as? MediaSectionRestaurantModel,
                                                mediaDetailItems
                                            )
                                        }
                                        "TITLE_DESCRIPTION_BUTTON" -> {
                                            // If the cast fails, model is null and none of the
                                            // title, description or button rows is added.
                                            // Otherwise each part that is present becomes its own
                                            // row, in the order title, description, button.
                                            val model = toProcessObjectContainer as? MediaSectionTitleDescriptionButtonModel
                                            model?.title?.let { title ->
                                                val titleData = TextData(
                                                    title.text,
                                                    title.color,
                                                    title.font ?: TextSizeData("medium", "500")
                                                )
                                                // When the title has no font of its own, the text
                                                // size falls back to TextSizeData("medium", "500").
                                                mediaDetailItems.add(
                                                    ZTextViewItemRendererData(
                                                        ZTextViewItemData(
                                                            null, titleData, 0, R.color.sushi_white,
                                                            layoutConfig = LayoutConfigData(
                                                                bottomSpacing = R.dimen.sushi_spacing_extra,
                                                                startMargin = R.dimen.sushi_spacing_page_side,
                                                                endMargin = R.dimen.sushi_spacing_page_side,
                                                            )
                                                        ),
                                                        null
                                                    )
                                                )
                                            }
                                            // The text is read before the field is cleared, and a
                                            // null text becomes an empty string for the parser.
                                            // Clearing the field changes the response model
                                            // itself. If the same response is mapped a second
                                            // time, this branch would read null, parse an empty
                                            // string and produce an empty description.
                                            model?.description?.let { description ->
                                                val text = description.text ?: ""
                                                // The text is rendered from the parsed markdown instead
                                                description.text = null
                                                mediaDetailItems.add(
                                                    ZTextViewItemRendererData(
                                                        ZTextViewItemData(
                                                            text1Data = ZTextData.create(
                                                                13, description, null, null, null, null,
                                                                MarkdownParser.parseMarkdown(text, false),
                                                                titleColor = R.color.sushi_white
                                                            ),
                                                            layoutConfig = LayoutConfigData(
                                                                bottomSpacing = R.dimen.sushi_spacing_base,
                                                                startMargin = R.dimen.sushi_spacing_page_side,
                                                                endMargin = R.dimen.sushi_spacing_page_side,
                                                            )
                                                        ),
                                                        null
                                                    )
                                                )
                                            }
                                            model?.button?.let { button ->
                                                val buttonText = TextData(button.text, button.color, button.font)
                                                // The button colour is resolved through
                                                // ResourceUtils at the moment of mapping, not stored
                                                // as a colour reference.
                                                mediaDetailItems.add(
                                                    ZButtonItemRendererData(
                                                        ZButtonItemData(
                                                            null, -2, -2, null, null, buttonText, null,
                                                            button.suffixIcon, button.clickAction,
                                                            null, null, null, null,
                                                            ResourceUtils.getColor(R.color.sushi_color_red),
                                                            0, false,
                                                            LayoutConfigData(
                                                                bottomSpacing = R.dimen.sushi_spacing_macro,
                                                                startMargin = R.dimen.sushi_spacing_page_side,
                                                                endMargin = R.dimen.sushi_spacing_page_side,
                                                            )
                                                        )
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Returns only the rows built here; the sticky CTA and the timing indices
                        // travel through the view model instead.
                        mediaDetailItems
                    } else {
                        null
                    }
                } else {
                    // Loading and error statuses both come out as an empty list, never null.
                    val list = mutableListOf<Any?>()
                    list
                }
            }
            2 -> {
                // Builds the customisation list inside the view model's own rvItems and returns
                // that same list. Along the way it sets headerIndex and selectedIndex from the
                // final contents.
                val _this = target as MenuCustomisationViewModel
                val input = input as ZMenuItem
                _this.updateCarouselAndHeader(input)
                // Top snippets held in the init model take priority. The item's own
                // customizationSnippets are used only when the LiveData has no value.
                val topBackendSnippets = _this.initModel.topSnippetsLiveData.value
                if (topBackendSnippets != null) {
                    _this.rvItems.addAll(SearchResultCurator.curateSnippets(topBackendSnippets))
                } else {
                    input.customizationSnippets?.topSnippets?.let {
                        _this.rvItems.addAll(SearchResultCurator.curateSnippets(it))
                    }
                }
                // The size is taken after the top snippets are added and before the item sections
                // and the quantity-restricted rows are built.
                val sizeBeforeQuantityRestrictedRvData = _this.rvItems.size
                _this.buildItemSections(input)
                _this.addQuantityRestrictedRvData()
                if (_this.rvItems.isNotEmpty()) {
                    // Bottom snippets follow the same priority as the top ones: the init model
                    // value first, then the item's own snippets.
                    val bottomBackendSnippets = _this.initModel.bottomSnippetsLiveData.value
                                                ?: input.customizationSnippets?.bottomSnippets
                    if (bottomBackendSnippets != null) {
                        val bottomRvDataList = SearchResultCurator.curateSnippets(bottomBackendSnippets)
                        _this.rvItems.addAll(bottomRvDataList)
                    }

                    // The comparison includes equality, so a footer is appended even when nothing
                    // was added after the recorded size. For example, a size of 3 recorded after
                    // three top snippets and a size of 7 later both lead to a footer.
                    if (_this.rvItems.size >= sizeBeforeQuantityRestrictedRvData) {
                        _this.rvItems.add(
                            FooterData(
                                topSeparatorColor = ColorData("indigo", "050")
                            )
                        )
                    }

                    // This is a separate check, so when isFooterEnabled is true and the check
                    // above also passed, two FooterData rows end up at the bottom of the list.
                    if (_this.isFooterEnabled) {
                        _this.rvItems.add(
                            FooterData(
                                topSeparatorColor = ColorData("indigo", "050")
                            )
                        )
                    }
                }
                val items = _this.rvItems

                // The fold keeps the last index whose item is a MenuCustomisationSectionData and
                // whose next item is a pill row or a text field. It gives null when no position
                // matches. For example, with [snippet, section, pill, section, textField],
                // positions 1 and 3 both match and headerIndex becomes 3.
                _this.headerIndex = items.foldIndexed(null as Int?) { index, result, _ ->
                    val previousItem = getItemSafely(index, items)
                    val nextItem = getItemSafely(index + 1, items)
                    if (previousItem is MenuCustomisationSectionData &&
                        (nextItem is HorizontalPillRvData || nextItem is TextFieldData)) {
                        index
                    } else {
                        result
                    }
                }
                // The last TextFieldData in the list is chosen, or null when the list has none.
                _this.selectedIndex = _this.rvItems.withIndex().findLast {
                    it.value is TextFieldData
                }?.index

                _this.rvItems
            }
            3 -> {
                // On success, thresholdAction is stored on the view model and the page data is
                // returned, which may itself be null. Any other status returns null and leaves
                // thresholdAction as it was.
                val _this = target as FullScreenVideoPlayer1PageVM
                val response = input as Resource<FullScreenVideoPlayer1Data?>
                if (response.status == Resource.Status.SUCCESS) {
                    _this.thresholdAction = response.data?.
                    fullScreenVideoConfig?.thresholdAction
                    response.data
                } else {
                    null
                }
            }
            4 -> {
                // The overlay state is changed in place to match the resource status. Because
                // apply is the branch's last expression, the overlayData object itself is
                // returned.
                val _this = target as TvShowDetailViewModel
                val response = input as Resource<*>

                _this.overlayData.apply {
                    when (response.status) {
                        Resource.Status.LOADING -> {
                            // Loading sets only these three fields; the retry listener and ncvType
                            // keep whatever an earlier error set.
                            overlayType = 2
                            progressBarType = 1
                            sizeType = 1
                        }
                        Resource.Status.ERROR -> {
                            overlayType = 1
                            sizeType = 1
                            // A fresh RetryClickListener bound to this view model replaces the
                            // earlier one on every error.
                            ncvRefreshClickListener =
                                RetryClickListener(_this, 5)
                            // Network availability is checked at mapping time: the value is 1 when
                            // a network is available and 0 when it is not.
                            ncvType = if (NetworkUtils.isNetworkAvailable()) {
                                1
                            } else {
                                0
                            }
                        }
                        // Success resets overlayType only. progressBarType, sizeType, the retry
                        // listener and ncvType keep their earlier values.
                        Resource.Status.SUCCESS -> overlayType = 0
                    }
                }
            }
            else -> {
                // A null button data input gives null.
                val _this = target as ZomatoPayV3CartViewModelImpl
                val response = input as GenericCartButton.GenericCartButtonData?
                response?.apply {
                    // paymentHidden is true only when shouldHideLeftView is exactly true; a null
                    // anywhere along the chain makes it false. The flag is written before the
                    // takeIf check below, so the button data is changed even when null is then
                    // returned.
                    paymentHidden = _this.repository.cartPageResponse?.paymentSdkData?.cartButtonsData?.shouldHideLeftView == true
                }.takeIf {
                    // When the cart response has no paymentSdkData, the mapped value is null even
                    // though the button data was updated.
                    _this.repository.cartPageResponse?.paymentSdkData != null
                }
            }
        }
    }
}
