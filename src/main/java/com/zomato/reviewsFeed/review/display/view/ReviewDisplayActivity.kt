/*
 * Hosts the restaurant review list in a single ReviewDisplayFragment under a toolbar with a write
 * action, and routes tag search through ReviewsSearchActivity. buildArguments logs a load event
 * and packs the restaurant id, tag, keyword, filters and extra signals into a Bundle, and onCreate
 * hands the intent extras to the fragment. openReviewSearch starts the search screen with request
 * code 2334, and onActivityResult passes the tags it returns back to the fragment.
 */
package com.zomato.reviewsFeed.review.display.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.reviewsFeed.databinding.FrameLayoutBinding
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.reviewsFeed.review.display.listeners.ReviewDisplayListener
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import com.zomato.zdatakit.restaurantModals.ReviewTag
import java.io.Serializable

class ReviewDisplayActivity : ZToolBarActivity(), ReviewDisplayListener {
    private lateinit var binding: FrameLayoutBinding

    companion object {
        fun buildArguments(
            context: Context,
            resId: Int,
            triggerPoint: String,
            selectedTag: ReviewTag?,
            keyword: String?,
            selectedFilters: Set<String>?,
            extraSignals: Map<String, String>?
        ): Bundle {
            // Tracks the load with the restaurant id as text and the trigger point, each time
            // arguments are built.
            ReviewPageTrackerImpl.trackEvent("ResReviewsLoaded", resId.toString(), triggerPoint)

            val bundle = Bundle()
            bundle.putInt("res_id", resId)
            bundle.putSerializable("SELECTED_TAG", selectedTag)
            bundle.putString("SEARCH_KEYWORD", keyword)
            // A set or map that is not Serializable is stored as null rather than failing, and the
            // same holds for the extra signals.
            bundle.putSerializable("CURRENT_FILTERS", selectedFilters as? Serializable)
            bundle.putSerializable("EXTRA_PARAMS", extraSignals as? Serializable)
            return bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_display);

        showTitle(ResourceUtils.getString(R.string.Reviews))

        val toolBar = supportActionBar?.customView as ZToolBar
        val writeIcon = ResourceUtils.getString(R.string.icon_font_write)
        val iconColor = ResourceUtils.getColor(R.color.sushi_red_500)
        toolBar.setSecondActionIconFontSource(writeIcon)
        toolBar.secondActionIconView.setTextColor(iconColor)
        toolBar.setSecondActionVisibility(View.VISIBLE)
        toolBar.setOnSecondActionClickListener(FeedActivityClickListener(this, 4))
        toolBar.toolBarType = ZToolBar.ZToolbarType.SINGLE_TITLE_ICON_ACTION

        // Reusing the fragment found by tag keeps a recreated activity from adding a second copy,
        // so only a missing fragment is created from the intent extras.
        var fragment: Fragment? = getSupportFragmentManager().findFragmentByTag("ReviewDisplayFragment")
        if (fragment !is ReviewDisplayFragment) {
            val extras: Bundle? = getIntent().getExtras()
            fragment = ReviewDisplayFragment()
            if (extras != null) fragment.arguments = extras
            ActivityUtils.addFragment(
                fragment,
                binding.frameContainer.id,
                supportFragmentManager, "ReviewDisplayFragment"
            )
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment: Fragment? = getSupportFragmentManager().findFragmentByTag("ReviewDisplayFragment")
        // 2334 is the request code used by ReviewsSearchActivity.start, so only results from the
        // tag search screen are handled, and only while the review fragment is attached.
        if (requestCode == 2334 && fragment is ReviewDisplayFragment && data != null) {
            val selectedTags  = data.getSerializableExtra("key_selected_tags")
            if(selectedTags != null){
                fragment.onTagsSelected(selectedTags as ArrayList<SearchableTag>)
            }
        }
    }

    override fun openReviewSearch(selectedTags: ArrayList<SearchableTag>) {
        val fragment: ReviewDisplayFragment? =
            getSupportFragmentManager().findFragmentByTag("ReviewDisplayFragment") as? ReviewDisplayFragment
        // Falls back to restaurant id 0 when the fragment, its view model or the restaurant is not
        // there yet.
        ReviewsSearchActivity.start(this, fragment?.viewModel?.restaurantCompact?.id ?: 0, selectedTags)
    }

    override fun onRefresh() {

    }

    override fun onSearchKeySelected(key: String) {

    }
}
