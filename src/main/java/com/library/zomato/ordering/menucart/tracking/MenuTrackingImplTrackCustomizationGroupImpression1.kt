/*
 * Records an impression of one customization group of a menu item as a single analytics event. It
 * reads the item's tab config, the group's items and the caller's selection state. It puts the
 * group identity, its min and max bounds and the per-item details into numbered variables,
 * serializing lists and maps to JSON, then builds the record and logs it through Jumbo.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CustomisationTabs
import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.SelectedEntityData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem

internal fun trackCustomizationGroupImpression(
    menuItem: ZMenuItem,
    group: ZMenuGroup,
    resId: Int,
    groupIndex: Int,
    selectedEntityIds: List<String>,
    menuItemModifierGroupDetails: MenuItemModifierGroupDetails,
    viewType: String,
    typeOfButtonSelection: CustomizationSelectionButtonType?,
) {
    // Takes the first tab whose groupIds contains this group's id; if the config, the tabs or a
    // match is missing it is null, and vars 12 and 13 are then sent as null.
    val selectedTab: CustomisationTabs? =
        menuItem
            .customisationTabsConfig
            ?.tabs
            ?.find { it.groupIds?.contains(group.id) == true }

    // Maps item id to itemState, keeping only items where both are non-blank; a repeated id keeps
    // its last state, so [(a,"x"),(b,null),(a,"y")] gives {a:"y"}.
    val groupItemsState =
        group
            .items
            .filter {
                !it.id.isNullOrBlank() &&
                    !it.itemState.isNullOrBlank()
            }
            .associate {
                it.id to it.itemState
            }

    EventRecord
        .EventRecordBuilder()
        .apply {
            this.eventName = "O2MenuCustomizationGroupImpression"
            this.var1 = resId.toString()
            this.var2 = menuItem.id
            this.var3 = menuItem.menuName
            this.var4 = group.id
            this.var5 = group.name
            this.var6 = groupIndex.toString()
            this.setVar(7, group.min.toString())
            this.setVar(8, group.max.toString())
            // One entry per group item, blank ids included, with a one-based rank: the third item
            // gets rank 3.
            this.setVar(
                9,
                CommonsKitHelper
                    .getGson2()
                    .toJson(
                        ArrayList<SelectedEntityData>().also { selectedEntityDataList ->
                            group.items.forEachIndexed { index, modifierItem ->
                                selectedEntityDataList.add(
                                    SelectedEntityData(
                                        entityId = modifierItem.id,
                                        rank = index + 1,
                                        price = modifierItem.price,
                                        tagIds = modifierItem.tagSlugs,
                                        trackingMetadata = modifierItem.trackingMetadata,
                                    ),
                                )
                            }
                        },
                    ),
            )
            this.setVar(10, CommonsKitHelper.getGson2().toJson(selectedEntityIds))
            this.setVar(11, group.groupTemplateType)
            this.setVar(12, selectedTab?.id)
            this.setVar(13, selectedTab?.title?.text)
            this.setVar(14, group.trackingMetadata)
            this.setVar(15, CommonsKitHelper.toJson(groupItemsState))
            this.setVar(16, CommonsKitHelper.toJson(menuItemModifierGroupDetails))
            this.setVar(17, viewType)
            this.setVar(18, typeOfButtonSelection?.value)
            // Counts every item in the group, including those the state map above dropped.
            this.setVar(19, group.items.size.toString())
        }.build()
        .also {
            Jumbo.logEvent(it)
        }
}
