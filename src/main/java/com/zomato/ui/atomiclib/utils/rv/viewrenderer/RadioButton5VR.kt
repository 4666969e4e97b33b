/*
 * Renders ZRadioButton5Data items through RadioButtonSnippet5 views, each of which receives the
 * shared interaction. A full bind comes from BaseRebindableVR. rebindView applies
 * RadioButton5SelectionPayload entries to change only the selection, and also refreshes the stroke
 * color that depends on it.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup

import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonSnippet5
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class RadioButton5VR(private val interaction: RadioButtonSnippet5.Interaction) :
    BaseRebindableVR<ZRadioButton5Data>(ZRadioButton5Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZRadioButton5Data> {
        // One snippet instance is passed as both BaseTypedViewRenderer arguments.
        return RadioButtonSnippet5(parent.context, interaction = interaction).let { BaseTypedViewRenderer(it, it) }
    }

    override fun rebindView(
        item: ZRadioButton5Data,
        viewHolder: BaseTypedViewRenderer<ZRadioButton5Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        // A null holder, or a view that is not RadioButtonSnippet5, ends the rebind once the base
        // call returns.
        val snippet = (viewHolder?.itemView as? RadioButtonSnippet5) ?: return

        // With several selection payloads, each is applied in turn, so the last value wins.
        @Suppress("UNCHECKED_CAST")
        payloads.forEach {
            (it as? RadioButton5SelectionPayload)?.let { setCheckedPayloadData ->
                snippet.radioButton.setOnCheckedChangeListener(null)
                // Because the listener is detached at this point, these writes do not invoke
                // checkedChangeListener.
                snippet.data?.isSelected = setCheckedPayloadData.selected
                snippet.radioButton.isChecked = setCheckedPayloadData.selected
                snippet.radioButton.setOnCheckedChangeListener(snippet.checkedChangeListener)
                // Runs after isSelected and isChecked are set, so the stroke is refreshed against
                // the new selection.
                snippet.updateStrokeColor()
            }
        }
    }

    // Payload that updates only the selection state without a full rebind
    class RadioButton5SelectionPayload(val selected: Boolean)

}
