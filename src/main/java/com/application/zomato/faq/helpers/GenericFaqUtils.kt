/*
 * Prepares view data for the generic FAQ screen: overlay states for loading and errors, the
 * recycler rows built from a parsed FAQ response, and a JSON request body. getRvDataList walks the
 * results produced by GenericFaqListDeserializer and turns each payload kind into rows. Accordions
 * get radii and spacing from their snippet config, plus an optional separator. Text payloads
 * become headings, and image-text lists add a title row before their items. Results of other
 * types, or with null data, add nothing.
 */
package com.application.zomato.faq.helpers

import android.view.Gravity
import com.application.zomato.R
import com.application.zomato.faq.models.GenericFaqResponse
import com.application.zomato.faq.views.GenericFaqCuratorImplAddGenericSnippet1_1
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GenericFaqUtils {
    companion object {

        /**
         * The no-content overlay of a failed page: the given title and image, and a refresh tap
         * that runs the retry.
         */
        fun getNCVData(title: String, errorImage: Int, retryClickListener: () -> Unit): NitroOverlayData {
            val overlayData = NitroOverlayData()
            overlayData.overlayType = 1
            overlayData.sizeType = 5
            // ncvType is fixed from connectivity when the overlay is built: 1 when a network is
            // available, else 0.
            overlayData.ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
            val noContentViewData = NoContentViewData()
            noContentViewData.title = title
            noContentViewData.image = errorImage
            overlayData.setNoContentViewData(noContentViewData)
            overlayData.setRetryAction(retryClickListener)
            return overlayData
        }

        /**
         * Builds a bare overlay of the given size and type; types other than 2 leave
         * progressBarType at NitroOverlayData's default.
         */
        fun getOverlayData(sizeType: Int, overlayType: Int): NitroOverlayData {
            val overlayData = NitroOverlayData()
            overlayData.sizeType = sizeType
            overlayData.overlayType = overlayType
            // Overlay type 2 is the progress loader.
            if (overlayType == 2) overlayData.progressBarType = 1
            return overlayData
        }

        /**
         * The page's list: accordions (with their separators), text headings and image-text
         * type-60 lists, in the order of the results. No data gives an empty list.
         */
        fun getRvDataList(data: GenericFaqResponse?): List<UniversalRvData> {
            // A null response and a null results list both end here with an empty list.
            val resultsList = data?.results ?: return emptyList()
            val result = mutableListOf<UniversalRvData>()
            resultsList.forEach {
                // it may be null; a null result, or data of any other type, matches no branch and
                // adds no row.
                when (val apiData = it?.data) {
                    is GenericFaqListDeserializer.AccordionSnippetType5Model -> {
                        // Here snippetData is the snippet config and builtSnippetData is the
                        // accordion snippet itself, despite the names.
                        val snippetData = apiData.snippetConfig
                        val builtSnippetData = apiData.snippetData
                        builtSnippetData?.let { it ->
                            it.topRadius = snippetData?.topRadius
                            it.bottomRadius = snippetData?.bottomradius
                            it.cornerRadius = 0f
                            it.layoutConfigData = LayoutConfigData(
                                0, 0, 0, 0,
                                R.dimen.sushi_spacing_micro,
                                R.dimen.sushi_spacing_micro,
                                0,
                                R.dimen.sushi_spacing_base,
                            )
                            result.add(it)
                        }
                        // The separator row is added even when the accordion snippet is null, as
                        // long as the config has a bottom separator.
                        snippetData?.bottomSeparator?.getSnippetConfigSeparatorType()?.let { separatorType ->
                            result.add(separatorType)
                        }
                    }

                    is GenericFaqListDeserializer.TextSnippetData -> {
                        // A heading row is added even when titleData or its title is null.
                        val zTextData = ZTextData.Companion.create(34, apiData.titleData?.titleData)
                        result.add(ZTextRvData(zTextData))
                    }

                    is GenericFaqListDeserializer.ImageTextType60Model -> {
                        val snippetData = apiData.snippetData
                        // A list with no items is skipped whole, title included.
                        if (snippetData?.itemList.isNullOrEmpty()) return@forEach
                        // Example: a title and three items add four rows, the title first and then
                        // the items in order; with no title, only the three items are added.
                        snippetData?.let { model: SnippetItemListResponse<V2ImageTextSnippetType60Data> ->
                            snippetData.titleData?.let { textData: TextData ->
                                val alignmentText = textData.alignment
                                // Missing alignment falls back to Gravity.START, and that one
                                // gravity fills both alignment slots of the layout config.
                                val alignment =
                                    if (alignmentText != null) ViewUtils2.alignmentToGravity(alignmentText) else Gravity.START
                                val zTextData = ZTextData.Companion.create(
                                    25, textData, null, null, null, null, null, 0, Int.MIN_VALUE
                                )
                                val layoutConfigData = LayoutConfigData(
                                    0, 0, 0, 0, 0, 0, 0, 0, alignment, alignment
                                )
                                val zTextViewItemData = ZTextViewItemData(
                                    zTextData, null, android.R.attr.textColorPrimary, 0,
                                    null, null, null, null, null, null, layoutConfigData
                                )
                                result.add(
                                    ZTextViewItemRendererData(
                                        zTextViewItemData,
                                        spacingConfiguration = GenericFaqCuratorImplAddGenericSnippet1_1()
                                    )
                                )
                            }
                            model.itemList?.forEach { item -> result.add(item) }
                        }
                    }
                }
            }
            // Rows keep the order of the results, with each accordion's separator placed right
            // after it.
            return result
        }

        /**
         * The request's parameters as a JSON body.
         */
        fun getRequestBody(postParams: JSONObject): RequestBody =
            postParams.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

}
