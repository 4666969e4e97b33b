/*
 * Lets a data object expose optional title text as ZTextData.
 */
package com.zomato.ui.atomiclib.data.zdatainterfaces

import com.zomato.ui.atomiclib.data.text.ZTextData

interface ZTitleDataProvider {
    fun getZTitleData(): ZTextData?
}
