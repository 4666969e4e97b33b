/*
 * Holds the menu's selected filters as a list of FilterDTO groups, each mapping filter codes to
 * the item, recommended, customisation and offer filter lists that code brings. createFromMenuInfo
 * builds the starting state from the menu header's filter items and the filter codes kept in
 * preferences, marking each item applied or not. collectFilters then merges later filter item
 * changes into the groups, and collectMenuItemFilters and collectFilterCodes flatten the groups
 * for callers. persistSelectedFilters writes the current codes back to preferences, so the next
 * menu can restore them through createFromMenuInfo.
 */
package com.library.zomato.ordering.menucart.models

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.MenuFilterConfig
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.data.SectionHeader
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import java.io.Serializable

class MenuFilter(
    val filterItems: List<FilterItem>?,
    initialDtos: List<FilterDTO>?,
    val persistSelections: Boolean
) {

    var sectionHeader: SectionHeader? = null
    /**
     * Shared state for every method below; collectFilters, addFilter, removeFilter and
     * clearFilters all change this one list in place.
     */
    val filterDtos = ArrayList<FilterDTO>()

    init {
        // The DTO objects from initialDtos are added as they are, so the list is new but its
        // groups are the same instances the caller passed in.
        initialDtos?.forEach { addFilter(it) }
    }

    fun addFilter(filter: FilterDTO) {
        filterDtos.add(filter)
    }

    fun removeFilter(filter: FilterDTO) {
        // FilterDTO is not a data class, so this removes only the very same instance, not a group
        // with equal contents.
        filterDtos.remove(filter)
    }

    /**
     * Works on dtoList when one is given, otherwise on filterDtos; only the second case saves to
     * preferences. Items with a null filterID are skipped.
     */
    fun collectFilters(
        filterItemList: List<FilterItem>,
        dtoList: MutableList<FilterDTO>?,
        removeNotSelectedFilter: Boolean,
    ): List<FilterDTO> {
        filterItemList.forEach {
            val key = MenuFilterCheckerImpl.resolveFilterOptions(it)

            // The new filter logic matches by filter id, the old one by filter option
            val existingFilterWithSameKey = (dtoList ?: filterDtos).firstOrNull { dto ->
                if (FILTER_LOGIC_V1_ENABLED) {
                    dto.id == it.id
                } else {
                    dto.options == key
                }
            }

            val filterId = it.filterID

            if (filterId != null) {
                // An unapplied item drops its code from the matching group, but the group itself
                // stays in the list even when its map becomes empty; the collect methods skip such
                // empty groups.
                if (!it.isApplied && !removeNotSelectedFilter) {
                    existingFilterWithSameKey?.let { dtoItem ->
                        dtoItem.codeAndRecommendedFiltersMap
                            .takeIf { it.isNotEmpty() && it.containsKey(filterId) }
                            ?.remove(filterId)
                    }
                } else {
                    // In this branch the item is stored under its code, which covers applied items
                    // and, when removeNotSelectedFilter is true, unapplied ones too.
                    val updatedMap = existingFilterWithSameKey?.codeAndRecommendedFiltersMap
                    if (updatedMap == null) {
                        val newFilterComponent = MenuFilterComponentMap(
                            menuItemFilters = it.menuItemFilters,
                            recommendFilters = it.recommendedFilters,
                            customisationFilters = it.menuCustomisationFilters,
                            itemOfferFilters = it.offerItemFilters
                        )
                        val codesAndIds = HashMap<String, MenuFilterComponentMap>()
                        codesAndIds[filterId] = newFilterComponent
                        val newDto = FilterDTO(key, codesAndIds, id = it.id)
                        // List.add returns a non-null Boolean, so the elvis falls through to
                        // addFilter only when dtoList is null.
                        dtoList?.add(newDto) ?: addFilter(newDto)
                    } else {
                        val newFilterComponent = MenuFilterComponentMap(
                            menuItemFilters = it.menuItemFilters,
                            recommendFilters = it.recommendedFilters,
                            customisationFilters = it.menuCustomisationFilters,
                            itemOfferFilters = it.offerItemFilters
                        )
                        // Replaces any earlier entry for the same code, so the latest item's lists
                        // win.
                        updatedMap[filterId] = newFilterComponent
                    }
                }
            }
        }
        //Save in preferences.
        if (dtoList == null) {
            // Persisting only when the internal list was changed keeps a caller's scratch dtoList
            // from reaching preferences.
            persistSelectedFilters()
        }
        return dtoList ?: filterDtos
    }

    /**
     * Duplicates are kept: if two codes list the same item filter, it appears twice in the result.
     */
    fun collectMenuItemFilters(): ArrayList<String> {
        return ArrayList<String>().apply {
            filterDtos.forEach {
                // Every DTO holding at least one code contributes the item filters of all its codes.
                if (it.codeAndRecommendedFiltersMap.isNotEmpty()) {
                    it.codeAndRecommendedFiltersMap.values.forEach {
                        if (it != null) {
                            it.menuItemFilters?.forEach { filterItem -> add(filterItem) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Codes come out in HashMap order, not selection order, and a code present in two groups is
     * added twice.
     */
    fun collectFilterCodes(): ArrayList<String> {
        return ArrayList<String>().apply {
            filterDtos.filter { dtoItem -> dtoItem.codeAndRecommendedFiltersMap.keys.isNotEmpty() }
                .forEach { dtoItem ->
                    dtoItem.codeAndRecommendedFiltersMap.onEach { filterCode -> add(filterCode.key) }
                }
        }
    }

    fun clearFilters() {
        filterDtos.clear()
        sectionHeader = null
    }

    fun persistSelectedFilters() {
        val filterCodes = HashSet<String>()
        // With persistSelections false (the DINEOUT case) an empty set is saved instead of the
        // current codes.
        val filterDTOList = if (persistSelections) filterDtos else null
        filterDTOList?.filter { dtoItem -> dtoItem.codeAndRecommendedFiltersMap.keys.isNotEmpty() }
            ?.forEach { dtoItem -> filterCodes.addAll(dtoItem.codeAndRecommendedFiltersMap.keys) }

        PreferencesManager.saveSelectedFilters(filterCodes)
    }

    companion object {

        /**
         * Read once when the companion object is first used, so later remote config changes do not
         * switch the matching logic of an existing process.
         */
        @JvmField
        val FILTER_LOGIC_V1_ENABLED =
            FirebaseRemoteConfig.getInstance().getBoolean("is_menu_new_filter_logic_enabled")

        @JvmField
        val foodTypeCodes = listOf("veg", "non-veg", "egg", "veg-with-egg")

        /**
         * Both branches set isApplied on the shared filter items, so the filter UI built from
         * those items reflects the restored selection.
         */
        @JvmStatic
        fun createFromMenuInfo(
            menuInfo: ZMenuInfo,
            initModel: MenuCartInitModel
        ): MenuFilter {

            val filterItemList: List<FilterObject.FilterItem>?
            var newFilterDTOList = ArrayList<FilterDTO>()

            // getting the filter items from the filter button in the header data
            if (menuInfo.menuConfig?.menuFilterVersion == "filter_type_v3") {
                // The "filter_type_v3" version reads rail filters; any other version reads the
                // first container of the filter dialog.
                val actionData = menuInfo.headerData?.filterButton?.clickAction?.actionData
                filterItemList = (actionData as? FilterActionData)?.filterInfo?.railFilters
            } else {
                val actionData = menuInfo.headerData?.filterButton?.clickAction?.actionData
                filterItemList =
                    (actionData as? FilterActionData)?.filterInfo?.filterDialogObject?.filterContainerList?.firstOrNull()?.filterItemList

            }
            // DINEOUT starts with no selected groups and turns persistence off.
            if (initModel.orderType == OrderType.DINEOUT) {
                return MenuFilter(filterItemList, listOf(), false)
            } else {
                val isPureVegRestaurant = MenuCartUIHelper.isPureVegRestaurant(menuInfo)
                var codes = PreferencesManager.getSelectedFilters()
                val menuFilterConfigJsonString = BasePreferencesManager.getString("menu_filter_config", null)
                // A config string that fails to parse is logged and treated as absent, which
                // leaves the stored codes untouched.
                val menuFilterConfig = try {
                    if (menuFilterConfigJsonString != null) {
                        CommonsKitHelper.getGson().fromJson(menuFilterConfigJsonString, MenuFilterConfig::class.java)
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    ExceptionLogger.logException(e)
                    null
                }
                if (menuFilterConfig != null) {
                    val selectedKeysUpdated = HashSet<String>()
                    // Only codes whose config entry has shouldPersistAcrossMenu set to true
                    // survive, and the pruned set is saved back at once. A code with no config
                    // entry is dropped.
                    codes.forEach { code ->
                        val filterConfig = menuFilterConfig.filters?.find { it.key == code }
                        if (filterConfig != null && filterConfig.shouldPersistAcrossMenu == true) {
                            selectedKeysUpdated.add(code)
                        }
                    }
                    PreferencesManager.saveSelectedFilters(selectedKeysUpdated)
                    codes = selectedKeysUpdated
                }

                if (FILTER_LOGIC_V1_ENABLED) {
                    // map is used only for its side effects; its result is discarded.
                    filterItemList?.filter { it.key != null }?.map {
                        val filterItemKey = MenuCartHelper.getFilterType(it)
                        val codesAndIds = HashMap<String, MenuFilterComponentMap>()
                        // An item counts as selected when its type code was stored or the server
                        // already marked it applied.
                        if (codes.contains(filterItemKey) || it.isApplied) {
                            it.isApplied = true
                            // Items that share an id merge into one AND group: two applied items
                            // with id "x" and codes "a" and "b" give one group with id "x" holding
                            // both codes.
                            val existingDto = newFilterDTOList.firstOrNull { dto ->
                                dto.id == it.id
                            }
                            codesAndIds[filterItemKey] = MenuFilterComponentMap(
                                menuItemFilters = it.menuItemFilters,
                                recommendFilters = it.recommendedFilters,
                                customisationFilters = it.menuCustomisationFilters,
                                itemOfferFilters = it.offerItemFilters
                            )
                            if (existingDto != null) {
                                existingDto.codeAndRecommendedFiltersMap.putAll(codesAndIds)
                                Unit
                            } else {
                                newFilterDTOList.add(FilterDTO(FilterOptions.AND, codesAndIds, id = it.id))
                            }
                        } else {
                            it.isApplied = false
                        }
                    }
                } else {
                    // At most two groups come out of this path: one OR group and one AND group,
                    // split by resolveFilterOptions. For example, two applied items resolving to
                    // OR and one resolving to AND give an OR group with two codes and an AND group
                    // with one.
                    val menuItemsMap = HashMap<String, MenuFilterComponentMap>()
                    val customisationMap = HashMap<String, MenuFilterComponentMap>()
                    filterItemList?.filter { it.key != null }?.map {
                        val filterType = MenuCartHelper.getFilterType(it)
                        val logicOption =
                            MenuFilterCheckerImpl.resolveFilterOptions(it)
                        if (codes.contains(filterType) || it.isApplied) {
                            it.isApplied = true
                            if (logicOption == FilterOptions.OR) {
                                menuItemsMap[filterType] = MenuFilterComponentMap(
                                    menuItemFilters = it.menuItemFilters,
                                    recommendFilters = it.recommendedFilters,
                                    customisationFilters = it.menuCustomisationFilters,
                                    itemOfferFilters = it.offerItemFilters
                                )
                            } else {
                                customisationMap[filterType] = MenuFilterComponentMap(
                                    menuItemFilters = it.menuItemFilters,
                                    recommendFilters = it.recommendedFilters,
                                    customisationFilters = it.menuCustomisationFilters,
                                    itemOfferFilters = it.offerItemFilters
                                )
                            }
                        } else {
                            it.isApplied = false
                        }
                    }
                    if (menuItemsMap.isNotEmpty()) {
                        newFilterDTOList.add(FilterDTO(FilterOptions.OR, menuItemsMap))
                    }
                    if (customisationMap.isNotEmpty()) {
                        newFilterDTOList.add(FilterDTO(FilterOptions.AND, customisationMap))
                    }
                }
                // for pure veg restaurants keep only AND filters without the egg, non-veg and veg codes
                if (isPureVegRestaurant) {
                    // A whole group is dropped when any of its codes matches, so an AND group
                    // holding "veg" and "x" loses "x" as well.
                    newFilterDTOList = newFilterDTOList.filterTo(ArrayList()) {
                        !it.codeAndRecommendedFiltersMap.keys.any {
                            it == "egg" || it == "non-veg" || it == "veg"
                        } && it.options == FilterOptions.AND
                    }
                }
                return MenuFilter(filterItemList, newFilterDTOList, true)
            }

        }
    }

    enum class FilterOptions {
        AND,
        OR
    }

    /**
     * options and id are the two keys collectFilters matches on, depending on
     * FILTER_LOGIC_V1_ENABLED. Groups built by the older path have a null id.
     */
    class FilterDTO(
        val options: FilterOptions,
        val codeAndRecommendedFiltersMap: HashMap<String, MenuFilterComponentMap>,
        val id: String? = null,
    ) : Serializable

    /**
     * As a data class its equality compares the four lists by content.
     */
    data class MenuFilterComponentMap(
        val menuItemFilters: ArrayList<String>?,
        val recommendFilters: ArrayList<String>?,
        val customisationFilters: ArrayList<String>?,
        val itemOfferFilters: ArrayList<String>?
    ) : Serializable
}
