/*
 * Gson-parsed data for a type-1 counter snippet: an id, a nested counter value, a title and a
 * submit button. It implements Identifiable and HasTitleData so shared list code can read the id
 * and title. It is Serializable, so under Java serialization every non-null field value must be
 * Serializable too.
 */
package com.zomato.ui.lib.organisms.snippets.counter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class CounterSnippetDataType1(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("counter") val counterData: CounterSnippetData? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("button") val btnSubmitData: ButtonData? = null
) : Serializable, HasTitleData, Identifiable, UniversalRvData
