package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Snippet data that keeps the list item it stands for; the list fills rvItemData with the item
 * found at the snippet's position.
 */
interface RvItemDataHolder {
    var rvItemData: UniversalRvData?
}
