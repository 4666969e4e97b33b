/*
 * List item wrapping one FaqTagData, passing 14 to HorizontalRvListItemData.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.application.zomato.red.data.FaqTagData
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData

class PlanFaqTagData(val data: FaqTagData) : HorizontalRvListItemData(14)
