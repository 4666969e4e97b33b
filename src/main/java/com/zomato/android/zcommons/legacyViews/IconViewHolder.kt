/*
 * Wraps a row view holding an icon font glyph, an optional tag and a notification dot.
 * Construction looks up the three child views and styles the dot once. bindIcon is then called on
 * each bind to show or hide the glyph, recolor it, fill the tag and toggle the dot, so a reused
 * row always reflects the latest data.
 */
package com.zomato.android.zcommons.legacyViews

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class IconViewHolder(val itemView: View) {

    @JvmField val iconFontView: ZIconFontTextView = itemView.findViewById(R.id.icon_font)
    /**
     * Nullable because the layout may lack R.id.icon_tag, and every use goes through a safe call.
     */
    @JvmField val tagView: ZTag? = itemView.findViewById(R.id.icon_tag)
    @JvmField val notificationDot: View = itemView.findViewById(R.id.notification_dot)

    init {
        // The same radius fills all eight radius slots, so every corner is rounded equally and the
        // dot has a white outline that is sushi_spacing_nano wide.
        val cornerRadius = itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
        ViewUtils2.setBackgroundWithCornerRadii(
            notificationDot,
            ResourceUtils.getColorFromAttr(R.attr.themeColor500),
            floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
            ),
            itemView.resources.getColor(R.color.sushi_white),
            itemView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
        )
    }

    fun bindIcon(iconData: IconData?, showNotificationDot: Boolean) {
        var iconBound = false
        iconData?.let {
            iconFontView.visibility = View.VISIBLE
            iconFontView.setText(it.code)

            // The text color changes only when a color is given, the context is present and
            // getColor resolves to a non-null value; otherwise the glyph keeps its current text
            // color.
            it.color?.let { iconColor ->
                itemView.context?.let { context ->
                    iconColor.getColor(context)?.let { color -> iconFontView.setTextColor(color) }
                }
            }

            // ZTagData.create receives it.tagData, which may be null, and
            // setZTagDataWithVisibility then decides whether the tag is shown.
            tagView?.setZTagDataWithVisibility(ZTagData.create(it.tagData))
            // The icon stays visible once bound, whether or not a tag view exists.
            iconBound = true
        }
        // Hides the icon when iconData is null, so a reused row does not
        // keep a stale icon.
        if (!iconBound) {
            iconFontView.visibility = View.GONE
        }
        // Set on every call, whether or not iconData is present, so the dot never carries over
        // from a previous bind.
        notificationDot.visibility = if (showNotificationDot) View.VISIBLE else View.GONE
    }


}
