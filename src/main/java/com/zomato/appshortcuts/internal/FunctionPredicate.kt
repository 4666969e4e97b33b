/*
 * Adapts a one-argument Kotlin lambda to java.util.function.Predicate for Java APIs such as
 * removeIf.
 */
package com.zomato.appshortcuts.internal

import java.util.function.Predicate

/** @suppress */
internal class FunctionPredicate<T> (private val function : (T) -> Boolean) : Predicate<T>
{
    override fun test(t : T) : Boolean
    {
        return function(t)
    }
}
