package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Row made of two NitroTextViewRvData texts plus padding and background values.
 */
interface IDualTextRvData : UniversalRvData {

    // the data for first text
    val data1: NitroTextViewRvData
    // the data for second text
    val data2: NitroTextViewRvData

    val itemStartPadding: Int

    val itemTopPadding: Int

    val itemEndPadding: Int

    val itemBottomPadding: Int

    val itemBackgroundColor: Int
}
