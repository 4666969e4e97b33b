/*
 * Holds the menu response as Gson reads it from JSON, with each property bound to the key named in
 * its SerializedName annotation. It covers menu categories, modifier groups, tags, cards, config,
 * search and chef info. Every property is nullable and defaults to null, so a key missing from the
 * response leaves that property null and readers must check for it.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.SuperHitCardData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.SearchBarData
import java.io.Serializable

/**
 * Because this class is Serializable, every nested type it holds must also be Serializable, or
 * writing the object throws at runtime. The session context params are kept as a raw string and
 * are not parsed here.
 */
data class MenuDataV2(
    @SerializedName("menus")@Expose val menuCategories: ArrayList<ZMenu.Container>? = null,
    @SerializedName("bottom_sticky_text")@Expose val bottomStickyText: BottomStickyText? = null,
    @SerializedName("modifier_groups")@Expose val modifierGroups: ArrayList<ZMenuGroup.Container>? = null,
    @SerializedName("tags")@Expose val foodTags: ArrayList<FoodTag>? = null,
    @SerializedName("horizontal_scrollable_items")@Expose val horizontalScrollableItemsData: HorizontalScrollableItemsData? = null,
    @SerializedName("order_item_cards")@Expose val itemsCardData: ItemsCardData? = null,
    @SerializedName("config")@Expose val menuConfig: MenuConfigV2? = null,
    @SerializedName("search_bar")@Expose val searchBar: SearchBarData? = null,
    @SerializedName("filter_button")@Expose val filterButton: IconData? = null,
    @SerializedName("menu_session_context_params")@Expose val menuSessionContextParams: String? = null,
    @SerializedName("superhit_card")@Expose val superHitCardData: SuperHitCardData? = null,
    @SerializedName("chef_info")@Expose val cookInfoData: ArrayList<CookInfoData>? = null,
    @SerializedName("menu_search_data")@Expose val menuSearchData: MenuSearchData? = null
) : Serializable
