/*
 * Lets strip code ask its host to set the background color.
 */
package com.daldelia.quickdelivery.common.helpers

interface StripActionListener {
    fun setBackgroundColor(color: Int)
}
