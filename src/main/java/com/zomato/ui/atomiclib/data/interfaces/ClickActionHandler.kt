package com.zomato.ui.atomiclib.data.interfaces

import android.view.View

/**
 * A click listener that runs click actions.
 */
interface ClickActionHandler : View.OnClickListener
