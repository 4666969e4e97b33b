/*
 * Binds the selected-location snippet: the title with a styled prefix, the icon, the change and
 * action buttons, the subtitle, the disclaimer, the background and the accessibility text. Colours
 * are layered: theme defaults first, then the item's explicit colours, then any resolvable colours
 * from addressSnippetColorConfig. The config colours are applied last, so they override the
 * earlier text and background colours. Click listeners are attached only when the matching action
 * text is non-empty, and the primary-action listeners are cleared when it is empty, so a reused
 * holder keeps no stale clicks.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.SelectedLocationData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher as ViewHolderClickDispatcher
import com.library.zomato.ordering.menucart.rv.viewholders.LocationViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.FontSpan
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class SelectedLocationRenderer(val listener: LocationViewHolder.LocationCommunicator) :
    ViewRenderer<SelectedLocationData, LocationViewHolder>(SelectedLocationData::class.java) {

    override fun createViewHolder(parent: ViewGroup): LocationViewHolder {
        val view = androidx.activity.r.d(parent, R.layout.new_menu_location_item, parent, false,
            "from(parent.context).inf\u2026      false\n            )")
        return LocationViewHolder(view, listener)
    }

    override fun bindView(item: SelectedLocationData, holder: LocationViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            // update view data
            val titleTextColor = item.titleColor
            val primaryTextColor = ViewUtils2.getPrimaryTextColor(itemView.context)
            // This plain title is replaced further down by the prefixed builder text; only
            // maxLines and the text colour set here carry over.
            title.setText(item.title)
            title.maxLines = if (item.truncateTitle) 2 else Integer.MAX_VALUE
            // A titleColor of 0 is treated as unset and falls back to the theme's primary text
            // colour.
            val color = if (titleTextColor == 0) primaryTextColor else titleTextColor
            title.setTextColor(color)

            // The text is built as prefix, one space, then title; for example, the prefix "Deliver
            // to" makes both spans cover characters 0 to 10, leaving the space and the title
            // unstyled.
            val builder = SpannableStringBuilder(item.titlePrefix)
            builder.append(" ")
            builder.append(item.title)
            builder.setSpan(FontSpan(regularTypeface, color,
                ResourceUtils.getDimension(R.dimen.sushi_textsize_300)),
                0,
                item.titlePrefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // When the config title colour resolves, a colour span is added over the prefix on top
            // of the FontSpan's colour.
            ViewUtils2.getColorFromData(itemView.context,
                item.addressSnippetColorConfig?.titleColor)?.let {
                builder.setSpan(ForegroundColorSpan(it),
                    0,
                    item.titlePrefix.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )}

            title.text = builder
            titleIcon.text = item.titleIconfont
            val iconColor = ViewUtils2.getPrimaryTextColor(itemView.context)
            titleIcon.setTextColor(
                when(item.titleIconfontColor){
                    0 -> iconColor
                    else -> item.titleIconfontColor
                }
            )

            // TextUtils.isEmpty treats null and "" alike, so both hide the change button and clear
            // both click listeners.
            if (TextUtils.isEmpty(item.primaryAction)) {
                changeButton.visibility = View.GONE
                // also remove click listeners from the item root and the location container
                itemView.setOnClickListener(null)
                locationContainer.setOnClickListener(null)
            } else {
                changeButton.visibility = View.VISIBLE
                // This colour is replaced later if the config supplies a rightIconColor.
                changeButton.setTextColor(item.primaryActionColor)
                changeButton.setOnClickListener(ClickDispatcher(this, 8))
                locationContainer.setOnClickListener(ViewHolderClickDispatcher(this, 3))
            }

            // The action button's text and listener are set only when secondaryAction is present;
            // otherwise the button is just hidden.
            if (TextUtils.isEmpty(item.secondaryAction)) {
                actionButton.visibility = View.GONE
            } else {
                actionButton.visibility = View.VISIBLE
                actionButton.text = item.secondaryAction
                actionButton.setOnClickListener(CartClickListener(this, 9))
            }

            ViewUtils2.bindTextOrHide(subtitle, item.subtitle)
            ViewUtils2.bindTextOrHide(disclaimer, item.disclaimer)
            val locationContainerView = locationContainer as View
            // The corner radius is 0, and a config bgColor applied below replaces this background.
            ViewUtils.setRoundedBackgroundColor(
                0f,
                item.backgroundColor,
                ResourceUtils.getColor(R.color.grey_nitro_feedback),
                locationContainerView
            )

            // The same description goes on the title and the root, so either one announces the
            // location.
            val description =
                ResourceUtils.getString(R.string.accessibility_menu_location_snippet, item.title)
            AccessibilityUtils.setDescription(title, description)
            AccessibilityUtils.setDescription(itemView, description)

            // set color config
            item.addressSnippetColorConfig?.let {
                ViewUtils2.getColorFromData(itemView.context,
                    it.bgColor)
                    ?.let { locationContainer.setBackgroundColor(it) }
                ViewUtils2.getColorFromData(itemView.context,
                    it.titleColor)
                    ?.let { title.setTextColor(it) }
                ViewUtils2.getColorFromData(itemView.context,
                    it.subTitleColor)
                    ?.let { subtitle.setTextColor(it) }
                ViewUtils2.getColorFromData(itemView.context,
                    it.disclaimerColor)
                    ?.let { disclaimer.setTextColor(it) }
                ViewUtils2.getColorFromData(itemView.context,
                    it.leftIconColor)
                    ?.let { titleIcon.setTextColor(it) }
                ViewUtils2.getColorFromData(itemView.context,
                    it.rightIconColor)
                    ?.let { changeButton.setTextColor(it) }
                ViewUtils2.getColorFromData(itemView.context,
                    it.actionButtonColor)
                    ?.let { actionButton.setButtonColor(it) }
                // actionButtonBgColor colours container, while actionButtonColor above goes to the
                // button itself.
                ViewUtils2.getColorFromData(itemView.context,
                    it.actionButtonBgColor)
                    ?.let { container.setBackgroundColor(it) }
            }
        }
    }
}
