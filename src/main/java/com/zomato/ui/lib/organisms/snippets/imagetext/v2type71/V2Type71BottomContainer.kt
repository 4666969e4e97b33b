/*
 * Gson-mapped bottom section of a type-71 snippet. The optional title is shown with a separator,
 * and the presence of button data decides whether V2ImageTextSnippetView shows its bottom button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type71

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class V2Type71BottomContainer (
    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("button")
    @Expose
    val buttonData: ButtonData? = null,
) : Serializable, HasTitleData
