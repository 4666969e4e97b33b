/*
 * Holds the offline menu search settings read from JSON through Gson: a version string plus a tree
 * of nested Serializable data classes. The v2 settings give, for each searchable data set,
 * optional header texts and a list of matcher entries, along with field weights and result limits.
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson uses that constructor, so any key missing from the JSON keeps the default written here.
 */
package com.library.zomato.ordering.menucart.helpers

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.filter.QueryMatcherConfigs
import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherNetworkConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable
import java.util.Locale

/**
 * version defaults to VERSION_1. v2Config is always present, since a missing v2_search key falls
 * back to a fully defaulted V2Config.
 */
class MenuOfflineSearchConfig(
    @Expose @SerializedName("version") val version: String = VERSION_1,
    @Expose @SerializedName("v2_search") val v2Config: V2Config = V2Config()

) : Serializable {
    /**
     * searchPriorityOrder is the only nullable field and defaults to null, so readers must handle
     * its absence.
     */
    data class V2Config(
        @Expose @SerializedName("is_category_searchable") val isCategorySearchable: Boolean = true,
        @Expose @SerializedName("is_subcategory_searchable") val isSubcategorySearchable: Boolean = true,
        @Expose @SerializedName("category_data") val categoryDataSetConfig: CategoryDataSetConfig = CategoryDataSetConfig(),
        @Expose @SerializedName("menu_item_data") val menuItemDataSetConfig: MenuItemDataSetConfig = MenuItemDataSetConfig(),
        @Expose @SerializedName("keywords_data") val keywordDataSetConfig: KeywordDataSetConfig = KeywordDataSetConfig(),
        @Expose @SerializedName("alias_item_data") val aliasDataSetConfig: AliasDataSetConfig = AliasDataSetConfig(),
        @Expose @SerializedName("search_priority_order") val searchPriorityOrder: List<SearchPriorityOrder>? = null
    ) : Serializable

    /**
     * The default matcher list has three entries, with their second arguments descending 1, 0.8,
     * 0.6. Their third arguments are 100.0 and the two companion thresholds, 65.0 and 70.0.
     * Lowercasing turns each name into a form such as prefix_matcher. None of these names contains
     * an I, so Locale.ROOT and Locale.getDefault give the same result here.
     */
    data class CategoryDataSetConfig(
        @Expose @SerializedName("header_singular") val headerSingular: TextData? = null,
        @Expose @SerializedName("header_plural") val headerPlural: TextData? = null,
        @Expose @SerializedName("max_lines_of_result") val maxLinesOfResult: Int = 2,
        @Expose @SerializedName("matchers") val queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData> = listOf(
                QueryMatcherNetworkConfigData("PREFIX_MATCHER".lowercase(Locale.ROOT), 1f, 100.0),
                QueryMatcherNetworkConfigData("PARTIAL_MATCHER".lowercase(Locale.ROOT), .8f, CATEGORY_SUBCATEGORY_PARTIAL_QUERY_MATCHER_THRESHOLD),
                QueryMatcherNetworkConfigData("FUZZY_MATCHER".lowercase(Locale.getDefault()), .6f, CATEGORY_SUBCATEGORY_FUZZY_MATCHER_THRESHOLD)
        )
    ) : Serializable

    /**
     * The default field weights come from the companion constants. For example, an item name
     * counts four times an item description (1 against 0.25), and a sub-restaurant name counts
     * 0.5. The default matcher list is whatever QueryMatcherConfigs.getMultiwordMatcherConfigs
     * returns each time an instance is built.
     */
    data class MenuItemDataSetConfig(
        @Expose @SerializedName("good_match_header_singular") val goodMatchHeaderSingular: TextData? = null,
        @Expose @SerializedName("good_match_header_plural") val goodMatchHeaderPlural: TextData? = null,
        @Expose @SerializedName("recommendation_title") val recommendationTitle: TextData? = null,
        @Expose @SerializedName("item_name_weight") val itemNameWeight: Float = MENU_ITEM_NAME_FIELD_WEIGHT,
        @Expose @SerializedName("item_description_weight") val itemDescWeight: Float = MENU_ITEM_DESC_FIELD_WEIGHT,
        @Expose @SerializedName("sub_res_name_weight") val subResNameWeight: Float = SUB_RES_NAME_FIELD_WEIGHT,
        @Expose @SerializedName("item_alias_weight") val itemAliasWeight: Float = MENU_ITEM_ALIAS_FIELD_WEIGHT,
        @Expose @SerializedName("boosting_weight") val boostingWeight: Float = .2f,
        @Expose @SerializedName("good_match_min_result_limit") val goodMatchMinResultLimit: Int = FUZZY_MATCH_MENU_ITEM_LIST_MIN_RESULT_LIMIT,
        @Expose @SerializedName("matchers") val queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData> = QueryMatcherConfigs.getMultiwordMatcherConfigs()
    ) : Serializable

    /**
     * The only setting is the matcher list, which defaults to
     * QueryMatcherConfigs.getDefaultMatcherConfigs.
     */
    data class KeywordDataSetConfig(
            @Expose @SerializedName("matchers") val queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData> = QueryMatcherConfigs.getDefaultMatcherConfigs()
    ) : Serializable

    /**
     * By default only one matcher, complete_matcher, is used, with arguments 1f and 0.0.
     */
    data class AliasDataSetConfig(
        @Expose @SerializedName("boosting_weight") val boostingWeight: Float = .2f,
        @Expose @SerializedName("matchers") val queryMatcherNetworkConfigDataList: List<QueryMatcherNetworkConfigData> = listOf(
                QueryMatcherNetworkConfigData("COMPLETE_MATCHER".lowercase(Locale.getDefault()), 1f, 0.0)
        )
    ) : Serializable

    /**
     * Both fields are nullable, so an entry in the JSON may omit its type or priority.
     */
    data class SearchPriorityOrder(
        @Expose @SerializedName("type") val type: String? = null,
        @Expose @SerializedName("priority") val priority: Int? = null
    ) : Serializable

    companion object {

        const val VERSION_1 = "v1_search"
        /**
         * This is the same string as the v2_search JSON key that holds v2Config.
         */
        const val VERSION_2 = "v2_search"

        /**
         * These are the default third arguments of the fuzzy and partial category matchers in
         * CategoryDataSetConfig.
         */
        const val CATEGORY_SUBCATEGORY_FUZZY_MATCHER_THRESHOLD = 70.0
        const val CATEGORY_SUBCATEGORY_PARTIAL_QUERY_MATCHER_THRESHOLD = 65.0

        const val MENU_ITEM_NAME_FIELD_WEIGHT = 1f
        const val MENU_ITEM_DESC_FIELD_WEIGHT = .25f
        const val SUB_RES_NAME_FIELD_WEIGHT = 0.5f
        const val MENU_ITEM_ALIAS_FIELD_WEIGHT = 0.4f
        /**
         * This is the default for goodMatchMinResultLimit in MenuItemDataSetConfig.
         */
        const val FUZZY_MATCH_MENU_ITEM_LIST_MIN_RESULT_LIMIT = 3
    }

}
