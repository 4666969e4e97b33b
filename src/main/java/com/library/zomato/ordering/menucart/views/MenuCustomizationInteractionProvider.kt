/*
 * Extends SnippetInteractionProvider for the menu customisation page so that, besides the base
 * rail-impression handling, a horizontal rail whose first element is one of three customisation
 * group templates also logs a group impression through the fragment's CustomizationTracker. Only
 * the first element is inspected, so each call sends at most one impression for the whole rail.
 * All three branches send the same fields: resId, parent menu item, group, its index, and the
 * selection type the fragment derives from the group and the element's own item.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.menucart.tracking.CustomizationTracker
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Holds the fragment to reach its tracker and getChooseSelectionType, and passes a fixed
 * interaction-source key to the base class.
 */
class MenuCustomizationInteractionProvider(
    private val fragment: MenuCustomizationFragment,
    activity: FragmentActivity
) : SnippetInteractionProvider(activity, "key_interaction_source_menu_customisation_page") {

    override fun onHorizontalRailImpression(horizontalRvData: HorizontalListContainer, view: View?) {
        // The base handling runs first and in every case; the tracking below is added on top of
        // it.
        super.onHorizontalRailImpression(horizontalRvData, view)
        // The first two template types are matched only when the container is a HorizontalRvData,
        // while MenuCustomizationGroupTemplateWithImageV2Data is matched in any
        // HorizontalListContainer.
        if ((horizontalRvData is HorizontalRvData &&
                    ((ListUtils2.getOrNull(0, horizontalRvData.horizontalListItems) is MenuCustomisationGroupTemplateWithImage1Data) ||
                            (ListUtils2.getOrNull(0, horizontalRvData.horizontalListItems) is MenuCustomisationGroupTemplate1Data))) ||
            (ListUtils2.getOrNull(0, horizontalRvData.horizontalListItems) is MenuCustomizationGroupTemplateWithImageV2Data)
        ) {
            (ListUtils2.getOrNull(0, horizontalRvData.horizontalListItems) as? UniversalRvData)?.let { item ->
                when (item) {
                    is MenuCustomisationGroupTemplateWithImage1Data -> CustomizationTracker.trackCustomizationGroupImpressionWithoutDetails(
                        tracker = fragment.customizationTracker,
                        resId = item.resId,
                        menuItem = item.parentMenuItem,
                        group = item.group,
                        groupIndex = item.groupIndex,
                        groupKey = fragment.getChooseSelectionType(item.group, item.zMenuItem)
                    )
                    is MenuCustomisationGroupTemplate1Data -> CustomizationTracker.trackCustomizationGroupImpressionWithoutDetails(
                        tracker = fragment.customizationTracker,
                        resId = item.resId,
                        menuItem = item.parentMenuItem,
                        group = item.group,
                        groupIndex = item.groupIndex,
                        groupKey = fragment.getChooseSelectionType(item.group, item.zMenuItem)
                    )
                    is MenuCustomizationGroupTemplateWithImageV2Data -> CustomizationTracker.trackCustomizationGroupImpressionWithoutDetails(
                        tracker = fragment.customizationTracker,
                        resId = item.resId,
                        menuItem = item.parentMenuItem,
                        group = item.group,
                        groupIndex = item.groupIndex,
                        groupKey = fragment.getChooseSelectionType(item.group, item.zMenuItem)
                    )
                }
            }
        }
    }

}
