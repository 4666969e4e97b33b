/*
 * One checked-change listener serves three kinds of holder, chosen by kind. Each branch casts the
 * holder to that kind's type, so kind must match the holder passed in. Cutlery and tips rows store
 * the new state and report it. A radio row first asks its interaction whether the new value is
 * allowed, and otherwise restores the stored state.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.widget.CompoundButton
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.RadioButtonSnippet3
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3

class SnippetCheckedChangeListener(private val holder: DataHolder<*>, private val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(kind){
            KIND_CUTLERY ->{
                with(holder as CutlerySectionViewHolder){
                    // The data is updated even when there is no callback to notify.
                    data?.checkBoxData?.isChecked = isChecked
                    buttonView?.let {
                        // onCheckboxToggled runs only when both the button and the callback are
                        // non-null.
                        callback?.let { cutleryCallback ->
                            checkBox.isChecked
                            cutleryCallback.onCheckboxToggled(data)
                        }
                    }
                }
            }

            KIND_RADIO_BUTTON_3 -> {
                with(holder as RadioButtonSnippet3) {
                    // A null interaction counts as not allowed. For example, if a tap checks the
                    // button, the interaction returns false and isSelected is false, the button is
                    // set back to unchecked.
                    if (interaction?.isRadioButtonSnippet3NewSelectedValueAllowed(
                            isChecked
                        ) == true
                    ) {
                        data?.isSelected = isChecked
                        interaction?.onRadioButtonSnippet3SelectedChanged(data!!)
                    } else {
                        radioButton.isChecked = (data?.isSelected == true)
                    }
                }
            }

            // Any other kind belongs to the tips snippet
            else ->{
                // Any kind other than 0 or 1 is treated as a tips row.
                with(holder as TipsSnippetType3){
                    snippetData?.tipCheckBoxData?.isChecked = isChecked
                    interaction?.onTipsSnippetType3CheckBoxClick(
                        isChecked,
                        snippetData?.tipCheckBoxData?.clickAction,
                        snippetData
                    )
                }
            }
        }
    }

    companion object {
        const val KIND_CUTLERY = 0
        const val KIND_RADIO_BUTTON_3 = 1
    }

}
