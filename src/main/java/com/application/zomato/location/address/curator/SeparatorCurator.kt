/*
 * Appends one separator entry to a recycler view data list, chosen by whether the separator config
 * has a title.
 */
package com.application.zomato.location.address.curator

import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData

object SeparatorCurator {

    fun addSeparator(finalUiResponseList: ArrayList<UniversalRvData>, separatorConfig: SnippetConfigSeparator?) {
        // A null config or a missing separator type adds nothing.
        if (separatorConfig?.snippetConfigSeparatorType == null) { return }

        val title = separatorConfig.title?.text
        val hasTitle = !title.isNullOrEmpty()

        // With a title, add a text separator; otherwise add the separator type itself
        if (hasTitle) {
            finalUiResponseList.add(
                ZSeparatorWithTextData(separatorConfig)
            )
        } else {
            // This modifies the config's own separator type object in place, giving it the config
            // colours, and adds that same instance to the list.
            separatorConfig.snippetConfigSeparatorType!!.apply {
                colorData = separatorConfig.colorData
                bgColor = separatorConfig.bgColor
                finalUiResponseList.add(this)
            }
        }
    }
}
