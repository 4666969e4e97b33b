/*
 * Renders an editable instruction row in a RecyclerView and passes each edit of its text field to
 * an InstructionInteraction callback. When attached to the window, the holder makes the field
 * editable and registers itself as the field's TextWatcher. On detach it makes the field read-only
 * again.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.CartScrollTouchListener
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.lib.organisms.snippets.crystal.data.AddInstructionData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class AddInstructionViewHolder(itemView: View, private val interaction: InstructionInteraction) :
    RecyclerView.ViewHolder(itemView), ViewRenderer, TextWatcher {

    private var instructionText = ""
    val editText: ZTextInputField = itemView.findViewById(R.id.edit_text)
    val image: ZRoundedImageView = itemView.findViewById(R.id.image)
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle1)
    private var instructionData: AddInstructionData? = null

    init {
        itemView.findViewById<FrameLayout>(R.id.touch_layer)
            .setOnTouchListener(CartScrollTouchListener(3))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Runs after each change to the field's text. It reports instructionText as the previous value
     * and the new text as the current value, then copies the new text into the bound data when
     * instructionData is set.
     */
    override fun afterTextChanged(s: Editable?) {
        interaction.onInstructionChanged(instructionText, s.toString())
        instructionData?.instructionText = s.toString()
    }

    /**
     * Editing is switched on only while the row is attached, so an off-screen recycled row stays
     * read-only.
     */
    override fun onAttachToWindow() {
        editText.setEditable(true)
        editText.setTextWatcher(this)
    }

    override fun onDetachFromWindow() {
        editText.setEditable(false)
    }

    /**
     * Implemented by the list's owner to receive every text change as a pair of previous and
     * current strings.
     */
    interface InstructionInteraction {
        fun onInstructionChanged(prevText: String, currText: String)
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
