/*
 * Fills an event record describing a tap on one customization entity inside a group of a menu
 * item. It carries the group's bounds and template, the entity's discounted price, its default
 * flag, whether it was added, the current selection as JSON and the image flags.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper

internal fun trackCustomizationTapped(
    resId: Int,
    menuItem: ZMenuItem,
    group: ZMenuGroup,
    groupIndex: Int,
    entityItem: ZMenuItem,
    entityIndex: Int,
    isAdded: Boolean,
    selectedEntityIds: List<String>,
    isImageAvailableForGroup: Boolean?,
    didImageTap: Boolean?,
) {
    EventRecord.EventRecordBuilder().let {
        it.eventName = "O2MenuCustomizationEntityTap"
        it.var1 = resId.toString()
        it.var2 = menuItem.id
        it.var3 = menuItem.menuName
        it.var4 = group.id
        it.var5 = group.name
        it.var6 = groupIndex.toString()
        it.setVar(7, group.min.toString())
        it.setVar(8, group.max.toString())
        it.setVar(9, entityItem.id)
        it.setVar(10, entityItem.name)
        it.setVar(11, group.groupTemplateType)
        // The price sent is the one returned by MenuCartUIHelper.applyOfferDiscount for the entity
        // and its price, not the raw price.
        it.setVar(
            12,
            MenuCartUIHelper.applyOfferDiscount(
                entityItem,
                entityItem.price,
            ).toString(),
        )
        it.setVar(13, entityIndex.toString())
        it.setVar(14, if (entityItem.isDefault) "1" else "0")
        it.setVar(15, if (isAdded) "1" else "0")
        it.setVar(16, CommonsKitHelper.getGson2().toJson(selectedEntityIds))
        it.setVar(17, entityItem.trackingMetadata)
        // A nullable Boolean prints as "true", "false" or "null", so all three values can appear
        // here.
        it.setVar(18, isImageAvailableForGroup.toString())
        // Slot 19 gets "true" only when didImageTap is true; both false and null give "false",
        // unlike slot 18.
        android.support.v4.media.e.D(
            it,
            19,
            (if (didImageTap == true) didImageTap.toString() else "false"),
        )
    }
}
