/*
 * Renders one of three LiveData streams onto the cart fragment, picked by type: 0 runs an action
 * item, 1 toggles the progress view, and any other value draws the offer ribbon. Each branch runs
 * inside fragment.apply, so it reads the fragment's binding, viewModel and cartListener directly.
 * Each branch casts value without checking its type, so the caller must pair each type with the
 * kind of value its stream emits. A mismatch throws on the first emission.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ZUtilKT
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getGravityFromAlignment
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimen
import com.zomato.ui.atomiclib.utils.buildTextSize
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setViewMargin

class ZomatoPayV3CartObserver(
    private val fragment: ZomatoPayV3CartFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> fragment.apply {
                // A null value is allowed and does nothing. Any non-null value that is not an
                // ActionItemData fails the cast.
                val data = value as ActionItemData?
                if (data != null) {
                    // Acts only while the fragment is attached and its activity is neither
                    // finishing nor destroyed, so no action starts against a screen that is going
                    // away.
                    val hostActivity = (if (isAdded) this else null)?.activity
                    if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        // Packages flow: drop the selected items and the saved packages cart first
                        if (viewModel.cartRepo.getMenuCartRepo()?.initModel?.isPackagesFlow() == true) {
                            viewModel.cartRepo.getMenuCartRepo()?.selectedItems?.clear()
                            // With the multi-cart aerobar on, only the saved packages cart for
                            // this resId is cleared. Otherwise the single saved packages cart is
                            // cleared.
                            if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled) {
                                ZUtilKT.clearSavedCartForRes(viewModel.cartRepo.resId, SavedCartIdentifier.DINING_PACKAGES_CART)
                            } else {
                                ZUtilKT.clearSavedCart(SavedCartIdentifier.DINING_PACKAGES_CART)
                            }
                        }
                        // Passes the fragment's activity, which is the same instance as
                        // hostActivity checked above.
                        ZomatoClickActionHandler.handleActionItemData(
                            data,
                            activity,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                        // The listener is told only after the action has been handed off. A null
                        // listener is skipped.
                        cartListener?.onAction()
                    }
                }
            }
            1 -> fragment.apply {
                // Expects a non-null Boolean. A null value throws here. True shows and starts the
                // progress view, and false hides and stops it.
                val show = value as Boolean
                if (show) {
                    binding.progressView.visibility = View.VISIBLE
                    binding.progressView.start()
                } else {
                    binding.progressView.visibility = View.GONE
                    binding.progressView.stop()
                }
            }
            else -> fragment.apply {
                // A null ribbon hides the container (see the else branch). Any other type fails
                // the cast.
                val data = value as ZomatoPayV3CartPageResponse.RibbonData?
                if (data != null) {
                    // Even with data present, the ribbon is hidden while a coupon is applied. The
                    // later lines still style it.
                    binding.ribbonContainer.visibility =
                        if (viewModel.isCouponApplied()) View.GONE else View.VISIBLE
                    // If the context is null or the color data gives no color, the background
                    // falls back to a fixed resource color.
                    val brandPrimaryBg = context?.getColorFromData(data.bgColor)
                        ?: ResourceUtils.getColor(R.color.sushi_purple_100)
                    binding.ribbonContainer.setBackgroundColor(brandPrimaryBg)
                    // The title falls back to the default text color when the data gives none.
                    binding.ribbonTextView.setTextData(
                        ZTextData.Companion.create(
                            22,
                            data.titleData,
                            defaultTextColor = R.color.sushi_purple_500
                        )
                    )
                    val header = data.header
                    // Without header title data, the top text is hidden and none of the header
                    // styling below runs.
                    if (header?.titleData == null) {
                        binding.ribbonTopTextView.visibility = View.GONE
                    } else {
                        binding.ribbonTopTextView.visibility =
                            if (viewModel.isCouponApplied()) View.GONE else View.VISIBLE
                        header.apply {
                            // The text size comes from the header font and defaults to 12 when no
                            // font is given. It is resolved to a dimension through the context,
                            // and with no context the size argument is null.
                            ViewUtils2.setTextWithIcons(
                                binding.ribbonTopTextView,
                                titleData?.text,
                                context?.getColorFromData(titleData?.color)
                                    ?: ResourceUtils.getColor(R.color.sushi_black),
                                titleData?.suffixIcon?.code,
                                titleData?.prefixIcon?.code,
                                context?.let {
                                    ZTextView.TextSizeHelper.getTextSizeRes(
                                        titleData?.font?.buildTextSize() ?: 12
                                    ).getDimen(it).toFloat()
                                },
                                true
                            )

                            // The top background, margin and spacing around sharedElement are set
                            // only when no coupon is applied. With a coupon applied, they keep
                            // whatever values they had before.
                            if (!viewModel.isCouponApplied()) {
                                binding.ribbonTopBackground.setBackgroundColor(
                                    context?.getColorFromData(bgColor)
                                        ?: ResourceUtils.getColor(R.color.sushi_corn_200)
                                )
                                setViewMargin(sharedElement, 0, binding.ribbonContainer)
                                updateRibbonSpacing(sharedElement)
                            }
                        }
                    }

                    // The gravity follows the title's alignment. With no alignment it is START
                    // combined with CENTER_VERTICAL.
                    binding.ribbonContainer.gravity = data.titleData?.alignment?.getGravityFromAlignment()
                        ?: (Gravity.START or Gravity.CENTER_VERTICAL)

                    binding.ribbonImageView.loadImageData(data.imageData, null)

                } else {
                    // A null ribbon payload hides the whole ribbon container.
                    binding.ribbonContainer.visibility = View.GONE
                }
            }
        }
    }
}
