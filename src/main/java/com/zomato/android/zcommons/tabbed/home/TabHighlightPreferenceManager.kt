/*
 * Keeps one checksum per track id in the "tab_highlight_pref" preferences through a single shared
 * instance. Callers check shouldShowHighlight and call saveHighlightChecksum once the tab is seen.
 */
package com.zomato.android.zcommons.tabbed.home

import android.content.Context
import com.library.zomato.jumbo2.pref.PreferenceManager
import com.zomato.commons.helpers.ResourceUtils

class TabHighlightPreferenceManager private constructor() : PreferenceManager() {

    override fun getPreferencesName() = "tab_highlight_pref"

    override fun getContext2(): Context = ResourceUtils.context

    companion object {
        val instance = TabHighlightPreferenceManager()

        /**
         * A tab is highlighted while its checksum differs from the one saved when it was last seen.
         */
        fun shouldShowHighlight(trackId: String?, checksum: String?): Boolean {
            // A null track id, or a null or empty checksum, never highlights. Otherwise, if "a1"
            // is stored (or nothing is) and the new checksum is "b2", the result is true until
            // "b2" is saved.
            if (trackId == null || checksum.isNullOrEmpty()) return false
            return instance.getPreferences().getString(trackId, null) != checksum
        }

        fun saveHighlightChecksum(trackId: String?, checksum: String) {
            trackId ?: return
            instance.getPreferences().edit().putString(trackId, checksum).apply()
        }
    }
}
