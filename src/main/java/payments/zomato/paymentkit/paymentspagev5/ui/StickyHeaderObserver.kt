/*
 * Observer that drives the fragment's sticky header, with the branch fixed by type. Type 0 shows
 * or hides the whole header container. Any other type binds a StickyHeader's image, title and
 * optional checkbox into the checkbox container, and hides that container when the header or its
 * imageTextCheckBox3Data is null. Tapping the container calls walletBalanceRefresh, and toggling
 * the checkbox passes the new state to updateWalletPref.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.atomiclib.utils.ViewUtils2
import payments.zomato.paymentkit.paymentspagev5.data.StickyHeader

class StickyHeaderObserver(val fragment: PaymentOptionsFragment, val type: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            // Only true makes the header visible; false and null both set it to GONE.
            0 -> { val visibility = value as Boolean?
                fragment.stickyHeadContainer?.visibility = if (visibility == true) View.VISIBLE else View.GONE }
            else -> { val stickyHeader = value as StickyHeader?
                stickyHeader?.imageTextCheckBox3Data?.also { data ->
                    if (!data.isTracked) {
                        // The impression is sent at most once per data object. isTracked is set
                        // even when there is no tracking provider, so rebinding the same data
                        // sends nothing.
                        AtomicUiKit.provider?.trackingProvider?.let { tracker -> tracker.trackImpression(data) }
                        data.isTracked = true
                    }
                    fragment.also { f ->
                        f.checkBoxContainer?.visibility = View.VISIBLE
                        // The background falls back to white when there is no context or no color
                        // resolves from bgColor.
                        f.checkBoxContainer?.setBackgroundColor(
                            f.context?.let { ViewUtils2.getColorFromData(it, data.bgColor) } ?: ResourceUtils.getColor(
                                R.color.sushi_white
                            )
                        )
                        // The radius comes from cornerRadius in dp, else the base spacing
                        // dimension, else 0 when there is no context. For example, cornerRadius 8
                        // becomes dpToPx(8) pixels.
                        ViewUtils2.applyCornerRadius((data.cornerRadius?.let {
                            ViewUtils2.dpToPx(it)
                        } ?: f.context?.let {
                            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, it)
                        })?.toFloat() ?: 0f, 0, f.checkBoxContainer)
                        ViewUtils2.setTextData(
                            f.stickyTitle,
                            ZTextData.Companion.create(
                                typo = 15,
                                textData = data.titleData,
                                colorResId = R.color.sushi_grey_900
                            )
                        )
                        ViewUtils2.setImageData(f.stickyImage, data.leftImage, 1f)
                        // The listener is cleared before isChecked is set below, so the
                        // programmatic check doesn't call updateWalletPref. The new listener is
                        // attached only after that.
                        f.stickyCheckBox?.setOnCheckedChangeListener(null)
                        data.checkBoxData?.let {
                            f.stickyCheckBox?.setCheckBoxData(
                                ZCheckboxData.fromCheckBoxData(it)
                            )
                            f.stickyCheckBox?.visibility = View.VISIBLE
                        } ?: run {
                            f.stickyCheckBox?.visibility = View.GONE
                        }
                        // The tint uses the checkbox color and falls back to green 500 when that
                        // color is absent or can't be resolved.
                        val tintColor = data.let { it.checkBoxData?.color }?.let { color ->
                            f.context?.let { ViewUtils2.getColorFromData(it, color) }
                        } ?: ResourceUtils.getColor(R.color.sushi_green_500)
                        // A single empty state set makes this one tint apply in every state.
                        f.stickyCheckBox?.buttonTintList =
                            ColorStateList(arrayOf(intArrayOf()), intArrayOf(tintColor))
                        // Null checkbox data leaves the box unchecked.
                        f.stickyCheckBox?.isChecked = data.checkBoxData?.isChecked == true
                        f.checkBoxContainer?.setOnClickListener { f.walletBalanceRefresh() }
                        // The listener captures this data object, so toggles report against the
                        // header bound last.
                        f.stickyCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                            data.checkBoxData?.let { f.updateWalletPref(it, isChecked) }
                        }
                    }
                } ?: run {
                    // Only the container is hidden; the title, image and checkbox keep their
                    // earlier content.
                    fragment.checkBoxContainer?.visibility = View.GONE
                }
            }
        }
    }
}
