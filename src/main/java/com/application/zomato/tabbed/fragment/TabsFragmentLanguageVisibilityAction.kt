/*
 * Shows the language button, and wires its click to a language sheet, only when the home data asks
 * for language options and the selector isn't suppressed.
 */
package com.application.zomato.tabbed.fragment

import android.view.View
import com.application.zomato.tabbed.data.HomeData
import com.zomato.ui.atomiclib.atom.ZButton

internal class TabsFragmentLanguageVisibilityAction(
    private val hideLanguageSelector: Boolean,
    private val button: ZButton?,
    private val dot: View?,
    private val fragment: TabsFragment
) : (HomeData?) -> Unit {
    override fun invoke(data: HomeData?) {
        // Null data hides the button.
        if (data?.showLangOptions == true && !hideLanguageSelector) {
            button?.visibility = View.VISIBLE
            button?.setOnClickListener(LanguageSheetClickListener(dot, fragment))
        } else {
            button?.visibility = View.GONE
        }
    }
}
