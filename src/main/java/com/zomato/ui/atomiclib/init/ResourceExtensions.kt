package com.zomato.ui.atomiclib.init

/*
 * Resource look-ups on resource ids, through the library's application context.
 */

/** This dimension resource as a pixel offset. */
fun Int.offset(): Int = AtomicLibGlobals.getDimensionOffset(this)

/** This dimension resource as a pixel size. */
fun Int.dimen(): Int = AtomicLibGlobals.getDimensionSize(this)

/** This color resource as a color. */
fun Int.color(): Int = AtomicLibGlobals.getColor(this)

fun Int.getColor(): Int = AtomicLibGlobals.getColor(this)

fun Int.getString(): String = AtomicLibGlobals.getString(this)

/** This string resource formatted with formatArgs. */
fun Int.getString3(vararg formatArgs: Any?): String = AtomicLibGlobals.context.getString(this, *formatArgs)

fun getDimensionPixelSize(dimensionId: Int): Int = AtomicLibGlobals.getDimensionSize(dimensionId)
