/*
 * Renders the cart toolbar from header data. A null header hides the toolbar. Otherwise it sets
 * the title, subtitle and gradient background and rebuilds the right-side buttons and icons in
 * llIcons. It also writes scrolledStateTitleShown and headerGradient back onto the fragment, so
 * later emissions overwrite both.
 */
package com.application.zomato.genericcart

import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData

internal class HeaderDataObserver(
    private val model: GenericCartViewModel,
    private val fragment: GenericCartFragment
) : (GenericCartPageResponse.HeaderData?) -> Unit {
    override fun invoke(headerData: GenericCartPageResponse.HeaderData?) {
        if (headerData != null) {
            fragment.binding?.toolbar?.visibility = View.VISIBLE
            // When a scrolled-state title exists, it is set as the toolbar title but hidden, and
            // the fragment flag records that this mode is on. Otherwise the flag is cleared and
            // the plain title is shown.
            if (headerData.scrolledStateTitle != null) {
                fragment.binding?.toolbarTitle?.setTextData(
                    ZTextData.create(25, headerData.scrolledStateTitle)
                )
                fragment.scrolledStateTitleShown = true
                fragment.binding?.toolbarTitle?.visibility = View.GONE
            } else {
                fragment.scrolledStateTitleShown = false
                fragment.binding?.toolbarTitle?.setTextData(ZTextData.create(25, headerData.titleData))
            }
            fragment.binding?.toolbarSubTitle?.setTextData(
                ZTextData.create(22, headerData.subtitleData)
            )
            // Missing gradient data yields null, which clears the toolbar background and is also
            // stored on the fragment.
            val gradient = headerData.gradientColorData?.getLinearGradientColorDrawable(
                fragment.requireContext()
            )
            fragment.headerGradient = gradient
            fragment.binding?.toolbar?.background = gradient
            // Clearing first stops views from earlier emissions from piling up.
            fragment.binding?.llIcons?.removeAllViews()
            headerData.rightButtons?.forEach { button ->
                val zButton = ZButton(fragment.requireContext())
                zButton.setButtonData(button)
                fragment.binding?.llIcons?.addView(zButton)
                // Buttons that have no click action get no listener.
                button?.clickAction?.let { actionData ->
                    val clickListener = GenericCartActionClickListener(fragment, actionData)
                    zButton.setOnClickListener(clickListener)
                }
            }

            fragment.binding?.llIcons?.context?.let { context ->
                fragment.binding?.llIcons?.removeAllViews()
                // One MarginLayoutParams instance is shared by every icon view, and each icon gets
                // a start margin of the size12 dimension.
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = ResourceUtils.getDimensionPixelOffset(R.dimen.size12)
                headerData.rightIcons?.forEach { data ->
                    val iconView = ZIconFontTextView(context)
                    iconView.setIconData(data)
                    iconView.layoutParams = params
                    fragment.binding?.llIcons?.addView(iconView)
                    // Each icon's click goes to a listener built from that icon's own data and the
                    // fragment.
                    iconView.setOnClickListener(
                        GenericCartIconClickListener(
                            data,
                            fragment
                        )
                    )
                }
            }
        } else {
            fragment.binding?.toolbar?.visibility = View.GONE
        }
    }
}
