/*
 * Simple-text variant of the bookmarks no-result row: it turns on plain text display and fixes its
 * text type, text colour and list view type (5).
 */
package com.application.zomato.user.bookmarks;

class BookmarkSimpleNoResultItemData extends BookmarkNoResultItemData {
    private final BookmarkManager manager;

    public BookmarkSimpleNoResultItemData(BookmarkManager manager) {
        super(manager);
        this.manager = manager;
    }

    @Override
    public boolean isShowSimpleText() {
        return true;
    }

    @Override
    public int getTextType() {
        return 23;
    }

    @Override
    public int getTextColor() {
        return 1;
    }

    @Override
    public int getType() {
        return 5;
    }
}
