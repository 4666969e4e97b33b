/*
 * Form field data that also carries whether it is checkable and currently selected.
 */
package com.zomato.ui.lib.data.textfield

interface CheckableFormFieldData : FormFieldData {
    override var id: String?
    var checkable: Boolean
    var isSelected: Boolean
}
