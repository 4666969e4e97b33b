/*
 * Base activity of the feed screens; it adds Refreshable to ZToolBarActivity but makes
 * refreshOnResume a final no-op.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import com.zomato.android.zcommons.baseinterface.Refreshable
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity

open class BaseFeedActivity : ZToolBarActivity(), Refreshable {

    companion object {
    }

    final override fun refreshOnResume() {}
}
