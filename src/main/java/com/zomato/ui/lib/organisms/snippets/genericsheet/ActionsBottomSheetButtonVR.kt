/*
 * Turns ActionSheetButtonData into bottom-sheet action rows. createViewHolder inflates the row
 * layout and passes interactionListener into each holder. bindView fills the title, subtitle and
 * icon and wires the click through that holder's listener.
 */
package com.zomato.ui.lib.organisms.snippets.genericsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.data.action.ActionSheetButtonData

class ActionsBottomSheetButtonVR(
    val interactionListener: ActionsBottomSheetButtonHolder.ActionItemClickListener? = null
) : ViewRenderer<ActionSheetButtonData, ActionsBottomSheetButtonHolder>(
    ActionSheetButtonData::class.java
) {

    override fun bindView(data: ActionSheetButtonData, holder: ActionsBottomSheetButtonHolder?) {
        super.bindView(data, holder)
        holder?.run {
            // The title uses type 24 with the theme's primary text colour; the subtitle below uses
            // type 21 with the secondary colour.
            ViewUtils2.setTextData(
                titleView,
                ZTextData.create(
                    24,
                    data.title,
                    null,
                    null,
                    null,
                    null,
                    null,
                    android.R.attr.textColorPrimary
                )
            )
            ViewUtils2.setTextData(
                subtitleView,
                ZTextData.create(
                    21,
                    data.subtitle,
                    null,
                    null,
                    null,
                    null,
                    null,
                    android.R.attr.textColorSecondary
                )
            )
            // Skipped when the layout has no action_button view.
            actionButton?.run {
                ViewUtils2.setIconData(this, data.icon)
            }
            // The listener is set again on each bind, so a recycled row fires its latest data's
            // action. Clicks do nothing when clickAction or the listener is null.
            view.setOnClickListener {
                data.clickAction?.let { action -> listener?.onActionClicked(action) }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ActionsBottomSheetButtonHolder =
        ActionsBottomSheetButtonHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.actionsbottomsheet_button_snippet, parent, false),
            interactionListener
        )
}
