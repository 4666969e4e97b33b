/*
 * Handles the buttons of the save-draft popup that WriteReviewActivity.confirmAndSwitch shows
 * before leaving a tab whose input can still be submitted. Each handler first logs a tracking
 * event through the fragment's view model and dismisses the dialog. Submit and discard then move
 * on to the requested tab through switchFragment, using the tag and identifier fields. Cancel
 * instead puts the radio selection back to the tab the user tapped away from.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ReviewPopupActions(
    val fragment: WriteReviewFragment,
    val dialog: AlertDialog,
    val hostActivity: FragmentActivity,
    val tag: String,
    val identifier: String
) : PopupActionListener {
    override fun onSubmit(actionItemData: ActionItemData?) {
        fragment.viewModel?.trackReviewAction("submit_tapped")
        dialog.dismiss()
        // Tags are copied into the view model before the aero bar reports the draft as saved and
        // before switchFragment hides this fragment.
        WriteReviewFragment.syncTagsToViewModel(fragment)
        AeroBarHelper.showDraftSavedAeroBar()
        (hostActivity as? WriteReviewActivity)?.switchFragment(tag, identifier, false)
    }

    override fun onDiscard(actionItemData: ActionItemData?) {
        val writeReviewViewModel = fragment.viewModel
        // With an existing review, discarding closes the whole screen. Otherwise saveDraft runs
        // with a null second argument for the restaurant id, which is 0 when there is no draft
        // state. The switch then runs with fromBack true, which flags the current fragment with
        // tagsSheetOpen so it is rebuilt rather than shown again later.
        if (writeReviewViewModel?.draftState?.existingReview != null) {
            writeReviewViewModel.trackReviewAction("discard_tapped")
            dialog.dismiss()
            hostActivity.finish()
        } else {
            writeReviewViewModel?.trackReviewAction("discard_tapped")
            fragment.viewModel?.let {
                val resId = it.draftState?.resId ?: 0
                UploadManager.getInstance()
                    .saveDraft(resId, null, 1523, BasePreferencesManager.getUserId().toString(), it.reviewType)
            }
            dialog.dismiss()
            (hostActivity as? WriteReviewActivity)?.switchFragment(tag, identifier, true)
        }
    }

    override fun onCancel(actionItemData: ActionItemData?) {
        fragment.viewModel?.trackReviewAction("cancel_tapped")
        (hostActivity as? WriteReviewActivity)?.let {
            it.ignoreRadioChange = true
            if (it.selectedRadio!!.getId() == R.id.dining) {
                it.radioButtons[WriteReviewActivity.FIRST_INDEX]!!.setChecked(false)
                it.radioButtons[WriteReviewActivity.FORCED_INDEX]!!.setChecked(true)
            } else {
                it.radioButtons[WriteReviewActivity.FIRST_INDEX]!!.setChecked(true)
                it.radioButtons[WriteReviewActivity.FORCED_INDEX]!!.setChecked(false)
            }
        }
        dialog.dismiss()
    }
}
