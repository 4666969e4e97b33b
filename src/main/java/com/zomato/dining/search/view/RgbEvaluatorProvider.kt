/*
 * Singleton factory that returns a new ArgbEvaluator on every call, never a shared one.
 */
package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.utils.ArgbEvaluator

// () -> ArgbEvaluator
private object RgbEvaluatorProvider : () -> ArgbEvaluator {
    override operator fun invoke(): ArgbEvaluator {
        return ArgbEvaluator()
    }
}
