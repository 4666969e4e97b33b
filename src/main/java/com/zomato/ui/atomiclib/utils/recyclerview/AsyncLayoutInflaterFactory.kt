package com.zomato.ui.atomiclib.utils.recyclerview

import androidx.asynclayoutinflater.view.a

/**
 * The inflater is optional and defaults to null.
 */
class AsyncLayoutInflaterFactory(val inflater: a? = null)
