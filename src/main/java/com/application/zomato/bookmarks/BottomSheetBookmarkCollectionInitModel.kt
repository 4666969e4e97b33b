package com.application.zomato.bookmarks

import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * Opens the "save to collection" sheet. With modalData the sheet shows that page at once; without
 * it the page is fetched for resData's restaurant. A refresh clears modalData.
 */
class BottomSheetBookmarkCollectionInitModel(
    var modalData: NextPageBookmarkCollectionData? = null,
    val resData: ResData? = null
) : Serializable {

    /**
     * The restaurant being saved, where the sheet was opened from, the sheet size to use and the
     * action handed to the listener once the save succeeds.
     */
    class ResData(
        val resId: String? = null,
        val source: String? = null,
        val size: String? = null,
        val successAction: ActionItemData? = null
    ) : Serializable
}
