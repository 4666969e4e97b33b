/*
 * Full-screen host activity for ZPLMatchFragment. onCreate makes the status bar transparent and
 * lays content behind it. It then reads the ZPLMatchInitModel from the init_model extra, inflates
 * the layout and adds the fragment. initModel must be set before the lazy fragment is first used,
 * because newInstance captures its value at that moment.
 */
package com.application.zomato.zplv2.view

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import com.application.zomato.R
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.android.utils.StatusBarHelper

class ZPLMatchActivity : BaseAppCompactActivity(), ActivityCallbacks {

    companion object {
        private const val TAG_ZPL_MATCH_FRAGMENT = "ZPLMatchFragment"
        private const val KEY_INIT_MODEL = "init_model"
    }

    private var initModel: ZPLMatchInitModel? = null

    private val fragment by lazy {
        ZPLMatchFragment.newInstance(initModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.statusBarColor = ContextCompat.getColor(this, R.color.color_transparent)
        val decorView: View = window.decorView
        // These flags let the layout draw under the status bar while keeping insets stable.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // as? gives null for a missing extra or another type, and the fragment is then built with
        // null.
        initModel = intent.extras?.getSerializable(KEY_INIT_MODEL) as? ZPLMatchInitModel
        setContentView(R.layout.layout_activity_zpl_match)

        StatusBarHelper.applyTo(this)
        // The fragment is added only on a fresh onCreate; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container, fragment, TAG_ZPL_MATCH_FRAGMENT)
            }
        }
    }

    /**
     * Always answers false to the ActivityCallbacks isEnabled query.
     */
    override fun isEnabled(): Boolean {
        return false
    }

}
