/*
 * Carries only the height that DineLoaderView applies to its frame.
 */
package com.library.zomato.ordering.dine.commons.snippets.loaderVR

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ZDineLoaderData(val height: Int): UniversalRvData
