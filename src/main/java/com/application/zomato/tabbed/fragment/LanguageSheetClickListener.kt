/*
 * On click, hides an optional view and opens the language bottom sheet with no preset data, as a
 * manual trigger with a 500 delay.
 */
package com.application.zomato.tabbed.fragment

import android.view.View
import com.application.zomato.language.LanguageBottomSheet

class LanguageSheetClickListener(private val hideTarget: View?, private val fragment: TabsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        hideTarget?.setVisibility(View.GONE)
        // Shows nothing if the fragment has no activity or fragment manager.
        LanguageBottomSheet.newInstance(data = null, isAutomatic = false, delay = 500).show((fragment.activity ?: return).supportFragmentManager ?: return, "LanguageBottomSheet")
    }
}
