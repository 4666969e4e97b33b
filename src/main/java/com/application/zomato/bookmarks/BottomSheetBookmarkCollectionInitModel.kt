package com.application.zomato.bookmarks

import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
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
     * The restaurant being saved, where the sheet was opened from, and the sheet size to use.
     */
    class ResData(
        val resId: String? = null,
        val source: String? = null,
        val size: String? = null
    ) : Serializable
}
