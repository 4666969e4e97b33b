/*
 * Common base for form field payloads; the deserializer writes the outer id here.
 */
package com.zomato.ui.lib.data.textfield

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface FormFieldData : UniversalRvData {
    var id: String?
}
