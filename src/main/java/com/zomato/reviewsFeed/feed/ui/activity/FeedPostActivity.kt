/*
 * Hosts a FeedPostFragment for one post, with a comment bar under it. createIntent stores the post
 * id. onCreate builds the FeedPostViewModel and attaches the fragment, or finishes when there is
 * no id, and then finds and styles the comment bar views. onRetry wires the text watcher, the post
 * click listener and the user thumbnail, and onDismissed focuses the comment field.
 * setCommentEnabled is the shared switch that onRetry and PostTextWatcher use to show the bar and
 * to enable or grey out the post button.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.data.curator.CuratedSnippetBuilder
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedPostRepoImpl
import com.zomato.reviewsFeed.feed.data.repo.PostDetailRepo
import com.zomato.reviewsFeed.feed.ui.fragment.FeedPostFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPostViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPostViewModelFactory
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.Dispatchers

/**
 * The container activity for the [FeedPostFragment].
 */
open class FeedPostActivity : BaseFeedActivity(), FeedPostFragment.FeedPostListener {

    /**
     * Open so that subclasses can supply another PostDetailRepo; onCreate calls it once, and only
     * when a post id is present.
     */
    open fun createRepository(): PostDetailRepo {
        return FeedPostRepoImpl(
            CommonsKitHelper.createService(
                FeedApiService::class.java
            )
        )
    }

    /**
     * Assigned only when a post id was passed; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FeedPostViewModel

    /**
     * Assigned early in onCreate; setCommentEnabled and onRetry need it set.
     */
    lateinit var postLayout: View

    var commentField: ZTextInputField? = null
    var managementMessageLayout: ViewGroup? = null
    var postCommentView: ZTextView? = null
    var postId: String? = null
    var userImage: RoundedImageView? = null

    companion object {
        /**
         * Only post_id is put here; the action_type extra that onCreate reads has to be added by
         * callers themselves.
         */
        fun createIntent(activity: Activity, postId: String): Intent {
            val intent = Intent(activity, FeedPostActivity::class.java)
            intent.putExtra("post_id", postId)
            return intent
        }
    }

    /**
     * Shows the bar on every call. For example, typing "hi" makes the button enabled and blue, and
     * clearing the text makes it disabled and grey.
     */
    fun setCommentEnabled(isEnable: Boolean) {
        postLayout.visibility = View.VISIBLE
        postCommentView?.isEnabled = isEnable
        postCommentView?.setTextColor(ResourceUtils.getColor(if (isEnable) R.color.sushi_blue_400 else R.color.sushi_grey_400))
    }

    final override fun onRetry() {
        // Raises the bar, hides the management message and starts with the post button disabled
        // until text is typed.
        postLayout.elevation = ResourceUtils.getDimension(R.dimen.padding_big)
        managementMessageLayout?.visibility = View.GONE
        commentField?.editText?.addTextChangedListener(PostTextWatcher(this))
        setCommentEnabled(false)
        postCommentView?.setOnClickListener(
            FeedActivityClickListener(
                this,
                0
            )
        )

        // The thumbnail URL comes from the thumbUrl preference.
        ZImageLoader.loadImage(
            userImage,
            BasePreferencesManager.getString(
                "thumbUrl",
                ""
            ), 0, null
        )
    }

    final override fun onDismissed() {
        commentField?.let {
            showKeyboard(it)
        }
    }

    /**
     * Focus and the keyboard are cleared before navigating back, so the keyboard does not stay
     * open on the previous screen.
     */
    final override fun onBackPressed() {
        currentFocus?.clearFocus()
        KeyboardUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feed_post)

        postLayout = findViewById(R.id.postLayout)
        showTitle(ResourceUtils.getString(R.string.post_comment_review))

        // Without an id, finish does not return from onCreate, so the comment bar setup below
        // still runs.
        val postIdData = intent.getStringExtra("post_id")
        if (postIdData != null) {
            postId = postIdData
            // The view model is created in this activity's store with the repository from
            // createRepository and the IO dispatcher.
            viewModel = ViewModelProvider(
                this, FeedPostViewModelFactory(
                    createRepository(),
                    CuratedSnippetBuilder(1),
                    EventBus, ReviewUserActionObservable.getInstance(),
                    Dispatchers.IO
                )
            ).get(FeedPostViewModel::class.java)

            val fragmentManager = supportFragmentManager
            val stringActionType: String? = intent.getStringExtra("action_type")
            val ft = fragmentManager.beginTransaction()
            ft.replace(R.id.container, FeedPostFragment.newInstance(postIdData, stringActionType), null)
            // commitAllowingStateLoss lets the transaction go through even after state was saved,
            // at the cost of losing it on restore.
            ft.commitAllowingStateLoss()
        } else {
            finish()
        }

        commentField = postLayout.findViewById(R.id.commentEditText)
        val commentFieldContainer = postLayout.findViewById<View>(R.id.commentFieldContainer)
        commentFieldContainer.background = ViewUtils.getRoundedRectangleDrawable(
            ResourceUtils.getColor(R.color.color_transparent),
            ResourceUtils.getColor(R.color.sushi_grey_300),
            ResourceUtils.getDimension(R.dimen.size_20), ResourceUtils.getDimension(R.dimen.height1).toInt()
        )
        managementMessageLayout = postLayout.findViewById(R.id.management_message_layout)
        postCommentView = postLayout.findViewById(R.id.postCommentTextView)
        userImage = postLayout.findViewById(R.id.userImage)

        // The inner EditText drops its own background and padding, so the container's rounded
        // outline is the only border.
        commentField?.editText?.background = null
        commentField?.editText?.setPadding(0, 0, 0, 0)
        commentField?.editText?.setSingleLine(true)
        // COMPLEX_UNIT_PX is used because getDimensionPixelSize already returns pixels; an sp unit
        // would scale them a second time.
        commentField?.editText?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_400).toFloat()
        )
    }

    override fun onDestroy() {
        // Dismisses any floating toast still showing, so it does not outlive this activity.
        FloatingToastDialog.dismissCurrent()
        super.onDestroy()
    }

    /**
     * Like onBackPressed, pausing clears focus and hides the keyboard.
     */
    final override fun onPause() {
        super.onPause()
        currentFocus?.clearFocus()
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * Focus is requested first, so the keyboard opens for this view.
     */
    fun showKeyboard(view: View) {
        view.requestFocus()
        KeyboardUtils.showKeyboard(this)
    }

}
