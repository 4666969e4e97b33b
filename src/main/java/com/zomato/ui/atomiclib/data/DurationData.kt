/*
 * Open base holding one Long duration that subclasses may override.
 */
package com.zomato.ui.atomiclib.data

open class DurationData(open val durationInBetween: Long)
