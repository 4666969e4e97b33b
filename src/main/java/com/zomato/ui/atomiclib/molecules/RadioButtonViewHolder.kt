/*
 * Binds a ZRadioButtonData item to a recycled row that holds a radio button, a title and a
 * subtitle. bind reports the item to tracking, fills the texts and the tint, restores the checked
 * state and then attaches the click and checked-change listeners. unbind detaches the
 * checked-change listener, so a recycled row stops reporting for its old item. The checked-change
 * listener is always detached before isChecked is written, so only changes after binding reach it.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.CheckedChangeListener
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.RecyclerViewHolderListener

class RadioButtonViewHolder constructor(val view: View, val interaction: RadioButtonInteraction) :
        RecyclerView.ViewHolder(view), RecyclerViewHolderListener {

    val radioButton: ZRadioButton = view.findViewById(R.id.radio_button)
    val titleView: ZTextView = view.findViewById(R.id.tv_title_rb)
    val subtitleView: ZTextView = view.findViewById(R.id.tv_subtitle_rb)

    override fun unbind(viewHolder: RecyclerView.ViewHolder) {
        radioButton.setOnCheckedChangeListener(null)
    }

    fun bind(item: ZRadioButtonData) {
        // Tracking runs on every bind, so a row that scrolls back into view is tracked again; a
        // null provider skips tracking.
        AtomicLibGlobals.provider?.trackingProvider
            ?.track(
                item.radioButtonData
            )
        // Detached first so that setting isChecked below cannot fire the listener left by the
        // previous item.
        radioButton.setOnCheckedChangeListener(null)
        ViewUtils2.setTextData(
            titleView,
            ZTextData.create(
                24,
                item.radioButtonData?.titleData
            )
        )
        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.create(
                13,
                item.radioButtonData?.subtitleData
            )
        )
        // A single empty state set matches every state, so the resolved color tints the button in
        // all states; if no color resolves, the existing tint stays.
        itemView.context?.let { context ->
            ViewUtils2.getColorFromData(
                context,
                item.radioButtonData?.iconColor
            )?.let { radioButton.buttonTintList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(it)) }
        }
        radioButton.isChecked = item.isSelected
        itemView.setOnClickListener(
            SwitchingClickListener(
                this,
                DEFAULT_TYPE
            )
        )
        // Attached only after isChecked is set, so restoring the saved state is not reported as a
        // change.
        radioButton.setOnCheckedChangeListener(
            CheckedChangeListener(4, item, this)
        )
        // Disabled rows replace the text colors set above with fixed greys and turn off both the
        // button and the row; enabled rows reapply the text data and turn both back on, because a
        // recycled view may still carry a disabled state.
        if (item.radioButtonData?.isDisabled == true) {
            radioButton.isEnabled = false
            titleView.setTextColor(ContextCompat.getColor(radioButton.context, R.color.sushi_grey_500))
            subtitleView.setTextColor(ContextCompat.getColor(radioButton.context, R.color.sushi_grey_300))
            itemView.isEnabled = false
        } else {
            radioButton.isEnabled = true
            ViewUtils2.setTextData(
                titleView,
                ZTextData.create(
                    24,
                    item.radioButtonData?.titleData
                )
            )
            ViewUtils2.setTextData(
                subtitleView,
                ZTextData.create(
                    13,
                    item.radioButtonData?.subtitleData
                )
            )
            itemView.isEnabled = true
        }

        ViewUtils2.setLayoutConfig(itemView, item.layoutConfigData)
    }

    /**
     * Callback that receives a checked item together with its position.
     */
    interface RadioButtonInteraction {
        fun onZRadioButtonChecked(
            item: ZRadioButtonData,
            position: Int
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
