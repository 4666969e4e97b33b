/*
 * Item view model for a user action button that derives the title to show, using a separate
 * bookmarked title for bookmark buttons that are bookmarked.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.BookmarkUserActionButtonData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserActionButton
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class UserActionButtonViewModel(

    var button: UserActionButton?,

    val callback: ResPageActions?) : ItemViewModel() {

    init {
        notifyChange()
    }

    /**
     * True only when the button data is bookmark data with bookmarked set to false; missing data
     * or a null flag give false.
     */
    fun isUnbookmarked(): Boolean {
        val bookmarkData = button?.data as? BookmarkUserActionButtonData
        if (bookmarkData?.bookmarked == null) {
            return false
        }
        return !bookmarkData.bookmarked!!
    }

    override fun setItem(item: Any?) {
        button = item as UserActionButton?
        notifyChange()
    }

    val buttonTitle: String?
        get() {
            // No title unless the data asks for vertical or shown text; a bookmarked bookmark
            // button prefers bookmarkedTitle and falls back to title when that is null.
            if (button?.data?.showTitleVertically == true || button?.data?.shouldShowText == true) {
                if (button?.data is BookmarkUserActionButtonData && !isUnbookmarked()) {
                    return (button?.data as? BookmarkUserActionButtonData)?.bookmarkedTitle?.text
                        ?: button?.data?.title?.text
                } else {
                    return button?.data?.title?.text
                }
            }

            return null
        }

    companion object
}
