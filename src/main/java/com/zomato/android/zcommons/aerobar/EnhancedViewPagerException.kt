/*
 * An Exception subclass whose only state is the nullable message it passes to its superclass.
 */
package com.zomato.android.zcommons.aerobar

class EnhancedViewPagerException(override val message: String?) : java.lang.Exception(message)
