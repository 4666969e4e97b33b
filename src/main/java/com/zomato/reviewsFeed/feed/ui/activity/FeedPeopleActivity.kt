/*
 * Shows a people list described by a FeedPeopleFragment.TypeData. createIntent packs the TypeData
 * as a serializable extra. onCreate reads it back, picks the toolbar title from its type, creates
 * the FeedPeopleViewModel in this activity's store, and then places a FeedPeopleFragment carrying
 * the same TypeData in the container. A missing or wrongly typed extra finishes the activity
 * before any of that is built.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.events.EventBus
import com.zomato.reviewsFeed.feed.data.curator.CuratedSnippetBuilder
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedPeopleRepoImpl
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPeopleFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPeopleViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPeopleViewModelFactory
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import kotlinx.coroutines.Dispatchers

class FeedPeopleActivity : BaseFeedActivity() {

    companion object {
        /**
         * The extra key has to match the one onCreate reads.
         */
        fun createIntent(activity: Activity, typeData: FeedPeopleFragment.TypeData): Intent {
            val intent =  Intent(activity, FeedPeopleActivity::class.java)
            intent.putExtra("extra_type_data", typeData)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_people)
        val extra = intent.getSerializableExtra(
            "extra_type_data"
        ) ?: run { finish(); return }
        // The return leaves onCreate, so finish is not followed by view model or fragment setup.
        val typeData = (extra as? FeedPeopleFragment.TypeData) ?: run { finish(); return }
        // Only type 3 gets the likes header; type 2 and any other value, e.g. 7, show
        // foodies_to_follow.
        val subtitle = when (typeData.type) {
            2 -> getString(R.string.foodies_to_follow)
            3 -> getString(R.string.likes_screen_header)
            else -> getString(R.string.foodies_to_follow)
        }
        showTitle(subtitle)
        // The result of get is dropped: the call only creates the view model in this activity's
        // store, with a curated builder for the same type and the IO dispatcher, so later requests
        // to this store get that instance.
        ViewModelProvider(this, FeedPeopleViewModelFactory(
            FeedPeopleRepoImpl(CommonsKitHelper.createService(FeedApiService::class.java)),
            CuratedSnippetBuilder(typeData.type),
            EventBus,
            ReviewUserActionObservable.getInstance(),
            Dispatchers.IO
        )).get(FeedPeopleViewModel::class.java)
        val fragment = FeedPeopleFragment()
        // The fragment reads TypeData under its own argument key, which differs from the intent
        // extra key.
        fragment.arguments = Bundle().apply {
            putSerializable("key_type_data", typeData)
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment, null)
        transaction.commit()
    }
}
