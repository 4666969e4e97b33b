/*
 * Sends analytics events for a menu item's customization groups and keeps per-group state between
 * calls. selectedItemIds maps each group id to its selected item ids; the first impression seeds
 * it with the group's default items, and taps then add or remove ids. groupImpressionCounts maps a
 * group id to the 1-based position sent with its first impression. A key there stops repeat
 * impressions, and tap events send -1 for a group that has none. Both maps start null and are
 * created when first needed.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem

class CustomizationTracker {
    var groupImpressionCounts: HashMap<String, Int>? = null

    var selectedItemIds: HashMap<String, ArrayList<String>>? = null

    /**
     * The selection list changes before anything else, so a radio untick still removes the item
     * even though no event goes out. The event carries the list after this tap: defaults [a] plus
     * an added b sends [a, b].
     */
    fun trackCustomizationTapped(
        position: Int,
        zMenuItem: ZMenuItem,
        zMenuGroup: ZMenuGroup,
        entityItem: ZMenuItem,
        isAdding: Boolean,
        isRadio: Boolean,
        isRemoveAndAdd: Boolean?,
        showVariantChangeRestriction: Boolean?
    ) {
        if (selectedItemIds == null) {
            selectedItemIds = HashMap()
        }

        // Group previous selected items
        val id = zMenuGroup.id
        if (selectedItemIds?.containsKey(id) == true) {
            if (isAdding) {
                // ArrayList.add appends without checking for duplicates, and remove drops only the
                // first matching id.
                selectedItemIds?.get(id)?.add(entityItem.id)
            } else {
                selectedItemIds?.get(id)?.remove(entityItem.id)
            }
        } else if (isAdding) {
            selectedItemIds?.put(id, arrayListOf(entityItem.id))
        }

        // Skip unticking events in radio groups
        if (isRadio && !isAdding) return

        // Index of the tapped item within its group, or -1 if absent
        val itemIndex = zMenuGroup.items?.indexOfFirst { it.id == entityItem.id } ?: -1

        // Get total count
        val totalCountSelected = groupImpressionCounts?.get(zMenuGroup.id) ?: -1

        // Get previous selections
        val preSelectedOfTotalCount = selectedItemIds?.get(zMenuGroup.id) ?: emptyList()

        MenuTrackingImpl.trackCustomizationTapped(
            position,
            zMenuItem,
            zMenuGroup,
            totalCountSelected,
            entityItem,
            itemIndex,
            isAdding,
            preSelectedOfTotalCount,
            isRemoveAndAdd,
            showVariantChangeRestriction
        )
    }

    fun trackCustomizationGroupImpression(
        position: Int,
        zMenuItem: ZMenuItem,
        zMenuGroup: ZMenuGroup,
        groupIndex: Int,
        wrapper: MenuItemModifierGroupDetails? = null,
        fromPage: String?,
        buttonType: CustomizationSelectionButtonType? = null
    ) {
        // Only the first impression for each group id is tracked; later calls return here and
        // leave the selections as they are.
        if (groupImpressionCounts?.containsKey(zMenuGroup.id) == true) {
            return
        }
        if (groupImpressionCounts == null) {
            groupImpressionCounts = HashMap()
        }

        // Ids of the group's default items
        val list = zMenuGroup.items.filter { it.isDefault }.map { it.id }

        // Converts the 0-based group index to a 1-based position, so index 0 is sent as 1.
        val latestImpressionCount = groupIndex + 1

        MenuTrackingImpl.trackCustomizationGroupImpression(
            zMenuItem,
            zMenuGroup,
            position,
            latestImpressionCount,
            list,
            wrapper,
            fromPage,
            buttonType
        )

        if (selectedItemIds == null) {
            selectedItemIds = HashMap()
        }
        // Defaults are appended to any ids that taps already stored for this group; otherwise a
        // new list holding a copy of them is stored.
        if (selectedItemIds?.containsKey(zMenuGroup.id) == true) {
            selectedItemIds?.get(zMenuGroup.id)?.addAll(list)
        } else {
            selectedItemIds?.put(zMenuGroup.id, ArrayList(list))
        }

        // This is stored only after the event and the seeding, so the early return above blocks
        // later impressions for this id.
        groupImpressionCounts?.put(zMenuGroup.id, latestImpressionCount)
    }

    /**
     * A group impression with the group's item details: each item id maps to the JSON of its
     * visible tag texts (none without itemConfig). A null group tracks nothing.
     */
    fun trackGroupImpression(
        resId: Int,
        zMenuItem: ZMenuItem,
        zMenuGroup: ZMenuGroup?,
        groupIndex: Int,
        buttonType: CustomizationSelectionButtonType?,
        itemConfig: HashMap<String, ModifierItemConfigData>?
    ) {
        val group = zMenuGroup ?: return
        val details = HashMap<String, String>()
        if (!itemConfig.isNullOrEmpty()) {
            group.items?.forEach { details[it.id] = CommonsKitHelper.toJson(itemConfig[it.id]?.visibleTags?.map { tag -> tag.tagText?.text }) }
        }
        // fromPage is always null on this path, and the wrapper is sent even when the details map
        // is empty.
        trackCustomizationGroupImpression(resId, zMenuItem, group, groupIndex, MenuItemModifierGroupDetails(details), null, buttonType)
    }

    /**
     * groupKey is passed through as the fromPage value.
     */
    companion object {
        /**
         * A group impression sent without the group's item details or selection button type.
         */
        fun trackCustomizationGroupImpressionWithoutDetails(
            tracker: CustomizationTracker,
            resId: Int,
            menuItem: ZMenuItem,
            group: ZMenuGroup,
            groupIndex: Int,
            groupKey: String?
        ) = tracker.trackCustomizationGroupImpression(resId, menuItem, group, groupIndex, null, groupKey)
    }
}
