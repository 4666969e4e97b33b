/*
 * Observer for the snippet area of CrystalFragmentV2, with its role picked by mode. Mode 0 reads a
 * loading flag and shows or hides the shimmer loader. Mode 1 binds a CrystalSnippetDataType6 into
 * the title, subtitle and optional tag, then logs an impression. Any other mode resets the
 * carousel when loading starts. A value of the wrong type becomes null through the safe casts. In
 * mode 1 that hides the snippet; in the other modes it does nothing.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6

class SnippetVisibilityObserver(private val fragment: CrystalFragmentV2, private val mode: Int): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(mode) {
            0 -> {
                val isLoading = t as? Boolean
                fragment.run {
                    // If there is no loader view, nothing happens. The true branch sets
                    // isSnippetLoaderShown, but the false branch does not change it.
                    snippetLoaderView?.let { view ->
                        when (isLoading) {
                            true -> {
                                isSnippetLoaderShown = true
                                view.visibility = View.VISIBLE
                                initModel?.let {
                                    // Order data is cleared only when the carousel is visible.
                                    if (it.isCarouselVisible) {
                                        it.clearOrderData()
                                    }
                                }
                                shimmerLayout?.startShimmerAnimation()
                            }
                            false -> {
                                view.visibility = View.GONE
                                shimmerLayout?.stopShimmerAnimation()
                            }
                            else -> {}
                        }
                    }
                }
            }
            1 -> {
                val data = t as? CrystalSnippetDataType6
                fragment.run {
                    data?.let {
                        snippetTitle.setTextData(
                            ZTextData.create(
                                12,
                                it.title,
                                textColor = R.color.sushi_grey_600
                            )
                        )
                        snippetSubtitle.setTextData(
                            ZTextData.create(
                                34,
                                it.subtitle,
                                textColor = R.color.sushi_black
                            )
                        )
                        // The tag is shown only when rightTag exists. Otherwise the elvis branch
                        // hides it, so a tag from earlier data does not stay on screen.
                        it.rightTag?.let { tag ->
                            snippetTag?.visibility = View.VISIBLE
                            val paddingVertical = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
                            val paddingHorizontal = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                            // The tag fill falls back to white, and the border to green 500, when
                            // the context or the resolved colour is null. The same micro spacing
                            // is used again below as vertical padding.
                            snippetTag?.setBackgroundWithStroke(
                                context?.resolveColor(tag.tagColorData) ?: ResourceUtils.getColor(R.color.sushi_white),
                                paddingVertical,
                                context?.resolveColor(tag.borderColor) ?: ResourceUtils.getColor(R.color.sushi_green_500),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                            )
                            snippetTag.setTextData(
                                ZTextData.create(
                                    35,
                                    it.rightTag?.tagText
                                )
                            )
                            snippetTag?.run {
                                // The spacing was turned into a Float for the background call, so
                                // it is turned back into an Int. Here "left" holds the top and
                                // bottom padding.
                                val left = paddingVertical.toInt()
                                setPadding(paddingHorizontal, left, paddingHorizontal, left)
                            }
                        } ?: kotlin.run {
                            snippetTag?.visibility = View.GONE
                        }
                        // Joins the title, subtitle and tag text with no separator and skips
                        // nulls. Example: a title "Arriving", a subtitle "5 mins" and no tag give
                        // "Arriving5 mins".
                        val trackingTextBuilder = StringBuilder()
                        it.title?.text?.let { text -> trackingTextBuilder.append(text) }
                        it.subtitle?.text?.let { text -> trackingTextBuilder.append(text) }
                        it.rightTag?.tagText?.text?.let { text -> trackingTextBuilder.append(text) }
                        val trackingText = trackingTextBuilder.toString()
                        // Every non-null value sends an impression, so the same data sent again is
                        // logged again.
                        AtomicLibGlobals.provider?.let { itProvider ->
                            itProvider.trackingProvider?.trackEvent(
                                it,
                                "impression",
                                hashMapOf("var5" to trackingText)
                            )
                        }
                        snippetContainer?.visibility = View.VISIBLE
                        snippetSeparator?.visibility = View.VISIBLE
                    } ?: kotlin.run {
                        snippetContainer?.visibility = View.GONE
                        snippetSeparator?.visibility = View.GONE
                    }
                }
            }
            else -> {
                val isLoading = t as? Boolean
                when(isLoading) {
                    // Only true resets the carousel; false and null are ignored.
                    true -> fragment.initModel?.resetCarousel()
                    else -> { }
                }
            }
        }
    }
}
