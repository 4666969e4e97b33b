/*
 * Shows or hides the sticky snippet pinned at the bottom of the form sheet. With data, it rebuilds
 * the sheet's locationHandler around the snippet view, renders the data, rounds the snippet,
 * separator and container, restyles the bottom button, and slides the container in. Null data only
 * hides the container.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.res.ColorStateList
import android.view.View

import com.application.zomato.R
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class BottomStickySnippetHandler(private val bottomSheet: GenericFormBottomSheet) : (BottomStickySnippetData?) -> Unit {
    override fun invoke(data: BottomStickySnippetData?) {
        if (data != null) {
            // A new CartLocationViewHolder replaces the previous one on every non-null emission;
            // if the snippet view is null, the old handler stays.
            bottomSheet.bottomStickySnippet?.let { v ->
                bottomSheet.locationHandler =
                    CartLocationViewHolder(v, GenericFormActionListener(bottomSheet))
            }
            bottomSheet.showBottomStickySnippet(data)

            ViewUtils2.setOutlineWithRadius(
                ResourceUtils.h(R.dimen.sushi_spacing_base),
                0,
                bottomSheet.bottomStickySnippet
            )

            ViewUtils2.setOutlineWithRadius(
                ResourceUtils.h(R.dimen.sushi_spacing_base),
                0,
                bottomSheet.bottomStickySnippetSeparator
            )

            ViewUtils2.setOutlineWithRadius(
                ResourceUtils.h(R.dimen.sushi_spacing_base),
                0,
                bottomSheet.bottomStickySnippetContainer
            )

            val colors = intArrayOf(
                bottomSheet.bottomButton.buttonColor,
                ResourceUtils.a(R.color.sushi_grey_300)
            )
            // States are matched in order and the empty array matches anything, so an enabled
            // button keeps its own color and every other state falls back to grey 300.
            val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
            bottomSheet.bottomButton.backgroundTintList = ColorStateList(states, colors)
            bottomSheet.bottomButton.setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(ResourceUtils.a(R.color.sushi_white))
                )
            )

            // If the container is null, the animator becomes null and the start below is skipped.
            // Otherwise the container fades in over 300 ms while sliding by the size_60 dimension.
            bottomSheet.animator = bottomSheet.bottomStickySnippetContainer?.let { nnV ->
                val bottomMargin = bottomSheet.resources.getDimension(
                    R.dimen.size_60
                )
                AnimatorUtil.fadeSlideIn(
                    view = nnV,
                    duration = 300,
                    distance = bottomMargin
                )
            }
            bottomSheet.animator?.start()
        } else {
            bottomSheet.bottomStickySnippetContainer?.visibility = View.GONE
        }
    }
}
