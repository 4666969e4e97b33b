/*
 * Turns menu footer data into styled recycler view items. curate picks a snippet source, converts
 * it through CurationHelper, then passes the items to applyFooterStyling. Styling changes each
 * item in place, filling missing backgrounds and adjusting spacing for a few snippet types.
 */
package com.library.zomato.ordering.menucart.footerData

import com.application.zomato.R
import com.library.zomato.ordering.dynamicApiCall.DynamicApiCurator
import com.library.zomato.ordering.dynamicApiCall.DynamicApiDataResponse
import com.library.zomato.ordering.menucart.helpers.MenuRvListHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5

class MenuFooterSnippetTransformer(
    val sharedModel: MenuCartRepository2
) : DynamicApiCurator {

    companion object {
        /**
         * Held in the companion object, so one value is shared by every transformer instance.
         */
        var footerFlag: Boolean? = null
    }

    override fun curate(response: DynamicApiDataResponse?): List<UniversalRvData>? {
        // Footer snippets in the repository's menu info win; the API response is used only when
        // those are null or empty, and when both are null or empty curate returns null.
        val footerSnippets =
            if (sharedModel.menuInfo?.footerSnippets.isNullOrEmpty()) {
                if (response?.snippetDataList.isNullOrEmpty()) {
                    null
                } else {
                    response?.snippetDataList
                }
            } else {
                sharedModel.menuInfo?.footerSnippets
            } ?: return null

        val list = CurationHelper.curateSnippetList(footerSnippets)
        return applyFooterStyling(list, true)
    }

    fun getPageBackgroundColor(): ColorData {
        // Falls back to indigo 050 when menu info, its color config or the page background is
        // null.
        return sharedModel.menuInfo?.menuColorConfig?.pageBgColor ?: ColorData(
            "indigo",
            "050"
        )
    }

    /**
     * Changes the items it receives; the returned list holds those same objects, so callers see
     * the changes through both lists.
     */
    fun applyFooterStyling(list: List<UniversalRvData>, usePageBackground: Boolean): List<UniversalRvData> {
        val whiteBg = ColorData("white", "050")
        val indigoBg = ColorData("indigo", "050")
        return list.map { data ->
            if (data is BackgroundColorHolder && data.bgColor == null &&
                (data !is GradientColorAccessor || data.gradientColorData == null)
            ) {
                // Only items with no background and no gradient get one, so colors set by the
                // server are kept.
                data.bgColor = if (usePageBackground) getPageBackgroundColor() else whiteBg
            }
            // ------------------------- SNIPPET WISE STYLINGS -------------------------

            if (data is MultilineTextSnippetDataType5) {
                data.apply {
                    // Removes the card stroke on multiline type 5 snippets; a null card UI stays
                    // null.
                    cardUIData = cardUIData?.apply { strokeWidth = 0f }
                }
            }

            if (data is HorizontalRvData) {
                // Only the item at index 0 is checked, so a horizontal list is styled as type 34
                // when its first item is.
                if (data is HorizontalListContainer &&
                    ListUtils2.getItemAt(0, data.horizontalListItems) is V2ImageTextSnippetDataType34
                ) {
                    data.layoutConfigData = LayoutConfigData(0, 0, 0, 0, 0, R.dimen.sushi_spacing_macro)
                    CurationHelper.applyItemsPerScreen(
                        if (data.horizontalListItems is MutableList<*>) data.horizontalListItems as MutableList<UniversalRvData?>? else null,
                        ViewUtils2.getDimenPx(R.dimen.items_per_screen_image_text_v2_type_34, ResourceUtils.context)
                    )
                }
            }

            if (data is ImageTextSnippetDataType13) {
                // Overrides any background set above with indigo 050, even the page color.
                data.bgColor = indigoBg
            }

            // ------------------------- SNIPPET WISE STYLINGS -------------------------

            when (data) {

                is V2ImageTextSnippetDataType29 -> {
                    // Sets micro spacing above and below; the other layout fields keep the
                    // constructor defaults.
                    data.layoutConfigData = LayoutConfigData(
                        bottomSpacing = R.dimen.sushi_spacing_micro,
                        topSpacing = R.dimen.sushi_spacing_micro,
                    )
                }

                else -> null
            }
            data
        }
    }
}
