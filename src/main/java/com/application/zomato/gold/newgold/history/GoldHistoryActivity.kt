/*
 * Hosts the gold history screen by reading a params map from the launch intent and building
 * GoldHistoryViewModel through a factory around GoldHistoryRepository. It then calls refresh, so
 * the tabbed response arrives on resultLiveData. The full-screen overlay stays visible until a
 * non-null result arrives, and a failure click on it calls refresh again. Each result installs a
 * new GoldHistoryPagerAdapter and links the tab layout to the pager. While alive, the activity
 * listens on the event bus for ReviewEventKey and finishes when that event fires.
 */
package com.application.zomato.gold.newgold.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.library.zomato.ordering.utils.ReviewEventKey
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.overlay.NitroOverlayClickInterface
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventObserver
import com.zomato.sushilib.organisms.navigation.SushiTabLayout
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import java.util.HashMap

/**
 * Implements GoldHistoryFragment.InteractionListener because each tab fragment throws in onAttach
 * when its host does not implement it.
 */
class GoldHistoryActivity : BaseAppCompactActivity(), GoldHistoryFragment.InteractionListener {

    lateinit var viewmodel: GoldHistoryViewModel

    var viewPager: ViewPager? = null
    var tabLayout: SushiTabLayout? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null

    var backButton: ZIconFontTextView? = null
    var pageTitle: ZTextView? = null
    var toolbarRightButton: ZButton? = null

    private val eventReceiver = EventObserver {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_gold_history)
        overlay = findViewById(R.id.history_overlay)
        viewPager = findViewById(R.id.history_view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        backButton = findViewById(R.id.backButton)
        pageTitle = findViewById(R.id.pageTitle)
        toolbarRightButton = findViewById(R.id.toolbarRightButton)
        overlay?.setOverlayClickInterface(object : NitroOverlayClickInterface {
            override fun onFailureOverlayClick() {
                // viewmodel is assigned further down in onCreate; this callback only reads it on a
                // later click, by which time it is set.
                viewmodel.refresh()
            }

            override fun onNoResultOverlayClick() {}
        })

        val data = NitroOverlayData()
        data.overlayType = 2
        data.sizeType = 1
        overlay?.setItem(data)

        val bundle = intent.extras
        // A missing bundle, or a value that isn't a HashMap, falls back to an empty map, so the
        // repository always gets a map.
        var params = (bundle?.getSerializable("params") as? HashMap<String, String>)
            ?: HashMap<String, String>()

        backButton?.setOnClickListener { onBackPressed() }
        toolbarRightButton?.setOnClickListener { viewmodel.onToolbarButtonClicked() }

        viewmodel = ViewModelProvider(this, GoldHistoryViewModel.Factory(GoldHistoryRepository(params))).get(GoldHistoryViewModel::class.java)
        viewmodel.resultLiveData.observe(this, Observer { resultLiveDataObserver(it?.data) })
        viewmodel.toolbarActionEvent.observe(this, Observer { ZomatoClickActionHandler.dispatchClickAction(it, this) })

        // Subscribed here and unsubscribed in onDestroy with the same eventReceiver instance, so
        // the observer does not outlive the activity.
        EventBus.subscribe(ReviewEventKey, eventReceiver)
        viewmodel.refresh()
    }

    private fun resultLiveDataObserver(data: GenericTabsResponse?) {
        // A null result is ignored, which leaves the overlay in place.
        data?.let {
            viewPager?.adapter = GoldHistoryPagerAdapter(supportFragmentManager, it)
            tabLayout?.setupWithViewPager(viewPager)
            overlay?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unsubscribe(ReviewEventKey, eventReceiver)
    }

    companion object {
        fun createIntent(context: Context, params: HashMap<*, *>?): Intent {
            val intent = Intent(context, GoldHistoryActivity::class.java)
            val bundle = Bundle()
            // Stored under the same "params" key that onCreate reads back.
            bundle.putSerializable("params", params)
            intent.putExtras(bundle)
            return intent
        }
    }
}
