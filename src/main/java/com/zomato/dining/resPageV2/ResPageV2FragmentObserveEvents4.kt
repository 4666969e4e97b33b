/*
 * Observer that renders the page's bottom container from a BottomContainer model and hides the
 * container when the model is null. A non-null model shows the container, rebuilds the snackbar
 * view when snackbar data is present, and binds the two buttons. It then sets the spacer, the
 * background and the button-row visibility from which buttons exist. Each emission also records
 * button impressions and rewires clicks to the view model's matching actions.
 */
package com.zomato.dining.resPageV2

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3

class ResPageV2FragmentObserveEvents4(private val fragment: ResPageV2Fragment) : (BottomContainer?) -> Unit {
    override fun invoke(bottomContainer: BottomContainer?) {
        bottomContainer?.run {
            fragment.binding.bottomContainer.visibility = View.VISIBLE
            val snackbarData = bottomSnackbar
            if (snackbarData != null) {
                fragment.binding.snackbarView.visibility = View.VISIBLE
                // The previous snackbar is removed before a new one is created, so repeated
                // emissions do not stack snackbars inside snackbarView.
                fragment.snackbar?.let { fragment.binding.snackbarView.removeView(it) }
                fragment.snackbar = SnackbarSnippetType3(fragment.requireContext())
                fragment.snackbar?.setData(snackbarData)
                fragment.snackbar?.let { snackbar ->
                    fragment.binding.snackbarView.addView(snackbar)
                    val color = ResourceUtils.getColor(R.color.sushi_white)
                    // Each new snackbar gets a white rounded background sized from the size_25
                    // dimension.
                    ViewUtils.setRoundedBackground(ResourceUtils.getDimen(R.dimen.size_25).toFloat(), color, snackbar)
                    ViewUtils.setupView(snackbar)
                }
            } else {
                fragment.binding.snackbarView.visibility = View.GONE
            }
            fragment.binding.bottomButton1.setMultiLineButtonDataWithVisibility(button1)
            fragment.binding.bottomButton2.setMultiLineButtonDataWithVisibility(button2)
            // The spacer appears only when both buttons exist. For example, button1 set and
            // button2 null hides it.
            if (button1 != null && button2 != null) {
                fragment.binding.buttonDummySpace.visibility = View.VISIBLE
            } else {
                fragment.binding.buttonDummySpace.visibility = View.GONE
            }
            // Falls back to grey_100 when there is no context or the model's color does not
            // resolve.
            fragment.binding.bottomContainer.setBackgroundColor(
                fragment.context?.let { context ->
                    ViewUtils.getColorFromData(context, bgColor)
                } ?: ResourceUtils.getColor(R.color.sushi_grey_100),
            )
            // The whole button row is hidden only when both buttons are null.
            if (button1 == null && button2 == null) {
                fragment.binding.buttonContainer.visibility = View.GONE
            } else {
                fragment.binding.buttonContainer.visibility = View.VISIBLE
            }

            // Impressions are sent on every non-null emission, so the same buttons are tracked
            // again whenever the model is re-emitted.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                it.trackImpression(button1)
            }
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                it.trackImpression(button2)
            }
            // Listeners are replaced on each emission and capture that emission's button data, so
            // a click acts on the latest model.
            fragment.binding.bottomButton1.setOnClickListener {
                fragment.viewModel.button1ClickAction(button1)
            }
            fragment.binding.bottomButton2.setOnClickListener {
                fragment.viewModel.button2ClickAction(button2)
            }
        } ?: run {
            // Only the container is hidden. The snackbar and button views keep whatever state they
            // last had.
            fragment.binding.bottomContainer.visibility = View.GONE
        }
    }
}
