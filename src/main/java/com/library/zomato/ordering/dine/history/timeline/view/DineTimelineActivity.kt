/*
 * Hosts the dine timeline screen: it reads the init model from the intent, attaches one
 * DineTimelineFragment under its class-name tag, and shows the title the fragment sends back
 * through PageTitleHost. The fragment finds this activity through get(), which answers only for
 * PageTitleHost.
 */
package com.library.zomato.ordering.dine.history.timeline.view

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.dine.history.timeline.data.DineTimelineInitModel
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DineTimelineActivity :
    BaseAppCompactActivity(),
    ActivityCallbacks2,
    DineTimelineFragment.PageTitleHost {

    private var initModel: DineTimelineInitModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dine_timeline)
        // A missing or non-matching extra leaves initModel null, and that null is passed on to the
        // fragment unchanged.
        initModel = intent.getSerializableExtra("init_model") as? DineTimelineInitModel

        findViewById<View>(R.id.backButton).setOnClickListener {
            onBackPressed()
        }

        // Retrieve or create DineTimelineFragment fragment and commit
        val fragment = supportFragmentManager.findFragmentByTag(
            DineTimelineFragment::class.java.simpleName
        ) as? DineTimelineFragment
            ?: DineTimelineFragment.newInstance(initModel)

        supportFragmentManager.beginTransaction().run {
            // After recreation the fragment manager restores the tagged fragment, so isAdded skips
            // a second add and the commit carries nothing.
            if (!fragment.isAdded) add(R.id.container, fragment, DineTimelineFragment::class.java.simpleName)
            commit()
        }
    }

    override fun showPageTitle(data: ZTextData?) {
        ViewUtils2.setData(findViewById<ZTextView>(R.id.pageTitle), data)
    }

    override fun <T> get(clazz: Class<T>): T? {
        return when {
            // isAssignableFrom matches PageTitleHost and its supertypes; every other type
            // requested gets null.
            clazz.isAssignableFrom(DineTimelineFragment.PageTitleHost::class.java) -> {
                this as T
            }
            else -> null
        }
    }
}
