/*
 * Opens the review tag search screen for a result and returns the chosen tags. start sends the
 * restaurant id, current tags and source "orp" with request code 2334. onCreate hands those extras
 * to a ReviewSearchFragment, and finish puts the fragment's selected tags into the result.
 */
package com.zomato.reviewsFeed.review.display.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

class ReviewsSearchActivity : ZToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_reviews)
        showToolbar(ResourceUtils.getString(R.string.Reviews), true, 1, null)

        (supportActionBar?.customView as ZToolBar).toolBarType = ZToolBar.ZToolbarType.SINGLE_TITLE_ICON_ACTION

        // A fragment already found by tag is kept with its state instead of being rebuilt from the
        // intent.
        var fragment: ReviewSearchFragment? = supportFragmentManager.findFragmentByTag("ReviewSearchFragment") as? ReviewSearchFragment
        if (fragment == null) {
            val extras: Bundle? = getIntent().getExtras()
            fragment = ReviewSearchFragment()
            fragment.arguments = extras
        }
        ActivityUtils.addFragment(
            fragment,
            R.id.fragment_container, getSupportFragmentManager(), "ReviewSearchFragment"
        )
    }

    override fun finish() {
        val fragmentByTag: Fragment? =
            getSupportFragmentManager().findFragmentByTag("ReviewSearchFragment")
        // Any close that calls finish, not only onSelectionDone, sets RESULT_OK with the
        // fragment's current selection. Without the fragment, the result is left as set before.
        if (fragmentByTag is ReviewSearchFragment) {
            val returnIntent = Intent()
            returnIntent.putExtra("key_selected_tags", fragmentByTag.initModel.selectedTags)
            setResult(Activity.RESULT_OK, returnIntent)
        }
        super.finish()
    }

    companion object {
        fun start(activity: Activity, resId: Int, selectedTags: ArrayList<SearchableTag>?) {
            val intent = Intent(
                activity,
                ReviewsSearchActivity::class.java
            )
            intent.putExtra("res_id", resId)
            intent.putExtra("key_selected_tags", selectedTags)
            intent.putExtra("source", "orp")
            // ReviewDisplayActivity.onActivityResult matches this request code.
            activity.startActivityForResult(intent, 2334)
        }
    }
}
