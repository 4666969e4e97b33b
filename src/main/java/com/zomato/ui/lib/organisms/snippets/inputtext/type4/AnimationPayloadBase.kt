/*
 * Sealed hierarchy whose only subtype carries a single editable flag.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

sealed class AnimationPayloadBase {
    data class AnimationPayload(val isEditable: Boolean) : AnimationPayloadBase()
}
