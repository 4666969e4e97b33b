/*
 * Selectable rating tag tied to its question through questionID, with mutable selected and
 * mandatory flags.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.TagData

import java.io.Serializable

data class RatingTagsData(
    val id: Int,
    val tag: TagData,
    val questionID: Int,
    var selected: Boolean,
    var mandatory: Boolean
) : Serializable {


    override fun hashCode(): Int {
        var result = id
        result = 31 * result + tag.hashCode()
        result = 31 * result + questionID
        // Because selected is multiplied by 31 once more, toggling it shifts the final hash by
        // exactly 31.
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (if (mandatory) 1 else 0)
        return result
    }


}
