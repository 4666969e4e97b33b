/*
 * Observer that either handles leaving the feedback screen or refreshes a range of adapter rows;
 * the type passed at construction picks the branch. Type 0 reads the fragment's view model, its
 * load state and its exit-confirmation flag, then either posts an alert to the view model or calls
 * its dismiss. Any other type reads the emitted value as a pair of numbers.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.network.Resource
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

class ExitDialogObserver(val fragment: FeedbackFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                // With no view model nothing happens, not even a dismiss.
                val viewModel = fragment.viewModel ?: return
                // A null initModel makes this false, so a missing model is handled like a rated
                // one and still reaches the load check.
                val isUnrated = fragment.initModel?.rating == 0
                if (!isUnrated) {
                    val value = viewModel.repo.getLoadingLiveData().value
                    // Once the feedback has loaded, leaving goes through the alert event instead of exiting directly
                    if (value?.status == Resource.Status.SUCCESS) {
                        var data: AlertData? = null
                        // A null flag counts as false and leaves data null, so the alert event
                        // receives null rather than a dialog.
                        if (viewModel.showExitConfirmation.value ?: false) {
                            data = AlertData()
                            data.title = TextData(
                                ResourceUtils.getString(R.string.post_the_progress),
                                null,
                                TextSizeData("medium", "500")
                            )
                            data.message = TextData(
                                ResourceUtils.getString(R.string.draft_save_confirmation_msg),
                                null,
                                TextSizeData("regular", "300")
                            )
                            val positiveButton = ButtonData()
                            positiveButton.text = ResourceUtils.getString(R.string.submit__review)
                            positiveButton.size = "medium"
                            positiveButton.bgColor = ColorData("blue", "500")
                            data.positiveAction = positiveButton
                            val negativeButton = ButtonData()
                            negativeButton.text = ResourceUtils.getString(R.string.discard_and_exit)
                            negativeButton.size = "medium"
                            negativeButton.bgColor = ColorData("red", "500")
                            data.negativeAction = negativeButton
                        }
                        // Returning here means onDismiss is not called on this path.
                        viewModel.alertEvent.value = data
                        return
                    }
                }
                // Reached when the initial rating is 0 or the load status is anything but SUCCESS,
                // including a null value.
                viewModel.onDismiss()
            }
            else -> {
                // The pair is read as (start position, item count), so (3, 2) refreshes rows 3 and
                // 4; a value that is not a Pair throws on the cast.
                val pair = o as Pair<*, *>
                fragment.adapter.notifyItemRangeChanged((pair.first as Number).toInt(), (pair.second as Number).toInt())
            }
        }
    }

}
