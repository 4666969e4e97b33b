package com.zomato.android.zcommons.baseClasses

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity

/**
 * Base for dialogs of a commons kit. The tag picks the kit's click action handler and network
 * client.
 */
abstract class BaseCommonKitDialogFragment : DialogFragment() {
    var commonsKitTag: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity's tag wins, then the "KeyCommonsTag" argument; with neither the dialog
        // cannot work, so creation fails.
        commonsKitTag = (activity as? BaseAppCompactActivity)?.commonsKitTag ?: arguments?.getString(
            "KeyCommonsTag"
        ) ?: throw Exception("tag not registered")
    }
}
