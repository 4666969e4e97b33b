/*
 * Payload-free action whose only content is its fixed "reinit_cart" type, read through
 * ActionTyped.
 */
package com.daldelia.quickdelivery.base.action.blinkitaction

import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped

import java.io.Serializable

class CalvizoReInitCartActionData : Serializable, ActionTyped {
    override val type: String get() = "reinit_cart"
}
