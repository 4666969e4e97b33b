/*
 * Screen that hosts a FeedbackFragment built from the FeedbackInitModel passed under the "extra"
 * intent key, and finishes at once when that model is missing. The activity and fragment
 * communicate through FeedbackActivityVM: media picker results and back presses are posted as its
 * events, while bottom-sheet action clicks go straight to the fragment found by tag. Touches
 * outside a focused text field also drop focus and hide the keyboard.
 */
package com.zomato.reviewsFeed.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.android.zcommons.bottomsheets.BottomSheetListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.feedback.helpers.FeedbackJsonParser
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel

class FeedbackActivity : ZToolBarActivity(), BottomSheetListener {

    var viewModel: FeedbackActivityVM? = null
    var initModel: FeedbackInitModel? = null

    override fun shouldFixSheetHeight(): Boolean = false
    override fun onSheetStateChanged(state: Int) {}
    override fun onSheetDismissed() {}
    override fun onSheetExpanded() {}

    /**
     * The fragment is looked up by the tag it is given when added in onCreate; if no
     * FeedbackFragment carries that tag, the click is dropped.
     */
    override fun onActionItemClicked(clickAction: ActionItemData) {
        val feedbackFragment = supportFragmentManager.findFragmentByTag("FeedbackActivity")
        if(feedbackFragment is FeedbackFragment)
            feedbackFragment.handleActionItemData(clickAction)
    }

    /**
     * Only ACTION_DOWN is checked, and the event is always passed on to super, so the tap is still
     * dispatched as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val r = Rect()
                // getGlobalVisibleRect gives screen coordinates, which is why rawX and rawY rather
                // than x and y are compared with it.
                view.getGlobalVisibleRect(r)
                val x = ev.rawX.toInt()
                val y = ev.rawY.toInt()
                if (!r.contains(x, y)) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the media picker
        if (requestCode == 6969 && data != null && resultCode == Activity.RESULT_OK)
            // The photo list cast gives null when the extra is missing or of another type; the
            // second extra is passed on untyped.
            viewModel?.mediaSelectedEvent
                ?.postValue(Pair(
                        data.getSerializableExtra("selected_media_photo_list") as? ArrayList<Photo>,
                        data.getSerializableExtra("extra")
                ))
        else if(requestCode == WriteReviewFragment.requestCode && resultCode == Activity.RESULT_OK)
            finish()
    }

    /**
     * super is not called, so back does not close the screen here; whatever observes closeEvent
     * decides.
     */
    override fun onBackPressed() {
        viewModel?.closeEvent?.setValue(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // as? yields null for missing extras or another type, and the elvis branch below then
        // finishes the activity.
        initModel = intent.extras?.getSerializable("extra") as? FeedbackInitModel
        ViewUtils.setStatusBarColor(this, resources.getColor(R.color.sushi_white))
        initModel?.let { model ->
            viewModel = ViewModelProvider(
                this@FeedbackActivity,
                FeedbackActivityVM.FeedbackViewModelFactory(this@FeedbackActivity)
            ).get(FeedbackActivityVM::class.java)
            supportFragmentManager
                .beginTransaction()
                .apply {
                    add(
                        android.R.id.content,
                        FeedbackFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("init_model", model)
                            }
                        },
                        "FeedbackActivity"
                    )
                }
                .commit()
        } ?: finish()
        setToolbarElevation(false)
        // When the model was missing, viewModel stays null and this observer is never attached.
        viewModel?.photoClicks?.observe(this, RewardsObserver(this, 4))
    }

    companion object {

        /**
         * The second init model argument is always null here; postback params are parsed into a
         * hash map by FeedbackJsonParser.
         */
        fun createIntentFromAction(context: Context, postOrderReviewActionData: PostOrderReviewActionData): Intent {
            return createIntent(
                context, FeedbackInitModel(
                    postOrderReviewActionData.rating,
                    null,
                    FeedbackJsonParser.parseToHashMap(postOrderReviewActionData.postbackParams)
                ))
        }
        fun createIntent(context: Context, starter: FeedbackInitModel): Intent {
            return Intent(context, FeedbackActivity::class.java).apply { putExtra("extra", starter) }
        }
    }
}
