/*
 * Lets a data object expose optional subtitle text as ZTextData.
 */
package com.zomato.ui.atomiclib.data.zdatainterfaces

import com.zomato.ui.atomiclib.data.text.ZTextData

interface ZSubtitleProvider {
    fun getZSubtitle(): ZTextData?
}
