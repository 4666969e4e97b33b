/*
 * Builds the data for a category header row inside a menu. The companion's get passes its
 * arguments straight into the constructor, with two exceptions. The id comes from the category,
 * but the title comes from the separate name argument rather than from the category itself. The
 * item count is kept or dropped depending on shouldShowItemCount.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.SectionHeaderColorConfig
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Header row of a category inside a menu. countMap holds the cart quantity of each item id shown
 * under it.
 */
class MenuCategoryHeaderData(
    val title: String?,
    val id: String? = null,
    val menuId: String? = null,
    val isOpen: Boolean = true,
    val countMap: Map<String, Int> = emptyMap(),
    val adCategory: String? = null,
    val sectionHeaderColorConfig: SectionHeaderColorConfig? = null,
    val titlePrefixIcon: IconData? = null,
    val itemCount: Int? = null,
    val isFavorite: Boolean = false,
    val defaultDescColor: Int? = null,
    val showSeparator: Boolean = true
) : UniversalRvData, Serializable {

    companion object {
        /**
         * JvmStatic lets Java callers write MenuCategoryHeaderData.get(...) without naming the
         * companion. A null shouldShowItemCount keeps the count: with itemCount 5, null or true
         * gives 5, and only false gives null.
         */
        @JvmStatic
        fun get(
            category: ZMenuCategory,
            menuId: String?,
            isOpen: Boolean,
            countMap: Map<String, Int>,
            adCategory: String?,
            colorConfig: SectionHeaderColorConfig?,
            titlePrefixIcon: IconData?,
            name: String?,
            itemCount: Int,
            isFavorite: Boolean,
            defaultDescColor: Int?,
            showSeparator: Boolean,
            shouldShowItemCount: Boolean?
        ): MenuCategoryHeaderData = MenuCategoryHeaderData(
            title = name,
            id = category.id,
            menuId = menuId,
            isOpen = isOpen,
            countMap = countMap,
            adCategory = adCategory,
            sectionHeaderColorConfig = colorConfig,
            titlePrefixIcon = titlePrefixIcon,
            // The count is only kept when the config does not turn it off.
            itemCount = if (shouldShowItemCount == false) null else itemCount,
            isFavorite = isFavorite,
            defaultDescColor = defaultDescColor,
            showSeparator = showSeparator
        )
    }
}
