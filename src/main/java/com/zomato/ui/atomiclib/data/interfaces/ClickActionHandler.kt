package com.zomato.ui.atomiclib.data.interfaces

import android.view.View

/**
 * A click listener that runs click actions.
 */
fun interface ClickActionHandler : View.OnClickListener
