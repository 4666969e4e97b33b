/*
 * Prepares the membership page list items and finds form snippets to reset. transformItems passes
 * the items through SearchResultCurator and then adjusts some snippet types in place. findFormItem
 * finds a form by its action identifier and puts it back into an editable, non-loading state with
 * an error message. It returns the form's index so that only that row needs updating.
 * createErrorText picks the message shown under a form, based on an activation response.
 */
package com.application.zomato.pro.membership.domain

import com.application.zomato.R
import com.application.zomato.red.data.GoldActivationResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6

class ProMembershipCuratorImpl : ItemsTransformer {

    /**
     * Two forms match when their formActionIdentifier values are equal, so two null snippets also
     * match, as do a null snippet and a form with a null identifier.
     */
    val compareBlockZFormSnippetDataType1: (s1: ZFormSnippetDataType1?, s2: ZFormSnippetDataType1?) -> Boolean =
        { s1: ZFormSnippetDataType1?, s2: ZFormSnippetDataType1? ->
            s1?.formActionIdentifier == s2?.formActionIdentifier
        }

    override fun transformItems(items: List<UniversalRvData>?): List<UniversalRvData> {

        // Null or empty input returns a new empty list, and the curator is not called.
        if (items.isNullOrEmpty()) {
            return emptyList()
        }

        val transformedItems =
            SearchResultCurator.curateSnippets(items)

        // onEach changes the curated items in place and returns that same list; snippet types not
        // named here are left as they are.
        return transformedItems.onEach {
            when (it) {

                is AccordionSnippetDataType5 -> {

                    it.layoutConfigData =
                        LayoutConfigData(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side,
                            marginTop = R.dimen.sushi_spacing_page_side,
                            marginBottom = R.dimen.sushi_spacing_page_side
                        )
                }

                is ZV2ImageTextSnippetDataType6 -> {
                    it.hideRightContainer = true
                }
            }
        }
    }

    fun findFormItem(
        rvItems: List<UniversalRvData?>,
        formItem: ZFormSnippetDataType1?
    ): ArrayList<Pair<Int, UniversalRvData>> {
        val pairs = arrayListOf<Pair<Int, UniversalRvData>>()

        // find index of the form with same action id, and form type
        val indices = rvItems.indexOfFirst {
            it is ZFormSnippetDataType1 &&
                    compareBlockZFormSnippetDataType1(it, formItem)
        }

        // update the index item
        if (indices != -1) {
            ListUtils2.getItemOrNull(indices, rvItems)?.apply {
                (this as? ZFormSnippetDataType1)?.apply {
                    editable = true
                    showLoader = false
                    // With a null response, the message is the generic something-went-wrong
                    // string.
                    message = createErrorText(null)
                }
                pairs.add(Pair(indices, this))
            }
        }
        return pairs
    }

    companion object {
        fun createErrorText(response: GoldActivationResponse?): TextData? {
            return TextData(
                text = response?.response?.message
                    ?: if (response?.response?.status == "success") "" else ResourceUtils.getString(
                        R.string.something_went_wrong_generic
                    )
            )
        }
    }
}
