/*
 * Serializable holder for the values passed when opening special instructions: title, hint,
 * optional subtitle and current text, a maximum text length, optional bottom-button data and post
 * parameters.
 */
package com.library.zomato.ordering.nitro.cart.instruction

import com.library.zomato.ordering.data.SpecialInstructionBottomButtonData

import java.io.Serializable

data class OpenSpecialInstructionData(
    val instructionTitle: String,
    val instructionHint: String,
    val instructionSubtitle: String?,
    val specialInstructions: String?,
    val maxTextLength: Int,
    val bottomButtonsData: SpecialInstructionBottomButtonData? = null,
    val postParams: String? = null
) : Serializable
