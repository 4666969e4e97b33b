/*
 * Forwards LiveData emissions from the confirm-location screen to a dialog, the fragment's view
 * model, the shimmer placeholder or the host's location search view model. The branch is chosen by
 * the type fixed at construction, so one instance serves one source. Each source's payload must
 * match the cast in its branch, or the cast throws ClassCastException.
 */
package com.library.zomato.ordering.order.address.v2.views

import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class ConfirmLocationDialogObserver(val fragment: ConfirmLocationFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // A null pair shows nothing. Otherwise first becomes the title and second the
                // message, and either may be null.
                val pair = t as Pair<*, *>?
                if (pair != null) {
                    val builder = ZCustomDialog.ZCustomDialogBuilder(ContextThemeWrapper(fragment.activity, R.style.AppTheme))
                    builder.titleText = pair.first as String?
                    builder.messageText = pair.second as String?
                    builder.setNegativeText(R.string.no)
                    builder.setPositiveText(R.string.yes)
                    builder.buttonListener = ConfirmLocationDialogListener(fragment)
                    // The dialog cannot be cancelled, so the user must answer yes or no, and
                    // ConfirmLocationDialogListener handles the answer.
                    builder.show().setCancelable(false)
                }
            }
            1 -> fragment.viewmodel.showPinLocationInfo(t as PinLocationInfo?)
            // Overwrites the title1 text inside the shimmer placeholder while content loads.
            2 -> fragment.binding.shimmerView.findViewById<ZTextView>(R.id.title1).text = t as String?
            3 -> fragment.viewmodel.showMapFooter(t as LocationMapFooter)
            // Type 4 and every type above it reach the host only while hostRef still resolves;
            // otherwise the emission is dropped.
            4 -> fragment.hostRef?.get()?.locationSearchViewModel?.setButtonData(t as ButtonData?)
            else -> fragment.hostRef?.get()?.locationSearchViewModel?.setMessageData(t as MessageData?)
        }
    }
}
