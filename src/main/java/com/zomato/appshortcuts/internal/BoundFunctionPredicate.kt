/*
 * Adapts a Kotlin receiver lambda to java.util.function.Predicate, running it with the tested item
 * as this.
 */
package com.zomato.appshortcuts.internal

import java.util.function.Predicate

/** @suppress */
internal class BoundFunctionPredicate<T>(private val function : T.() -> Boolean) : Predicate<T>
{
    override fun test(t : T) : Boolean
    {
        return t.function()
    }
}
