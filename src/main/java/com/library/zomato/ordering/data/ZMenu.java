/*
 * Holds one menu section parsed by Gson from the JSON keys given in @SerializedName, plus state
 * the app sets later: plain ZMenuCategory objects, item counts, a tab id, bold-word pairs and a
 * liked-dishes flag. In JSON, categories arrive wrapped in ZMenuCategory.Container under the
 * "categories" key, while the categories list of ZMenuCategory is a separate field filled only
 * through setCategories. Flags stored as ints count as true only when they equal 1. clone gives a
 * copy whose categories and filter lists go through ZUtil.copyList, and Container wraps one ZMenu
 * under the "menu" key.
 */
package com.library.zomato.ordering.data;

import android.support.v4.media.d;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.image.ImageData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ZMenu implements Serializable, Cloneable {

    @Expose
    @SerializedName("id")
    public String id = "";

    @Expose
    @SerializedName("name")
    public String name = "";

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("display_timings")
    private DisplayTiming displayTiming;

    /**
     * Filled from the JSON "categories" array, where each element is a wrapper holding one
     * ZMenuCategory; it starts as an empty list rather than null.
     */
    @Expose
    @SerializedName("categories")
    public ArrayList<ZMenuCategory.Container> categoryContainers = new ArrayList<>();

    /**
     * Boxed, so it stays null when neither the JSON nor setActive gives it a value; isActive()
     * returns that null, and unboxing it to boolean would throw NullPointerException.
     */
    @Expose
    @SerializedName("is_active")
    private Boolean isActive;

    @Expose
    @SerializedName("is_expanded")
    @Deprecated
    private int isExpanded;

    /**
     * Kept as the raw int from JSON; isCollapsible treats only 1 as true, so 0, 2 or -1 all read
     * as not collapsible.
     */
    @Expose
    @SerializedName("is_collapsible")
    private int collapsible;

    /**
     * Has no JSON annotations and is separate from categoryContainers; it holds ZMenuCategory
     * objects passed to setCategories and is null until then.
     */
    public ArrayList<ZMenuCategory> categories;
    @Expose
    @SerializedName("show_only_on_filter_applied")
    public ArrayList<String> showOnlyOnFilterApplied = new ArrayList<>();

    @Expose
    @SerializedName("cart_category_id")
    public int cartCategoryId;

    /**
     * isYourCartMenu compares this against the lowercased type of DynamicMenuType.IN_YOUR_CART.
     */
    @Expose
    @SerializedName("dynamic_menu_type")
    private String dynamicMenuType;

    @Expose
    @SerializedName("offer")
    private BaseOfferData offerData;

    @Expose
    @SerializedName("category_display_config")
    private MenuCategoryDisplayConfigData categoryDisplayConfigData;

    @Expose
    @SerializedName("item_display_config")
    private MenuItemDisplayConfigData itemDisplayConfigData;

    @Expose
    @SerializedName("image")
    private ImageData image;

    @Expose
    @SerializedName("disabled_stepper_text")
    private String disabledStepperText;

    @Expose
    @SerializedName("expanded_by_default")
    private boolean expandedByDefault;

    @Expose
    @SerializedName("should_ignore_for_fow_rail_addition")
    private boolean shouldIgnoreMenuForFOWRailAddition;

    @Expose
    @SerializedName("ad_category")
    private String adCategory;

    @Expose
    @SerializedName("title_prefix_icon")
    private IconData titlePrefixIcon;

    /**
     * Filled only through addBoldWordName, not from JSON.
     */
    private Map<String, String> boldWordsName = new HashMap<>();

    /**
     * This count and the counts, rank and tab id that follow are not mapped from JSON; they stay 0
     * or null until their setters run.
     */
    private int itemCount;

    private int itemCountAR;

    private int itemTotalCategoryItemCountAR;

    private int itemCategoryRankAR;

    private String menuTabId;

    @Expose
    @SerializedName("is_hidden")
    public boolean isHidden;

    /**
     * Written only by setMenuForDishLikedFlow; isFavorite and isMenuForDishLikedFlow both return
     * it.
     */
    private boolean isMenuForDishLikedFlow = false;

    /**
     * Entries are keyed by searchQuery, so adding the same query again replaces its earlier value
     * in the HashMap.
     */
    public void addBoldWordName(String searchQuery, String serach) {
        boldWordsName.put(searchQuery, serach);
    }

    public void setMenuForDishLikedFlow(boolean menuForDishLikedFlow) {
        isMenuForDishLikedFlow = menuForDishLikedFlow;
    }

    public String getAdCategory() {
        return adCategory;
    }

    /**
     * Returns the live map, so changes a caller makes to it show up in this menu.
     */
    public Map<String, String> getBoldWordsName() {
        return boldWordsName;
    }

    public int getCartCategoryId() {
        return cartCategoryId;
    }

    public ArrayList<ZMenuCategory> getCategories() {
        return categories;
    }

    public ArrayList<ZMenuCategory.Container> getCategoryContainers() {
        return categoryContainers;
    }

    public MenuCategoryDisplayConfigData getCategoryDisplayConfigData() { return categoryDisplayConfigData; }

    public String getDescription() {
        return description;
    }

    public String getDisabledStepperText() {
        return disabledStepperText;
    }

    public DisplayTiming getDisplayTiming() {
        return displayTiming;
    }

    public String getDynamicMenuType() {
        return dynamicMenuType;
    }

    public String getId() {
        return id;
    }

    public ImageData getImage() {
        return image;
    }

    public int getItemCategoryRankAR() {
        return itemCategoryRankAR;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getItemCountAR() {
        return itemCountAR;
    }

    public MenuItemDisplayConfigData getItemDisplayConfigData() {
        return itemDisplayConfigData;
    }

    public int getItemTotalCategoryItemCountAR() {
        return itemTotalCategoryItemCountAR;
    }

    public String getMenuTabId() {
        return menuTabId;
    }

    public String getName() {
        return name;
    }

    public BaseOfferData getOfferData() {
        return offerData;
    }

    public ArrayList<String> getShowOnlyOnFilterApplied() {
        return showOnlyOnFilterApplied;
    }

    public IconData getTitlePrefixIcon() {
        return titlePrefixIcon;
    }

    public Boolean isActive() {
        return isActive;
    }

    public boolean isCollapsible() {
        return collapsible == 1;
    }

    @Deprecated
    public boolean isExpanded() { return isExpanded == 1; }

    public boolean isExpandedByDefault() {
        return expandedByDefault;
    }

    /**
     * Returns the same flag as isMenuForDishLikedFlow.
     */
    public boolean isFavorite() { return isMenuForDishLikedFlow(); }

    public boolean isMenuForDishLikedFlow() {
        return isMenuForDishLikedFlow;
    }

    /**
     * Only the enum side is lowercased, so dynamicMenuType must already be lowercase to match; if
     * the enum type were "Cart", a stored "cart" gives true and a stored "Cart" gives false. A
     * null dynamicMenuType gives false, because equals on a non-null string with null is false.
     */
    public boolean isYourCartMenu() {
        return DynamicMenuType.IN_YOUR_CART.getType().toLowerCase(Locale.ROOT).equals(dynamicMenuType);
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public void setAdCategory(String adCategory) {
        this.adCategory = adCategory;
    }

    public void setCartCategoryId(int cartCategoryId) {
        this.cartCategoryId = cartCategoryId;
    }

    public void setCategories(ArrayList<ZMenuCategory> categories) {
        this.categories = categories;
    }

    public void setCategoryContainers(ArrayList<ZMenuCategory.Container> categoryContainers) {
        this.categoryContainers = categoryContainers;
    }

    public void setCategoryDisplayConfigData(MenuCategoryDisplayConfigData categoryDisplayConfigData) {
        this.categoryDisplayConfigData = categoryDisplayConfigData;
    }

    public void setCollapsible(int collapsible) {
        this.collapsible = collapsible;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabledStepperText(String disabledStepperText) {
        this.disabledStepperText = disabledStepperText;
    }

    public void setDisplayTiming(DisplayTiming displayTiming) {
        this.displayTiming = displayTiming;
    }

    public void setDynamicMenuType(String dynamicMenuType) {
        this.dynamicMenuType = dynamicMenuType;
    }

    public void setExpandedByDefault(boolean expandedByDefault) {
        this.expandedByDefault = expandedByDefault;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Deprecated
    public void setIsExpanded(int isExpanded) { this.isExpanded = isExpanded; }

    public void setItemCategoryRankAR(int itemCategoryRankAR) {
        this.itemCategoryRankAR = itemCategoryRankAR;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemCountAR(int itemCountAR) {
        this.itemCountAR = itemCountAR;
    }

    public void setItemDisplayConfigData(MenuItemDisplayConfigData itemDisplayConfigData) {
        this.itemDisplayConfigData = itemDisplayConfigData;
    }

    public void setItemTotalCategoryItemCountAR(int itemTotalCategoryItemCountAR) {
        this.itemTotalCategoryItemCountAR = itemTotalCategoryItemCountAR;
    }

    public void setMenuTabId(String menuTabId) {
        this.menuTabId = menuTabId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferData(BaseOfferData offerData) {
        this.offerData = offerData;
    }

    public void setShouldIgnoreMenuForFOWRailAddition(boolean shouldIgnoreMenuForFOWRailAddition) {
        this.shouldIgnoreMenuForFOWRailAddition = shouldIgnoreMenuForFOWRailAddition;
    }

    public void setShowOnlyOnFilterApplied(ArrayList<String> showOnlyOnFilterApplied) {
        this.showOnlyOnFilterApplied = showOnlyOnFilterApplied;
    }

    public void setTitlePrefixIcon(IconData titlePrefixIcon) {
        this.titlePrefixIcon = titlePrefixIcon;
    }

    public boolean shouldIgnoreMenuForFOWRailAddition() {
        return shouldIgnoreMenuForFOWRailAddition;
    }

    @Override
    public Object clone() {
        try {
            // Object.clone makes a shallow copy, so at first every reference field of the copy
            // points at the same objects as this menu.
            ZMenu menu = (ZMenu) super.clone();

            // Only categories and showOnlyOnFilterApplied are replaced with the result of
            // ZUtil.copyList; categoryContainers, boldWordsName and the other references stay
            // shared with the source menu.
            menu.setCategories(ZUtil.copyList(menu.getCategories()));
            menu.setShowOnlyOnFilterApplied(ZUtil.copyList(menu.getShowOnlyOnFilterApplied()));
            return menu;

        } catch (CloneNotSupportedException e) {
            return d.f(e);
        }
    }

    /**
     * Wraps one ZMenu under the JSON key "menu"; the field starts as a new empty ZMenu, so a
     * freshly made Container returns a non-null menu.
     */
    public static class Container implements Serializable, Cloneable {

        @Expose
        @SerializedName("menu")
        private ZMenu menu = new ZMenu();

        public ZMenu getMenu() {
            return menu;
        }

        public void setMenu(ZMenu menu) {
            this.menu = menu;
        }

        @Override
        public Object clone() {
            try {
                // Shallow copy, so the cloned Container holds the same ZMenu instance rather than
                // a clone of it.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return new Object();
            }
        }
    }
}
