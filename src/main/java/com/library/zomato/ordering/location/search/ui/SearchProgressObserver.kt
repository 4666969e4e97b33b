/*
 * Shows or hides the search screen's progress view for kind 0, and for any other kind passes
 * button data to the host's view model as the action button.
 */
package com.library.zomato.ordering.location.search.ui

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.data.button.ButtonData

class SearchProgressObserver(
  val fragment: LocationSearchFragment,
  val kind: Int,
) : Observer<Any?> {
  override fun onChanged(data: Any?) {
    when (kind) {
      0 -> {
        val progress: Boolean? = data as Boolean?
        fragment.apply {
          progress?.let {
            // A null value or a detached fragment leaves the view unchanged. Showing progress also
            // hides the keyboard, while hiding progress leaves the keyboard as it is.
            if (isAdded) {
              binding.progressView.visibility = if (it) View.VISIBLE else View.GONE
              if (it) {
                KeyboardUtils.hideKeyboard(activity)
              }
            }
          }
        }
      }
      else -> {
        val buttonData: ButtonData? = data as ButtonData?
        fragment.hostRef?.get()
          ?.searchViewModel
          ?.setActionButtonData(buttonData)
      }
    }
  }
}
