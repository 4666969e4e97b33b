package com.zomato.android.locationkit.utils

/**
 * A marker type with no members; ErrorLogHelper stores one as locationSearchMarker.
 */
internal interface LocationSearchMarker
