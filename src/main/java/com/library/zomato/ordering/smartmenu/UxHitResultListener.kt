/*
 * Hit-result callback that createUx attaches to the model node; it does nothing with any node or
 * result it receives.
 */
package com.library.zomato.ordering.smartmenu

import com.google.ar.core.HitResult
import io.github.sceneview.ar.node.ArModelNode

internal object UxHitResultListener : (ArModelNode, HitResult) -> Unit {
    override fun invoke(node: ArModelNode, hitResult: HitResult) {
    }
}
