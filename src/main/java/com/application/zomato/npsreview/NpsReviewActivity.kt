/*
 * Hosts a paged NPS survey screen that NpsReviewViewModel drives through the PageCallbacks and
 * NpsReviewViewListener methods. The view model is built from the survey_id and page intent
 * extras. Each page it sends replaces the fragment in fragment_container with a new
 * NpsReviewPageItemsFragment carrying that page's items, footer button and page number. Footer
 * taps and rating changes flow back into the view model, while a loader container and an animated
 * progress bar show its state. The cross icon and system back both end in onConfirm, which tracks
 * the close and finishes the activity.
 */
package com.application.zomato.npsreview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil

import com.application.zomato.R
import com.application.zomato.databinding.NpsReviewBaseBinding
import com.application.zomato.npsreview.tracking.NpsTracker
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.npsreview.view.QuitDialog
import com.application.zomato.npsreview.viewmodel.ComponentState
import com.application.zomato.npsreview.viewmodel.NpsReviewViewListener
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel
import com.application.zomato.npsreview.viewmodel.PageItemState
import com.zomato.android.zcommons.aerobar.AeroBarData
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.aerobar.DefaultAeroBarClickListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

class NpsReviewActivity :

    ZToolBarActivity(), NpsReviewViewModel.PageCallbacks, NpsReviewViewListener, QuitDialog.QuitDialogListener {

    /**
     * Both are assigned in onCreate and the callbacks below read them, so touching them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NpsReviewBaseBinding
    lateinit var viewModel: NpsReviewViewModel
    /**
     * Shared by showLoading, postHideLoader and hideLoading so a delayed hide can be cancelled;
     * removeCallbacks only matches this same Runnable instance.
     */
    val handler = Handler()
    val hideRunnable = Runnable {
        binding.contentContainer.visibility = View.GONE
    }

    /**
     * Toolbar back is offered only past the first page: page 2 gives true, while page 1 or 0 gives
     * false.
     */
    override fun isBackEnabled(): Boolean {
        return viewModel.getCurrentPageNumber() > 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide() // hides default title bar for the activity
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nps_review)
        // The page extra arrives as a string; a missing extra gives page 0, and a non-numeric one
        // makes toInt throw NumberFormatException.
        viewModel =
            NpsReviewViewModel(this, intent.getStringExtra("survey_id"), intent.getStringExtra("page")?.toInt() ?: 0)
        binding.setViewModel(viewModel)

        binding.closeIcon.setOnClickListener { onCloseRequested() }
    }

    override fun onBottomRightButtonClick(pageMap: HashMap<String, ArrayList<ReviewTagItemData>>) {
        // The cast only changes the declared element type to fit the view model's signature;
        // generic arguments are not checked at runtime, so the same map is passed on.
        viewModel.onTagsSubmitted(pageMap as HashMap<String, ArrayList<ReviewTagItemData?>>)
        // Tracking runs after the view model has handled the tags, so it reports the page number
        // as it stands after that call.
        NpsTracker.trackEvent("NpsBottomRightButtonTapped", viewModel.getSurveyId(), viewModel.getPageNumber().toString())
    }

    override fun onBottomLeftButtonClick() {
        viewModel.onNextClicked()
        NpsTracker.trackEvent("NpsBottomLeftButtonTapped", viewModel.getSurveyId(), viewModel.getPageNumber().toString())
    }
    /**
     * Called once for each page; these five argument keys are the only data the new fragment is
     * given.
     */
    override fun showPage(
        pageItems: List<ReviewSectionItem>,
        footerButton: ButtonData?,
        surveyId: String,
        pageNumber: Int,
        footerButtonEnabled: Boolean,
    ) {
        // Prepare the bundle with data to be passed to the fragment
        val bundle = Bundle().apply {
            putSerializable("page_items", pageItems as Serializable)
            putSerializable("footer_button", footerButton)
            putBoolean("footer_button_enabled", footerButtonEnabled)
            putString("survey_id", surveyId)
            putInt("page_number", pageNumber)
        }

        // Create the fragment instance and set the bundle as arguments
        val nextFragment = NpsReviewPageItemsFragment().apply {
            arguments = bundle
        }

        // Start the fragment transaction to replace the current fragment
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // Only enter and exit animations are set; the two zeros leave pop transitions unanimated,
        // and the transaction is not added to the back stack.
        fragmentTransaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            0,
            0
        )

        // Replace the existing fragment with the new one
        fragmentTransaction.replace(R.id.fragment_container, nextFragment)

        // Commit the transaction
        fragmentTransaction.commit()
    }

    /**
     * Passes null, so onConfirm skips the thank-you aero bar and simply closes the screen.
     */
    fun onCloseRequested() {
        NpsTracker.trackEvent("NpsCrossTapped", viewModel.getSurveyId(), viewModel.getPageNumber().toString())
        onConfirm(null)
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * Cancels any hide queued by postHideLoader first; otherwise that pending Runnable would hide
     * the loader 400 ms later while loading is still running.
     */
    override fun showLoading() {
        handler.removeCallbacks(hideRunnable)
        binding.contentContainer.visibility = View.VISIBLE
    }

    /**
     * Reports the error only through the view model flags and leaves the loader container's
     * visibility as it is.
     */
    override fun showFullScreenError() {
        viewModel.hasError = true
        viewModel.loading = false
    }

    override fun showCompletion() {
        closeScreen()
    }


    /**
     * A non-null dialog means quitting was confirmed from QuitDialog: it is dismissed, the quit is
     * tracked and a thank-you aero bar is queued before finishing. With null, only NpsPageClosed
     * is tracked.
     */
    override fun onConfirm(quitDialog: QuitDialog?) {
        NpsTracker.trackEvent("NpsPageClosed",viewModel.getSurveyId(),viewModel.getPageNumber().toString())
        if (quitDialog != null) {
            quitDialog.dismiss()
            NpsTracker.trackEvent("NpsQuitTapd", viewModel.getSurveyId(),viewModel.getPageNumber().toString())
            val animationDelay = AeroBarHelper.animationDelayMs
            val data = AeroBarData(6)
            data.title = ResourceUtils.getString(R.string.thank_you)
            data.subtitle = ResourceUtils.getString(R.string.received_ur_feedback)
            data.isShowProgress = false
            data.id = "42378"
            data.showRightIconAction = true
            data.imageResourceId = R.drawable.ic_thumb_nps
            data.showLeftIconAction = false
            data.rightActionText = AeroBarHelper.getCloseIconText()
            data.setAeroBarClickListener(DefaultAeroBarClickListener())
            AeroBarManager.instance.addAeroBar(data, false, true)
        }
        finish() // Close the activity
    }
    override fun onDismiss(quitDialog: QuitDialog) { // dismiss dialog when the user continues giving feedback
        quitDialog.dismiss()
        NpsTracker.trackEvent("NpsCntFdbkTapd", viewModel.getSurveyId(),viewModel.getPageNumber().toString())
    }

    /**
     * Sets the view model's quitPrompted flag, which nothing in this class clears again.
     */
    override fun markQuitPrompted() {
        viewModel.quitPrompted = true
    }

    /**
     * A later showLoading or hideLoading removes this pending hide before it runs.
     */
    override fun postHideLoader() {
        handler.postDelayed(hideRunnable, 400) // Hide the container after 400ms
    }
    /**
     * Hides the loader at once and drops any delayed hide, so that hide cannot fire again later.
     */
    override fun hideLoading() {
        // Remove previous runnable if any
        handler.removeCallbacks(hideRunnable)

        binding.contentContainer.visibility = View.GONE // Hide the loader
    }
    override fun showInlineError() {
        Toast.makeText(this, R.string.error_try_again, Toast.LENGTH_SHORT).show()
    }

    override fun onEmptyAction() {
    }

    /**
     * System back does not step to the previous page; it closes the survey by the same path as the
     * cross icon.
     */
    override fun onBackPressed() {
        onCloseRequested()
    }

    /**
     * Copies the current, total and mandatory values of each item into a ComponentState; flag is
     * passed through unchanged.
     */
    override fun updateItems(items: List<PageItemState>, flag: Boolean) {
        viewModel.updateRatingScores(items.map { ComponentState(it.current, it.total, it.mandatory) },flag)
    }
    /**
     * Both values are scaled by 100 so fractional progress animates smoothly: a progress of 1.5
     * with a totalProgress of 4 sets max to 400 and animates from the current value to 150 over
     * 500 ms.
     */
    override fun updateProgress(progress: Float, totalProgress: Int) {
        // Set the maximum progress based on total progress
        binding.progressBar.max = totalProgress * 100

        // Calculate the target progress
        val targetProgress = (progress * 100).toInt()

        // Get current progress
        val currentProgress = binding.progressBar.progress

        // Create an ObjectAnimator to animate the progress bar
        val animator = ObjectAnimator.ofInt(binding.progressBar, "progress", currentProgress, targetProgress)
        animator.duration = 500 // Duration of the animation in milliseconds
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Called when the animation starts
            }

            // Android also calls onAnimationEnd after a cancel, so the bar still ends on the
            // target value.
            override fun onAnimationEnd(animation: Animator) {
                // Called when the animation ends
                // Set progress explicitly after the animation ends
                binding.progressBar.progress = targetProgress
            }

            override fun onAnimationCancel(animation: Animator) {
                // Called when the animation is canceled
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Called when the animation is repeated
            }
        })
    }


}
