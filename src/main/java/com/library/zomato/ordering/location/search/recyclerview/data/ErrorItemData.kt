package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.atomiclib.data.ColorData

/**
 * The row shown when a search fails or finds nothing: the query, the title above it and whether
 * the error state is shown.
 */
class ErrorItemData : LocationSearchRvData {
    var query: String? = null
    var errorTitle: String? = null
    var showErrorState: Boolean = true
    var bgColor: ColorData? = null

    override fun getType(): Int = LocationSearchRvData.NO_RESULT_MSG
}
