package com.zomato.ui.lib.organisms.snippets.textbutton

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type35.ClickDispatchListener
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2

/**
 * Holder of the text button row (type 2). The renderer binds the views; the holder reports a tap
 * on the row, on its button and on the subtitle's suffix icon, always for the data bound last.
 */
class TextButtonViewHolder(
    itemView: View,
    val interaction: TextButtonActionListener?
) : RecyclerView.ViewHolder(itemView) {

    interface TextButtonActionListener {
        fun onButtonClick(data: ActionItemData?, buttonData: ButtonData?)
        fun onItemClick(data: ActionItemData?)
        fun onSubtitleSuffixIconClicked(data: ActionItemData?) {}
    }

    var snippetData: TextButtonSnippetDataType2? = null

    /** The data bound last; same as snippetData. */
    val currentData: TextButtonSnippetDataType2?
        get() = snippetData

    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView? = itemView.findViewById(R.id.subtitle)
    val priceView: ZTextView? = itemView.findViewById(R.id.price)
    val iconView: ZIconFontTextView? = itemView.findViewById(R.id.icon)
    val stepperView: ZStepper? = itemView.findViewById(R.id.stepper)
    private val buttonView: ZButton? = itemView.findViewById(R.id.button)

    init {
        itemView.setOnClickListener {
            interaction?.onItemClick(snippetData?.clickAction)
        }
        buttonView?.setOnClickListener {
            interaction?.onButtonClick(snippetData?.buttonData?.clickAction, snippetData?.buttonData)
        }
        subtitleView?.setOnClickListener(ClickDispatchListener(this, 12))
    }
}
