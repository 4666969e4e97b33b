package com.application.zomato.location.share

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData

object SaveSharedAddressCurator {

    /**
     * When withPadding is false, sidePadding keeps whatever value SeparatorItemData gives it.
     */
    fun createSeparatorData(
        withPadding: Boolean
    ): SeparatorItemData {
        return SeparatorItemData().apply {
            if (withPadding) {
                sidePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
            }
        }
    }

}
