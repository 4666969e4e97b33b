package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A category header inside a menu that can be expanded or collapsed; menuId is the menu the
 * category belongs to (category ids may repeat across menus).
 */
class MenuExpandableCategoryHeaderData(
    id: String,
    val menuId: String?,
    val title: TextData?,
    expanded: Boolean = false,
    countMap: MutableMap<String, Int> = LinkedHashMap(),
    itemCount: Int? = countMap.size,
    val sectionHeaderColorConfig: SectionHeaderColorConfig? = null
) : BaseExpandableHeaderData(id, expanded, countMap, itemCount)
