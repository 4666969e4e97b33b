/*
 * Serializable result that carries the added special instruction text.
 */
package com.library.zomato.ordering.menucart.models

import java.io.Serializable

data class SpecialInstructionResult(val addedInstruction: String) : Serializable
