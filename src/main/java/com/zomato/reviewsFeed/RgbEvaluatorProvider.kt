/*
 * Supplies a new ArgbEvaluator on each invocation and is private to this file.
 */
package com.zomato.reviewsFeed

import android.animation.ArgbEvaluator

private object RgbEvaluatorProvider : () -> ArgbEvaluator {
    override fun invoke(): ArgbEvaluator {
        return ArgbEvaluator()
    }
}
