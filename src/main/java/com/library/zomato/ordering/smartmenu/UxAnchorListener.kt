/*
 * Anchor callback that createUx attaches to the model node; it ignores every anchor.
 */
package com.library.zomato.ordering.smartmenu

import com.google.ar.core.Anchor

internal object UxAnchorListener : (Anchor?) -> Unit {
    override fun invoke(anchor: Anchor?) {
    }
}
