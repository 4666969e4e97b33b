/*
 * Holds a plain form snippet: a list of FormField inputs and an id mapped from JSON through Gson.
 * It also has an inputData map with no serialized name, which starts empty for each instance.
 * Unlike FormFieldDataType2, it has no title, colors or validity flags.
 */
package com.zomato.ui.lib.data.formfieldtype3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.FormFieldInputDataProvider
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormField

class FormFieldDataType3(
    @SerializedName("input_fields")
    @Expose
    var inputFields: ArrayList<FormField>? = null,
    @SerializedName("id")
    @Expose
    override var id: String? = null,
    override val inputData: HashMap<String, Any?> = HashMap()
) : BaseSnippetData(), UniversalRvData, FormFieldInputDataProvider,
    Identifiable
