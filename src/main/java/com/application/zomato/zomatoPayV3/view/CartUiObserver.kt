/*
 * A single observer routes emissions from one stream of the cart screen, fixed by caseIndex, into
 * fragment actions. Index 0 launches an activity for a result from an (Intent, request code) pair.
 * Index 1 refreshes snippets matching a set of status ids, both in the adapter list and in the top
 * sticky. Index 2 switches the screen between its loading shimmer state and its loaded state. Any
 * other index binds header title, subtitle and icons. Casts assume the stream matches the index
 * and throw otherwise.
 */
package com.application.zomato.zomatoPayV3.view

import android.content.Intent
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.user.drawer.DrawerClickListener
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.AnimationPayloadBase

class CartUiObserver(
    @JvmField val cartFragment: ZomatoPayV3CartFragment,
    @JvmField val caseIndex: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (caseIndex) {
            0 -> {
                // Start Intent For Result
                (it as Pair<*, *>).let { pair ->
                    cartFragment.takeIf { fragment -> fragment.isAdded }?.let { fragment ->
                        fragment.activity?.let { activity ->
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                // This runs only while the fragment is added and its activity is
                                // neither finishing nor destroyed; any other request is dropped
                                // without notice. The second element is read as a Number, so an
                                // Int or a Long request code both work.
                                fragment.startActivityForResult(
                                    pair.first as Intent, (pair.second as Number).toInt())
                            }
                        }
                    }
                }
            }
            1 -> {
                // Update Cart Snippet Status At Item and Sticky Level
                (it as Set<String>).let { statusTypes ->
                    cartFragment.cartSectionMapper.filterItemsByIds(cartFragment.universalAdapter.items, statusTypes).forEach { updateMap ->
                        cartFragment.universalAdapter.updateItem(updateMap.first, updateMap.second)
                    }
                    // The top sticky snippet is not among the adapter items, so it is filtered
                    // separately from the cached page response and set again. This step is skipped
                    // when no response or sticky data is cached.
                    cartFragment.viewModel.cartRepo.cartPageResponse?.topStickySnippetData?.let { topStickyData ->
                        cartFragment.setTopSticky(cartFragment.cartSectionMapper.filterSnippetItems(topStickyData, statusTypes))
                    }
                }
            }
            2 -> {
                // Toggle Shimmer
                (it as Boolean).let { isLoading ->
                    cartFragment.binding.inputField.updateEditableState(AnimationPayloadBase.AnimationPayload(isLoading))
                    // Loading hides the ribbon, header and cart button and shows the content view.
                    // The footer appears only when bottom button data exists. The placeholder
                    // becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
                    if (isLoading) {
                        cartFragment.binding.shimmerView.setShimmerLayout(R.layout.layout_shimmer_zomato_pay_v4)
                        cartFragment.showShimmer()
                        cartFragment.binding.ribbonView.visibility = View.GONE
                        cartFragment.binding.headerView.visibility = View.GONE
                        cartFragment.binding.footerView.visibility = if (cartFragment.viewModel.getBottomButtonData() != null) View.VISIBLE else View.GONE
                        cartFragment.binding.cartButton.visibility = View.GONE
                        cartFragment.binding.contentView.visibility = View.VISIBLE
                        cartFragment.binding.placeholderView.visibility = View.INVISIBLE
                        cartFragment.setShimmerType(cartFragment.loadingShimmerType)
                    } else {
                        cartFragment.binding.shimmerView.setShimmerLayout(R.layout.layout_shimmer_zomato_pay_v3)
                        // Scroll and exit-until-collapsed flags are applied only when loading
                        // ends. The loading branch leaves whatever flags were set before.
                        cartFragment.binding.appBar.updateLayoutParams<AppBarLayout.LayoutParams> { scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED }
                        // The ribbon shows only when ribbon data exists. The header shows only
                        // when that ribbon data has a header, so header visibility depends on the
                        // ribbon and not on the header stream.
                        cartFragment.binding.ribbonView.visibility = if (cartFragment.viewModel.getRibbonData() != null) View.VISIBLE else View.GONE
                        cartFragment.binding.headerView.visibility = if (cartFragment.viewModel.getRibbonData()?.header != null) View.VISIBLE else View.GONE
                        cartFragment.binding.footerView.visibility = View.GONE
                        cartFragment.binding.contentView.visibility = View.GONE
                        cartFragment.binding.cartButton.visibility = View.VISIBLE
                        cartFragment.binding.placeholderView.visibility = View.VISIBLE
                        cartFragment.setShimmerType(cartFragment.defaultShimmerType)
                    }
                }
            }
            else -> {
                // Set Header Data
                (it as Pair<ZomatoPayV3HeaderData?, Boolean>).let { (headerData, isCollapsed) ->
                    headerData?.let { header ->
                        val title = if (isCollapsed) {
                            // When collapsed, the scrolled title is used only if its text is
                            // non-empty. For example, a collapsed emission whose scrolled title
                            // text is "" falls back to titleData.
                            if (!header.scrolledTitleData?.text.isNullOrEmpty()) header.scrolledTitleData else header.titleData
                        } else header.titleData
                        ViewUtils2.setTextData(cartFragment.binding.titleTextView, ZTextData.create(25, title))

                        ViewUtils2.setTextData(cartFragment.binding.subtitleTextView, ZTextData.create(22, header.subtitleData))

                        // The old icons are removed before new ones are added, so repeated
                        // emissions never stack duplicates. Null icons leave the container empty.
                        // A null header skips this whole block, so the previous icons stay.
                        cartFragment.binding.iconContainer.removeAllViews()
                        header.icons?.let { iconData ->
                            iconData.forEach { textData ->
                                cartFragment.binding.iconContainer.context?.let {
                                    cartFragment.binding.iconContainer.addView(ZIconFontTextView(it).apply {
                                        // The micro spacing dimension is converted to pixels and
                                        // applied equally on all four sides of each icon.
                                        val padding = ViewUtils2.dimenToPx(R.dimen.sushi_spacing_micro, it)
                                        setPadding(padding, padding, padding, padding)
                                        ViewUtils2.bindIconData(this, textData)
                                        // Each icon gets its own listener that carries that icon's
                                        // text data and the fragment.
                                        setOnClickListener(DrawerClickListener(3, textData, cartFragment))
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
