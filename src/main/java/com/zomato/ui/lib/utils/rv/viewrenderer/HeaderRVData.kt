/*
 * Holds one TextData so a header can be placed in a universal list.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class HeaderRVData(
    val data: TextData
) : UniversalRvData
