/*
 * Holds a listener that takes the new checked state and ignores it.
 */
package com.zomato.ui.atomiclib.compose.atom

internal val ZCCheckBoxPreview1 = { isChecked: Boolean ->

}
