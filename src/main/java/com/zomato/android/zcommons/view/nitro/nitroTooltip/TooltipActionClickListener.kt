package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.view.View

/**
 * The action text of a plain tooltip closes it.
 */
class TooltipActionClickListener(private val helper: NitroTooltipHelper) : View.OnClickListener {
    override fun onClick(v: View?) {
        helper.tooltip?.dismiss()
    }
}
