/*
 * Renders the cart toolbar from emitted header data. Null data hides the toolbar; otherwise the
 * title, subtitle, gradient background and a row of right-side buttons and icons are set. The
 * fragment's isHeaderPinned and defaultBackground fields are written here for use by other code in
 * the fragment. The icon row is cleared before it is filled, so each emission rebuilds the row
 * instead of adding to it.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import android.widget.LinearLayout
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import kotlin.jvm.functions.Function1

internal class GenericCartHeaderObserver(
    private val model: GenericCartViewModel,
    private val cartFragment: GenericCartFragment
) : Function1<GenericCartPageResponse.HeaderData?, Unit> {
    override fun invoke(headerData: GenericCartPageResponse.HeaderData?) {
        // Returns before any other update, so the title and icons from an earlier emission stay in
        // the hidden toolbar.
        if (headerData == null) {
            cartFragment.binding?.toolbar?.visibility = View.GONE
            return
        }
        cartFragment.binding?.toolbar?.visibility = View.VISIBLE

        val scrolledStateTitle = headerData.scrolledStateTitle
        // A scrolled-state title marks the header as pinned and puts that text in the toolbar
        // title, which starts hidden; the plain titleData is not used in this case.
        if (scrolledStateTitle != null) {
            cartFragment.binding?.toolbarTitle?.setTextData(ZTextData.Companion.create(25, scrolledStateTitle))

            cartFragment.isHeaderPinned = true
            cartFragment.binding?.toolbarTitle?.visibility = View.GONE
        } else {
            cartFragment.isHeaderPinned = false
            cartFragment.binding?.toolbarTitle?.setTextData(ZTextData.Companion.create(25, headerData.titleData))
        }
        cartFragment.binding?.toolbarSubTitle?.setTextData(ZTextData.Companion.create(22, headerData.subtitleData))
        val defaultBackgroundDrawable =
            headerData.gradientColorData?.getLinearGradientColorDrawable(cartFragment.requireContext())
        // Kept on the fragment as well as applied to the toolbar; it is null when the header has
        // no gradient, which also clears the toolbar background.
        cartFragment.defaultBackground = defaultBackgroundDrawable
        cartFragment.binding?.toolbar?.background = defaultBackgroundDrawable
        cartFragment.binding?.llIcons?.removeAllViews()
        headerData.rightButtons?.forEach {
            val iconButton = ZButton(cartFragment.requireContext())
            iconButton.setButtonData(it)
            cartFragment.binding?.llIcons?.addView(iconButton)

            it.clickAction?.let { actionItemData ->
                iconButton.setOnClickListener(ActionItemClickListener(cartFragment, actionItemData))
            }
        }

        // Icons are added only if the icon row exists and has a context, whereas the buttons above
        // are added with default layout params.
        cartFragment.binding?.llIcons?.context?.let { context ->
            val layoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // One shared layout params object gives every right icon a start margin of size_12.
            layoutParam.marginStart =
                ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.size_12)

            headerData.rightIcons?.forEach {
                val iconView = ZIconFontTextView(context)
                iconView.setIconData(it)
                iconView.layoutParams = layoutParam

                cartFragment.binding?.llIcons?.addView(iconView)
                iconView.setOnClickListener(IconClickListener(it, cartFragment))
            }
        }

        // The row is hidden only when both the button list and the icon list are null or empty.
        if (ListUtils.isNullOrEmpty(headerData.rightButtons) && ListUtils.isNullOrEmpty(headerData.rightIcons)) {
            cartFragment.binding?.llIcons?.visibility = View.GONE
        } else {
            cartFragment.binding?.llIcons?.visibility = View.VISIBLE
        }
    }
}
