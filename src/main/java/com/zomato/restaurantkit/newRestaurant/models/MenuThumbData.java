package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

import java.util.List;

/**
 * Menu thumbnails of a restaurant: the image urls shown, and the menus and titles handed on when
 * one is opened. The edit button and the separator show when editing is enabled.
 */
public class MenuThumbData implements UniversalRvData {

    private final String title;
    private final List<String> imageUrls;
    private final String[] menus;
    private final String[] titles;
    private final boolean editEnabled;
    private final boolean topPadding;
    private final boolean bottomPadding;

    public MenuThumbData(String title, List<String> imageUrls, String[] menus, String[] titles,
                         boolean editEnabled, boolean topPadding, boolean bottomPadding) {
        this.title = title;
        this.imageUrls = imageUrls;
        this.menus = menus;
        this.titles = titles;
        this.editEnabled = editEnabled;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String[] getMenus() {
        return menus;
    }

    public String[] getTitles() {
        return titles;
    }

    public boolean isEditEnabled() {
        return editEnabled;
    }

    public boolean isTopPadding() {
        return topPadding;
    }

    public boolean isBottomPadding() {
        return bottomPadding;
    }
}
