/*
 * Renders ZRadioButton3Data items in a RecyclerView through RadioButtonSnippet3 views and hands
 * the shared interaction to each snippet it creates. Full binding is left to BaseRebindableVR.
 * rebindView then applies any RadioButton3SelectionPayload entries, which change only the selected
 * state of a snippet that is already bound.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup

import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonSnippet3
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class RadioButton3VR(private val interaction: RadioButtonSnippet3.Interaction) :
    BaseRebindableVR<ZRadioButton3Data>(ZRadioButton3Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZRadioButton3Data> {
        // The same snippet instance is passed as both constructor arguments of
        // BaseTypedViewRenderer.
        return RadioButtonSnippet3(parent.context, interaction = interaction).let { BaseTypedViewRenderer(it, it) }
    }

    override fun rebindView(
        item: ZRadioButton3Data,
        viewHolder: BaseTypedViewRenderer<ZRadioButton3Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        // If the holder is null or its view is not a RadioButtonSnippet3, the rebind stops after
        // the base call.
        val snippet = (viewHolder?.itemView as? RadioButtonSnippet3) ?: return

        // Matching payloads are applied in list order, so when there are several, the value from
        // the last one remains.
        @Suppress("UNCHECKED_CAST")
        payloads.forEach {
            (it as? RadioButton3SelectionPayload)?.let { setCheckedPayloadData ->
                snippet.radioButton.setOnCheckedChangeListener(null)
                // The listener is removed before this step, so updating the data flag and
                // isChecked does not invoke checkedChangeListener, and the data stays in step with
                // the button.
                snippet.data?.isSelected = setCheckedPayloadData.selected
                snippet.radioButton.isChecked = setCheckedPayloadData.selected
                // The listener is reattached after the update, so later taps reach
                // checkedChangeListener again.
                snippet.radioButton.setOnCheckedChangeListener(snippet.checkedChangeListener)
            }
        }
    }

    // Payload that updates only the selection state without a full rebind
    class RadioButton3SelectionPayload(val selected: Boolean)

}
