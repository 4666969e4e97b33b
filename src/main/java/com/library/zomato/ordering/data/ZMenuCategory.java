/*
 * Models one category of a menu, parsed by Gson with its items wrapped in ZMenuItem.Container
 * under the "items" key, along with reference items, media, offer and collapse data. Besides the
 * JSON fields it keeps state set by the app: a plain ZMenuItem list, bold-word pairs, the owning
 * menu id, item counts, a rank and an expanded flag. clone makes a shallow copy and swaps items
 * for the result of ZUtil.copyList, and Container wraps one category under the "category" key, the
 * form in which ZMenu's "categories" array holds them.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.lib.data.media.Media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZMenuCategory implements Serializable, Cloneable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name = "";

    /**
     * isCollapsible reads it as true only when it equals 1, so any other value means not
     * collapsible.
     */
    @Expose
    @SerializedName("is_collapsible")
    private int collapsible;

    /**
     * Filled from the JSON "items" array of wrappers; this list is separate from items, which only
     * setItems replaces.
     */
    @Expose
    @SerializedName("items")
    public ArrayList<ZMenuItem.Container> itemContainers = new ArrayList<>();

    @Expose
    @SerializedName("item_ids")
    private ArrayList<String> itemIds;

    @Expose
    @SerializedName("reference_items")
    public ArrayList<ReferenceMenuItem> referenceMenuItems = new ArrayList<>();

    @Expose
    @SerializedName("image")
    public ImageData image;

    @Expose
    @SerializedName("media")
    private Media media;

    @Expose
    @SerializedName("detailed_media")
    private Media detailedMedia;

    @Expose
    @SerializedName("expanded_by_default")
    private boolean expandedByDefault;

    @Expose
    @SerializedName("offer")
    private BaseOfferData offerData;

    @Expose
    @SerializedName("collapse_data")
    private ZMenuCollapseData collapseData;

    @Expose
    @SerializedName("should_hide_desc")
    private boolean shouldHideDesc;

    /**
     * Not mapped from JSON; it starts empty and changes only through setItems or by callers
     * mutating the returned list.
     */
    public ArrayList<ZMenuItem> items = new ArrayList<>();

    private Map<String, String> boldWordsName = new HashMap<>();

    /**
     * The menu id, counts and rank are set by callers, not read from JSON, and default to null or
     * 0.
     */
    private String menuId;

    private int itemCount;

    private int itemCountAR;

    private int categoryRank;

    /**
     * A runtime flag that starts false and changes only through setExpanded, apart from
     * expandedByDefault, which comes from JSON.
     */
    private boolean isExpanded = false;

    /**
     * A repeated searchQuery key overwrites its earlier value in the HashMap.
     */
    public void addBoldWordName(String searchQuery, String serach) {
        boldWordsName.put(searchQuery, serach);
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy first; afterwards only items is replaced, so itemContainers,
            // referenceMenuItems, boldWordsName and the media fields stay shared with the source.
            ZMenuCategory category = (ZMenuCategory) super.clone();
            category.setItems(ZUtil.copyList(category.getItems()));
            return category;

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new Object();
        }
    }

    public void setDetailedMedia(Media detailedMedia) { }

    public Map<String, String> getBoldWordsName() {
        return boldWordsName;
    }

    public int getCategoryRank() {
        return categoryRank;
    }

    public ZMenuCollapseData getCollapseData() {
        return collapseData;
    }

    public Media getDetailedMedia() {
        return detailedMedia;
    }

    public String getId() {
        return id;
    }

    public ImageData getImage() {
        return image;
    }

    public ArrayList<ZMenuItem.Container> getItemContainers() {
        return itemContainers;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getItemCountAR() {
        return itemCountAR;
    }

    public ArrayList<String> getItemIds() {
        return itemIds;
    }

    public ArrayList<ZMenuItem> getItems() {
        return items;
    }

    public Media getMedia() {
        return media;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public BaseOfferData getOfferData() {
        return offerData;
    }

    public ArrayList<ReferenceMenuItem> getReferenceMenuItems() {
        return referenceMenuItems;
    }

    public boolean isCollapsible() {
        return collapsible == 1;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isExpandedByDefault() {
        return expandedByDefault;
    }

    public void setCategoryRank(int categoryRank) {
        this.categoryRank = categoryRank;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemCountAR(int itemCountAR) {
        this.itemCountAR = itemCountAR;
    }

    public void setItemIds(ArrayList<String> itemIds) { }

    public void setItems(ArrayList<ZMenuItem> items) {
        this.items = items;
    }

    public void setMedia(Media media) { }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferData(BaseOfferData offerData) {
        this.offerData = offerData;
    }

    public boolean shouldHideDesc() {
        return shouldHideDesc;
    }

    /**
     * Each element of ZMenu's categoryContainers list is one of these, holding the category under
     * the JSON key "category".
     */
    public static class Container implements Serializable, Cloneable {

        @Expose
        @SerializedName("category")
        private ZMenuCategory menuCategory = new ZMenuCategory();

        public ZMenuCategory getMenuCategory() {
            return menuCategory;
        }

        public void setMenuCategory(ZMenuCategory menuCategory) {
            this.menuCategory = menuCategory;
        }

        @Override
        public Object clone() {
            try {
                // Returns a shallow copy that shares the same ZMenuCategory instance.
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return new Object();
            }
        }
    }
}
