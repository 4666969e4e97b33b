/*
 * Adds no members, reusing BaseTrackingData unchanged under its own type.
 */
package com.library.zomato.ordering.data.tips

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class TrackingObject : BaseTrackingData()
