/*
 * Binds LiveData values to the cart fragment's views, choosing a branch by the integer type given
 * at construction. Type 0 takes a nullable PaymentFailureData and fills the failure overlay with
 * its texts, wiring retry and change-payment buttons to the view model. Type 1 takes a Boolean
 * loading flag and switches between the shimmer loading layout and the content layout, also
 * setting app bar scroll flags and ribbon, bottom bar and spacer visibility. Any other type takes
 * a Pair of nullable header data and a Boolean, and redraws the toolbar title, subtitle and icon
 * row.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.AnimationPayloadBase
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

class ZomatoPayV3CartObserver2(
    private val fragment: ZomatoPayV3CartFragment,
    private val type: Int
): Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The type is fixed per instance, so each observer must watch a LiveData whose values
        // match its branch; any other value fails the cast with a ClassCastException.
        when(type) {
            0 -> {
                // A null value hides the overlay, but the texts and listeners are still set, so
                // the title, subtitle and button labels are cleared to null.
                val data = t as PaymentFailureData?
                fragment.binding.failView.visibility = if (data != null) View.VISIBLE else View.GONE
                // The failure overlay swallows touches so the content below stays inert
                fragment.binding.failView.setOnTouchListener { _, _ -> true }
                fragment.binding.failView.findViewById<ZTextView>(R.id.tv_fail_title).text = data?.title
                fragment.binding.failView.findViewById<ZTextView>(R.id.tv_fail_subtitle).text = data?.message
                val retryButton = fragment.binding.failView.findViewById<ZButton>(R.id.btn_retry)
                retryButton.text = data?.buttonText
                retryButton.setOnClickListener {
                    fragment.viewModel.retryPayment()
                }
                val changeButton = fragment.binding.failView.findViewById<ZButton>(R.id.btn_change)
                changeButton.text = data?.tryAgainText
                changeButton.setOnClickListener {
                    fragment.viewModel.onChangePaymentClicked()
                }
            }

            1 -> {
                // This cast is non-null, so a null emission on this branch throws.
                val isLoading = t as Boolean
                // The amount input's editable state follows the loading flag.
                fragment.binding.inputAmountView.updateEditableState(AnimationPayloadBase.AnimationPayload(isLoading))
                if (isLoading) {
                    fragment.binding.apply {
                        shimmerView.setShimmerLayout(R.layout.layout_shimmer_zomato_pay_v4)
                        fragment.showLoadingState()
                        ribbonView.visibility = View.GONE
                        ribbonHeader.visibility = View.GONE
                        // While loading, the bottom bar shows only if the view model already has
                        // bottom button data.
                        bottomBar.visibility = if (fragment.viewModel.getBottomButtonData() == null) View.GONE else View.VISIBLE
                        contentView.visibility = View.GONE
                        loadingView.visibility = View.VISIBLE
                        bottomSpace.visibility = View.INVISIBLE
                        fragment.setAppBarScrollFlags(fragment.loadingFlags)
                    }
                } else {
                    fragment.binding.apply {
                        shimmerView.setShimmerLayout(R.layout.layout_shimmer_zomato_pay_v3)

                        // Resets the app bar to scroll and exit until collapsed when content
                        // appears; assigning layoutParams back to the view makes the changed flags
                        // take effect.
                        val cutoutLayoutParams = (appbar.layoutParams as AppBarLayout.LayoutParams).apply {
                            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        }
                        appbar.layoutParams = cutoutLayoutParams

                        val ribbonData = fragment.viewModel.ribbonData
                        ribbonView.visibility = if (ribbonData == null) View.GONE else View.VISIBLE
                        val ribbonDataForHeader = fragment.viewModel.ribbonData
                        // The ribbon header shows only when ribbon data exists and carries a
                        // header, so a ribbon without a header shows the ribbon view alone.
                        ribbonHeader.visibility = if (ribbonDataForHeader?.header == null) View.GONE else View.VISIBLE
                        // Once loading ends the bottom bar is always hidden, whatever button data
                        // exists.
                        bottomBar.visibility = View.GONE
                        loadingView.visibility = View.GONE
                        contentView.visibility = View.VISIBLE
                        bottomSpace.visibility = View.VISIBLE
                        fragment.setAppBarScrollFlags(fragment.defaultFlags)
                    }
                }
            }

            else -> {
                (t as Pair<*, *>).run {
                    val headerData = first as ZomatoPayV3HeaderData?
                    val showScrolledTitle = second as Boolean
                    // For example, with showScrolledTitle true and a scrolled title whose text is
                    // empty, the plain titleData is used; with non-empty scrolled text, the
                    // scrolled title is used; with showScrolledTitle false, titleData is always
                    // used.
                    val titleData = if (headerData != null) {
                        if(showScrolledTitle) {
                            if (headerData.scrolledTitleData?.text.isNullOrEmpty()) headerData.titleData
                            else headerData.scrolledTitleData
                        } else {
                            headerData.titleData
                        }
                    } else {
                        null
                    }
                    // Null header data leaves the toolbar untouched, including any icons already
                    // shown, because clearing happens only inside this block.
                    headerData?.run {
                        ViewUtils2.setZTextData(fragment.binding.toolbarTitle,
                            ZTextData.Companion.create(25, titleData))

                        ViewUtils2.setZTextData(fragment.binding.toolbarSubTitle,
                            ZTextData.Companion.create(22, headerData.subtitleData))

                        // Old icons are removed first so repeated emissions rebuild the row rather
                        // than appending duplicates.
                        fragment.binding.llIcons.removeAllViews()
                        val icons = headerData.icons
                        if (icons != null) {
                            for (iconData in icons) {
                                val context = fragment.binding.llIcons.context
                                // Icons are skipped when the container has no context.
                                if (context != null) {
                                    val iconContainer = fragment.binding.llIcons
                                    val iconView = ZIconFontTextView(context)
                                    val padding = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)
                                    iconView.setPadding(padding, padding, padding, padding)
                                    ViewUtils2.setIconData(iconView, iconData)
                                    // Each listener captures its own iconData, so a tap reports
                                    // the icon that was clicked.
                                    iconView.setOnClickListener {
                                        fragment.onHeaderIconClicked(iconData)
                                    }
                                    iconContainer.addView(iconView)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
