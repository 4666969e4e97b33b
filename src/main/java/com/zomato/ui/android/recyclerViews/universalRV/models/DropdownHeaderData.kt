/*
 * Universal list row data for a header with a title, a subtitle, an expandable flag and a dropdown
 * drawable.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class DropdownHeaderData(
    var title: String?,
    var subtitle: String?,
    var expandable: Boolean,
    var dropdownDrawable: String?
) : UniversalRvData
