/*
 * A single observer handles one of several streams from the cart screen, chosen by caseIndex when
 * it is constructed, so each stream needs its own instance. Index 0 handles bottom text, 1 the
 * overlay, 2 the cart button, and any other index the top sticky snippet. Each branch casts the
 * emitted value to the type its stream carries, so an instance wired to the wrong index throws
 * ClassCastException. Each branch then updates views reached through the fragment's binding, or
 * hands the data to the fragment's own setter.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.SnippetResponseData

class CartOverlayObserver(
    @JvmField val cartFragment: ZomatoPayV3CartFragment,
    @JvmField val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseIndex) {
            0 -> {
                // Set Bottom Text Data
                (it as ZTextData?).let { data ->
                    if (data == null) {
                        // When there is no bottom text, the title goes back to black. When there
                        // is text, it turns white. The title colour therefore follows whether the
                        // bottom text container is shown. Both colour changes are skipped when the
                        // fragment has no context.
                        cartFragment.binding.bottomTextContainer.visibility = View.GONE
                        cartFragment.context?.let { context ->
                            cartFragment.binding.bottomTitleView.setTextColor(ContextCompat.getColor(context, R.color.sushi_black))
                        }
                    } else {
                        cartFragment.binding.bottomTextContainer.visibility = View.VISIBLE
                        ViewUtils2.bindTextData(cartFragment.binding.bottomTextView, data)
                        cartFragment.context?.let { context ->
                            cartFragment.binding.bottomTitleView.setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
                        }
                    }
                }
            }
            1 -> {
                // Nitro Overlay
                (it as NitroOverlayData).let { data ->
                    (cartFragment.binding.overlay as? NitroOverlay)?.setItem(data)
                    // Overlay type 1 clears every item from the list adapter and hides the scrim.
                    // Any other type keeps the list and shows the scrim over it. The overlay view
                    // receives the data first in every case.
                    if (data.overlayType == 1) {
                        cartFragment.universalAdapter.clearData()
                        cartFragment.binding.overlayScrim.visibility = View.GONE
                    } else {
                        cartFragment.binding.overlayScrim.visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                // Set Cart Data
                (it as GenericCartButton.GenericCartButtonData?).let { cartButtonData ->
                    if (cartButtonData != null) {
                        // Non-null data can still leave the button hidden when the view model says
                        // the payment button is hidden. Binding and a new listener instance still
                        // happen on each emission. Null data always hides the button.
                        cartFragment.binding.cartButton.visibility = if (cartFragment.viewModel.isPaymentButtonHidden()) View.GONE else View.VISIBLE
                        cartFragment.binding.cartButton.bindData(cartButtonData)
                        cartFragment.binding.cartButton.setActionListener(ZomatoPayV3CartButtonListener(cartFragment))
                    } else {
                        cartFragment.binding.cartButton.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Set Sticky Data
                (it as SnippetResponseData?).let { data ->
                    cartFragment.setTopSticky(data)
                }
            }
        }
    }
}
