/*
 * End action for a view animation: invokes the callback when runLambda is true, otherwise sets the
 * target view to GONE.
 */
package com.zomato.android.zcommons.anim

import android.view.View

class AnimationEndRunnable(
    val targetView: View,
    val animationEndLambda: () -> Unit,
    val runLambda: Boolean
) : Runnable {
    override fun run() {
        if (runLambda) animationEndLambda.invoke() else targetView.visibility = View.GONE
    }

}
