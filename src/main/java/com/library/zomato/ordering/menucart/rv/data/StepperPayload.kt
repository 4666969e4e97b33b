/*
 * Payload pairing a string id with an optional StepperObject.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.data.text.StepperObject

class StepperPayload(val id: String, val stepperObject: StepperObject?)
