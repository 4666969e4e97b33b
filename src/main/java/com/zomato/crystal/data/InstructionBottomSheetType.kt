/*
 * Lists the kinds of instruction bottom sheet, each carrying its wire string in value.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson reads a string that matches no SerializedName as null.
 */
enum class InstructionBottomSheetType(val value: String) {
    /**
     * Matches "DELIVERY" in JSON, not the constant's own name.
     */
    @Expose
    @SerializedName("DELIVERY")
    DELIVERY_INSTRUCTION_BOTTOM_SHEET("DELIVERY"),
    @Expose
    @SerializedName("cooking_instruction_bottom_sheet")
    COOKING_INSTRUCTION_BOTTOM_SHEET("cooking_instruction_bottom_sheet"),
    @Expose
    @SerializedName("delivery_instruction_text_field_identifier")
    DELIVERY_INSTRUCTION_TEXT_FIELD_IDENTIFIER("delivery_instruction_text_field_identifier")
}
