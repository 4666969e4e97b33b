/*
 * Routes values from several ConfirmLocationFragment streams through one Observer class, with the
 * type field picking the branch. The branches forward message data to the host, show toasts,
 * refresh the list, and drive the save button. The save-button branch also decides whether to play
 * a repeating shine animation and hands the resulting animator to the view model.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.ui.atomiclib.data.button.ButtonData

class ConfirmLocationStateObserver(
    @JvmField val fragment: ConfirmLocationFragment,
    // Selects which of the fragment's streams this observer handles
    @JvmField val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val data = value as MessageData?
                fragment.hostRef?.get()?.locationSearchViewModel?.setMessageData(data)
            }
            1 -> {
                val buttonData = value as ButtonData?
                if (fragment.viewmodel.hasLocationPermission()) {
                    // Needs an InitModel under "init_model" in the fragment's arguments. The cast
                    // is to a non-null type, so a missing model throws.
                    val initModel = fragment.arguments?.getSerializable("init_model") as ConfirmLocationFragment.InitModel
                    // With location permission, the map is reset on every button update except the
                    // initial launch.
                    if (!initModel.isInitialLaunch) {
                        fragment.viewmodel.resetMap()
                    }
                }
                fragment.binding.buttonSaveAddress.setButtonData(buttonData)
                // The glow plays only when both checks pass: the inactive delay, measured with the
                // view model's debounceDelay, has passed, and the "confirm_location" glow is
                // allowed. This path reads buttonData!!.text, so it needs non-null button data.
                if (NitroClickFeedback.isInactiveDelayPassed(fragment.viewmodel.debounceDelay) &&
                    NitroClickFeedback.shouldShowGlow("confirm_location")
                ) {
                    // Records when the glow started before the animation begins.
                    fragment.viewmodel.setGlowTapTimestamp(System.currentTimeMillis())
                    fragment.viewmodel.startAnimator(
                        NitroClickFeedback.startRepeatingSlide(
                            fragment.binding.shine,
                            NitroClickFeedback.repeatCount,
                            NitroClickFeedback.inactiveDelaySeconds,
                            "confirm_location",
                            buttonData!!.text
                        )
                    )
                } else {
                    // Otherwise the shine view is hidden, so no leftover highlight stays visible.
                    fragment.binding.shine.visibility = View.GONE
                }
            }
            2 -> {
                val message = value as String?
                if (message != null) {
                    fragment.viewmodel.showToast(message)
                }
            }
            3 -> {
                val bool = value as Boolean?
                if (bool != null) {
                    // Any non-null Boolean triggers the refresh, whether true or false. Only null
                    // is ignored.
                    fragment.refreshItems()
                }
            }
            else -> fragment.refreshItems()
        }
    }
}
