/*
 * Serializable value holding an optional title, subtitle, background colour and border colour for
 * a disclaimer block; every field defaults to null.
 */
package com.library.zomato.ordering.dine.commons.snippets.bottomSheet

import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class ZBottomSheetBlockerDisclaimerData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val bgColor: ZColorData? = null,
    val borderColor: ZColorData? = null
) : Serializable {
    companion object
}
