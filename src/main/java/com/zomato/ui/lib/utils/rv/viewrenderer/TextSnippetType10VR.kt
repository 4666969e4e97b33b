/*
 * Renders TextSnippetType10Data items into a ZTextSnippetType6ViewHolder inflated from
 * item_text_type10_snippet. createViewHolder sizes each row from spanCount and an items-per-screen
 * dimension. bindView then runs the base binding, paints the container background (rounded when a
 * radius is set, flat otherwise), fills the texts and icons, sets alignment and attaches a click
 * router.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.search.viewholders.ClickRouter
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6ViewHolder

class TextSnippetType10VR(
    private val interaction: ZTextSnippetType6ViewHolder.ClickListener? = null,
    private val spanCount: Int = 1
) : ViewRenderer<TextSnippetType10Data, ZTextSnippetType6ViewHolder>(
    TextSnippetType10Data::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ZTextSnippetType6ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_text_type10_snippet, parent, false
            ).apply {
                // Width is set once per created view, not per bind, from
                // items_per_screen_text_type_10 and spanCount, which defaults to 1.
                ViewUtils.setWidthForItemsPerScreen(
                    this,
                    R.dimen.items_per_screen_text_type_10,
                    spanCount
                )
            }, interaction
        )
    }

    override fun bindView(data: TextSnippetType10Data, holder: ZTextSnippetType6ViewHolder?) {
        super.bindView(data, holder)
        holder?.run {
            var bgColor: Int = Color.TRANSPARENT
            // The elvis yields topRadius, or bottomRadius if that is null, so rounding applies
            // when either radius is set; e.g. topRadius 8 with bottomRadius null gives dpToPx(8)
            // top corners and 0f, square, bottom corners.
            if ((data.topRadius ?: data.bottomRadius) != null) {
                val tr = data.topRadius?.toFloat()?.let { ViewUtils.dpToPx(it).toFloat() } ?: 0f
                val br = data.bottomRadius?.toFloat()?.let { ViewUtils.dpToPx(it).toFloat() } ?: 0f

                // Top corners take the top radius, bottom corners the bottom radius
                val radii = floatArrayOf(
                    tr, tr, tr, tr,
                    br, br, br, br
                )

                // In this branch an unresolved bgColor falls back to the color_transparent
                // resource; the flat branch below uses Color.TRANSPARENT instead.
                bgColor = ViewUtils.getColorFromData(container.context, data.bgColor) ?: ContextCompat.getColor(
                    container.context,
                    R.color.color_transparent
                )

                container?.apply {
                    ViewUtils.setRoundedBackground(bgColor, this, radii)
                }
            } else {
                bgColor = ViewUtils.getColorFromData(container.context, data.bgColor) ?: Color.TRANSPARENT
                container.setBackgroundColor(bgColor)
            }
            titleView?.let { ViewUtils.setTextData(it, ZTextData.Companion.create(24, data.titleData)) }
            subtitleView?.let { ViewUtils.setTextData(it, ZTextData.Companion.create(13, data.subtitle)) }
            subtitle2View?.let { ViewUtils.setTextData(it, ZTextData.Companion.create(11, data.subtitle2)) }
            rightIcon?.let { ViewUtils.setIconData(it, data.rightIcon) }
            // Visibility is forced to VISIBLE only when an icon exists; with no icon, this code
            // leaves whatever setIconData or an earlier bind set.
            if (data.rightIcon != null) {
                rightIcon?.visibility = View.VISIBLE
            }
            leftIcon?.let { ViewUtils.setIconData(it, data.leftIcon) }
            // applyLeftIconSpacing picks dimen_10 over sushi_spacing_femto for both spacing slots
            // of the left icon.
            if (data.applyLeftIconSpacing) {
                ViewUtils.setSpacing(leftIcon, R.dimen.dimen_10, null, R.dimen.dimen_10, null)
            } else {
                ViewUtils.setSpacing(leftIcon, R.dimen.sushi_spacing_femto, null, R.dimen.sushi_spacing_femto, null)
            }
            if (data.leftIcon != null) {
                leftIcon?.visibility = View.VISIBLE
            }
            // Missing titleData or alignment resets gravity to START, so a recycled view does not
            // keep the previous item's alignment.
            data.titleData?.alignment?.let {
                titleView?.gravity = ViewUtils.getGravityFromAlignment(it)
            } ?: run {
                titleView?.gravity = Gravity.START
            }
            data.subtitle?.alignment?.let {
                subtitleView?.gravity = ViewUtils.getGravityFromAlignment(it)
            } ?: run {
                subtitleView?.gravity = Gravity.START
            }

            // This must run after the icon and text setters above. A null view gives a null
            // visibility, which is not GONE, and so keeps the container visible.
            leftContainer.visibility =
                if (leftIcon?.visibility == View.GONE && subtitle2View?.visibility == View.GONE) View.GONE else View.VISIBLE

            // Each bind installs a new ClickRouter holding this holder and the current data,
            // replacing the earlier listener.
            rootView.setOnClickListener(ClickRouter(18, this, data))
        }
    }
}
