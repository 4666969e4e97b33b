/*
 * Bookmarks-screen navigator that hands click actions to the app-wide click action handler with
 * the activity as context, and offers a static helper to bind a title. Other classes reach it by
 * casting BookmarksViewModel.mListener to this type.
 */
package com.application.zomato.user.bookmarks;

import com.library.zomato.ordering.utils.ZomatoClickActionHandler;
import com.zomato.android.zcommons.clickAction.FLOW_TYPE;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

public final class BookmarkNavigator implements BookmarksViewModel.BookmarksListener {
    public final NitroBookmarksActivity activity;

    public BookmarkNavigator(NitroBookmarksActivity activity) {
        this.activity = activity;
    }

    /**
     * Converts the TextData to ZTextData with a fixed text type before binding it to the title
     * view.
     */
    public static void bindTitle(ZTextView title, TextData textData) {
        ViewUtils2.bindTextData(title, ZTextData.Companion.textData(25, textData, null, Integer.MIN_VALUE), 8, null);
    }

    public void handleClickAction(ActionItemData clickAction) {
        ZomatoClickActionHandler.INSTANCE.dispatchClickAction(clickAction, activity, null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER);
    }
}
