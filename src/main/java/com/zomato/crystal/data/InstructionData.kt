/*
 * Holds one instruction text with its postback params and an identifier, with equality that
 * ignores the case of the text while the other two fields must match exactly.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

data class InstructionData(
    @SerializedName("text") @Expose var instruction: String? = null,
    @SerializedName("postback_params") @Expose val postbackParams: String? = null,
    val identifier: String? = null): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InstructionData

        // A case-insensitive compare, so "Extra Spicy" equals "extra spicy", and two null texts
        // also count as equal.
        if (!instruction.equals(other.instruction, true)) return false
        if (postbackParams != other.postbackParams) return false
        if (identifier != other.identifier) return false

        return true
    }

    override fun hashCode(): Int {
        // Lowercasing before hashing keeps hashCode consistent with the case-insensitive equals,
        // so both spellings hash alike.
        var result = instruction?.lowercase(Locale.getDefault())?.hashCode() ?: 0
        result = 31 * result + (postbackParams?.hashCode() ?: 0)
        result = 31 * result + (identifier?.hashCode() ?: 0)
        return result
    }


}
