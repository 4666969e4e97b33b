/*
 * Captures the generic List<TrackingData> type so Gson can parse lists despite type erasure.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.uitracking.TrackingData

class TrackingDataListType : TypeToken<List<TrackingData>>()
