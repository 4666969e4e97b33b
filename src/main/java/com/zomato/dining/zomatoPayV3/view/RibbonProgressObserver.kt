/*
 * Drives two cart-page visuals from LiveData, and the constructor index picks between them. Index
 * 0 plays a dine action progress animation. Any other index renders the offer ribbon from a
 * RibbonData value. viewModel.isCouponApplied() decides whether the ribbon and its header show,
 * and when they do, the container is shifted by the fragment's ribbonOffset and applyRibbonOffset
 * is called. A null or non-RibbonData value hides the whole ribbon.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setViewMargin

class RibbonProgressObserver(val fragment: ZomatoPayV3CartFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                val b = fragment
                // The cast is unchecked, so the value must be a DineActionProgressData; any other
                // value, including null, throws.
                val dineActionProgressData = t as DineActionProgressData
                b.dineActionAnimationHelper.animate(dineActionProgressData)
            }

            else -> {
                fragment.let { b ->
                    (t as? ZomatoPayV3CartPageResponse.RibbonData)?.let { ribbonData ->
                        b.binding.ribbonContainer.visibility = if (!b.viewModel.isCouponApplied()) View.VISIBLE else View.GONE
                        // If the fragment has no context, the let yields null and sushi_purple_100
                        // is used; the same fallback pattern supplies sushi_black and
                        // sushi_corn_200 below.
                        b.binding.ribbonContainer.setBackgroundColor(b.context?.let { context ->
                            ViewUtils2.getColorFromData(
                                context, ribbonData.bgColor
                            )
                        } ?: ResourceUtils.getColor(R.color.sushi_purple_100))
                        ViewUtils2.setZTextData(
                            b.binding.ribbonTextView, ZTextData.Companion.create(
                                22, ribbonData.titleData, color = R.color.sushi_purple_500
                            )
                        )
                        // The header block runs only when both the header and its title exist;
                        // otherwise the run branch hides the top text.
                        ribbonData.header?.titleData?.let { ribbonHeaderTitleData ->
                            if (!b.viewModel.isCouponApplied()) {
                                b.binding.ribbonTopTextView.visibility = View.VISIBLE
                            } else {
                                b.binding.ribbonTopTextView.visibility = View.GONE
                            }
                            ribbonData.header?.let { ribbonHeader ->
                                ViewUtils2.setTextWithIcons(
                                    b.binding.ribbonTopTextView,
                                    ribbonHeaderTitleData.text,
                                    b.context?.let { ViewUtils2.getColorFromData(it, ribbonHeaderTitleData.color) }
                                        ?: ResourceUtils.getColor(R.color.sushi_black)
                                    ,
                                    ribbonHeaderTitleData.suffixIcon?.code,
                                    ribbonHeaderTitleData.prefixIcon?.code,
                                    b.context?.let {
                                        // The size type comes from the title's font through
                                        // getTextSizeType, or 12 when no font is set, and is then
                                        // converted to pixels; with no context the size is null.
                                        ViewUtils2.getDimenPx(
                                            ZTextView.TextSizeHelper.getTextSizeDimen(
                                                ribbonHeaderTitleData.font?.let { ViewUtils2.getTextSizeType(it) }
                                                    ?: 12
                                            ), it
                                        )
                                            .toFloat()
                                    },
                                    iconPostMargin = true
                                )
                                // With a coupon applied, the header background and margin are left
                                // untouched, so they keep whatever an earlier emission set.
                                if (!b.viewModel.isCouponApplied()) {
                                    b.binding.ribbonTopBackground.setBackgroundColor(b.context?.let { context ->
                                        ViewUtils2.getColorFromData(
                                            context, ribbonHeader.bgColor
                                        )
                                    } ?: ResourceUtils.getColor(R.color.sushi_corn_200))
                                    // ribbonOffset is used twice: as the first margin argument,
                                    // with 0 as the second, and again in applyRibbonOffset.
                                    setViewMargin(
                                        b.ribbonOffset, 0, b.binding.ribbonContainer
                                    )
                                    b.applyRibbonOffset(b.ribbonOffset)
                                }
                            }
                        } ?: run { b.binding.ribbonTopTextView.visibility = View.GONE }

                        // Gravity follows the title's alignment; without one, the content sits at
                        // the start and is centered vertically.
                        b.binding.ribbonContainer.gravity = ribbonData.titleData?.alignment?.let { ViewUtils2.getGravity(it) }
                            ?: (Gravity.START or Gravity.CENTER_VERTICAL)
                        ViewUtils2.setImageData(
                            b.binding.ribbonImage, ribbonData.imageData, null
                        )
                    } ?: run {
                        b.binding.ribbonContainer.visibility = View.GONE
                    }
                }
            }
        }
    }
}
