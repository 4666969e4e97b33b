/*
 * Wraps an optional LayoutInflater.Factory2, which defaults to null.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import android.view.LayoutInflater

class AsyncLayoutInflaterFactory(val asyncLayoutFactory: LayoutInflater.Factory2? = null)
