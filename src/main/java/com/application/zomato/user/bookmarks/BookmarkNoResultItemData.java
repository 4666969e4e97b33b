/*
 * No-result row for the bookmarks list that reuses the generic no-result item data and keeps a
 * reference to the BookmarkManager that created it.
 */
package com.application.zomato.user.bookmarks;

import com.application.zomato.selectCity.recyclerview.data.NoResultItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData;

class BookmarkNoResultItemData extends NoResultItemData implements CustomUserBeenThereData {
    private final BookmarkManager bookmarkManager;

    public BookmarkNoResultItemData(BookmarkManager manager) {
        this.bookmarkManager = manager;
    }
}
