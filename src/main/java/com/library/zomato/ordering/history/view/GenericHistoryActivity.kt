/*
 * Hosts one GenericHistoryFragment for the order history screen. It reads a
 * SearchV14Activity.InitModel from the launching intent under "KEY_CONFIG" and passes it to the
 * fragment under "KEY_SEARCH_INITMODEL". If the extra is missing or holds another type, the safe
 * cast gives null and the activity finishes.
 */
package com.library.zomato.ordering.history.view

import android.os.Bundle
import androidx.fragment.app.commit
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils

class GenericHistoryActivity : ZToolBarActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)
        val title = ResourceUtils.getString(R.string.order_history)

        showToolbar(title, true, 0, null)

        val extras = intent.extras
        val serializable = extras?.getSerializable("KEY_CONFIG")

        val initModel = serializable as? SearchV14Activity.InitModel

        initModel?.let { model ->
            var searchFragment = supportFragmentManager.findFragmentByTag("GenericOrderHistoryFragment")
            if (searchFragment !is GenericHistoryFragment) {
                searchFragment = GenericHistoryFragment()
                val bundle = Bundle()
                bundle.putSerializable("KEY_SEARCH_INITMODEL", model)
                searchFragment.arguments = bundle
                supportFragmentManager.commit {
                    add(R.id.frame_layout_container, searchFragment, "GenericOrderHistoryFragment")
                }
            }
        } ?: finish()
    }
}
