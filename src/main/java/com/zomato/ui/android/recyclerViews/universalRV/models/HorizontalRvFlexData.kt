/*
 * Row data that wraps a list of other universal list items.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class HorizontalRvFlexData(val horizontalListItems: List<UniversalRvData>) : UniversalRvData
