/*
 * Shows a dropdown form field built from ZDropdownLayoutData and reports the user's picks through
 * FormFieldInteraction. setData sets the hint, builds the popup list from the options that have a
 * display name, and shows the name of the first selected key. When an entry is picked, onItemClick
 * maps the position back to the same filtered options. It replaces the selected ids with that
 * option's key, flags whether the key changed, and hands the data to the interaction. Clicks do
 * nothing until setData has stored some data.
 */
package com.zomato.ui.lib.organisms.snippets.dropdown

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction

class FormFieldDropdownView(context: Context, val interaction: FormFieldInteraction? = null) :
    FrameLayout(context), DataHolder<ZDropdownLayoutData>, AdapterView.OnItemClickListener {

    private var displayNames: ArrayList<String>? = ArrayList()
    private var layoutData: ZDropdownLayoutData? = null
    private var selectedKey: String? = null
    private var selectedDisplayName: String? = null

    private val textInputLayout: TextInputLayout
    private val autoCompleteView: MaterialAutoCompleteTextView

    init {
        inflate(context, R.layout.form_field_dropdown, this)
        textInputLayout = findViewById(R.id.edit_text)
        autoCompleteView = findViewById(R.id.dropdown)

        // The error row is hidden from the start. If the layout has no such view, ?. skips it.
        textInputLayout.findViewById<View>(R.id.textinput_error)?.visibility = View.GONE

        autoCompleteView.onItemClickListener = this
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        layoutData?.let {
            // Filtering by non-null displayName matches the list built in setData, so position
            // indexes the same option. For example, with options [A, no name, C] the popup shows A
            // and C, and position 1 maps to C.
            it.options?.filter { option -> option.displayName != null }?.let { options ->
                it.optionsSelectedID?.clear()
                // Selection is single: the ids are cleared and only the picked key is added. A
                // null key leaves the list empty.
                options[position].key?.let { key -> it.optionsSelectedID?.add(key) }
                // This is true only when the picked key is non-null and differs from the key last
                // read in setData.
                it.isValueChanged = options[position].key != null && options[position].key != selectedKey
            }
            interaction?.handleFormField(it)
        }
    }

    override fun setData(item: ZDropdownLayoutData?) {
        item?.let {
            layoutData = it
            textInputLayout.hint = it.hint

            // The display list is reused so the adapter is rebuilt from fresh names on every bind;
            // options without a displayName are skipped.
            displayNames?.clear()
            it.options?.let { options ->
                for (option in options) {
                    option.displayName?.let { displayName ->
                        displayNames?.add(displayName)
                    }
                }
            }

            // Only the first selected id is used; with no ids the previous selectedKey stays.
            selectedDisplayName = null
            it.optionsSelectedID?.let { ids -> ListUtils.getItemOrNull(0, ids) }?.let { key ->
                selectedKey = key
                it.options?.let { options ->
                    for (option in options) {
                        // The comparison is case-sensitive, and the first match wins. A match with
                        // a null displayName leaves the field text empty.
                        if (option.key.equals(key, false)) {
                            selectedDisplayName = option.displayName
                            break
                        }
                    }
                }
            }

            autoCompleteView.setText(SpannableStringBuilder(selectedDisplayName ?: ""))

            // displayNames starts non-null and is never reassigned, so !! holds here. A new
            // adapter is set on every bind.
            val adapter = ArrayAdapter<String>(context, R.layout.dropdown_popup_item, displayNames!!)
            adapter.setDropDownViewResource(R.layout.dropdown_popup_item)
            autoCompleteView.setAdapter(adapter)
        }
    }

}
