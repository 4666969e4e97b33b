/*
 * Item view model for one restaurant page action button that works out its displayed title and
 * bookmark state from the current UserActionButton data. setItem replaces that data and notifies
 * bindings.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.v14respage.models.BookmarkUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class UserActionButtonViewModel(
    var userActionButton: UserActionButton?,
    val actionListener: ResPageActions?
) : ItemViewModel() {

    /**
     * Returns true only when the data is bookmark data whose flag is explicitly false. Other data
     * types and a null flag both give false.
     */
    fun isNotBookmarked(): Boolean {
        val isBookmarked = (userActionButton?.getData() as? BookmarkUserActionButtonData)?.getBookmarked()
        return isBookmarked != null && isBookmarked.not()
    }

    init {
        notifyChange()
    }

    /**
     * A title is returned only when the data asks for a vertical title or for text. Bookmarked
     * bookmark data prefers the bookmarked title and falls back to the normal title.
     */
    fun getButtonTitle(): String? =
        if ((userActionButton?.getData()?.getShowTitleVertically() == true) || (userActionButton?.getData()?.getShouldShowText() == true)) {
            if(userActionButton?.getData() is BookmarkUserActionButtonData && !isNotBookmarked()) {
                (userActionButton?.getData() as? BookmarkUserActionButtonData)?.getBookmarkedTitle()?.text
                    ?: userActionButton?.getData()?.getTitle()?.text
            } else {
                userActionButton?.getData()?.getTitle()?.text
            }
        } else {
            null
        }

    override fun setItem(data: Any?) {
        // The cast is unchecked, so data of any other type throws ClassCastException.
        userActionButton = data as UserActionButton?
        notifyChange()
    }

    companion object {

    }
}
