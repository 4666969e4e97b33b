package com.zomato.android.zcommons.baseClasses

import android.os.Bundle
import android.view.View
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity

/**
 * A bottom sheet that works for one commons kit: its tag picks the click action handler and is
 * handed to the sheet's view model.
 */
open class CommonsKitBottomSheetProviderFragment : BaseBottomSheetProviderFragment() {

    var commonsKitTag: String = ""

    /**
     * The view model that receives the kit tag; none by default.
     */
    open fun getBaseViewModel(): BaseCommonsInterface? = null

    /**
     * True when the fragment is shown as a page inside its activity rather than as a sheet.
     */
    open fun isNotBottomSheetPage(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity's tag wins, then the KEY_COMMONS_TAG argument. With neither, creation
        // fails, so other hosts must pass the argument.
        commonsKitTag = (activity as? BaseAppCompactActivity)?.commonsKitTag
            ?: arguments?.getString(KEY_COMMONS_TAG)
            ?: throw Exception("tag not registered")
        if (isNotBottomSheetPage()) {
            showsDialog = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBaseViewModel()?.setCommonsKitTag(commonsKitTag)
    }

    companion object {
        const val KEY_COMMONS_TAG = "KeyCommonsTag"

        /**
         * Puts the kit tag into the sheet's arguments.
         */
        @JvmStatic
        fun putAppName(args: Bundle, tag: String) {
            args.putString(KEY_COMMONS_TAG, tag)
        }

        @JvmStatic
        fun putProviderName(args: Bundle, tag: String) = putAppName(args, tag)
    }
}
