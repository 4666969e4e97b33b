/*
 * Wraps the instruction database that the view model reaches through db.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview

import com.library.zomato.ordering.nitro.cart.instruction.SpecialInstructionDB

class SpecialInstructionsRepository(val db: SpecialInstructionDB)
