package com.calvizo.calvizoCommonsKit.base.gms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.SupportMapFragment

/**
 * Wraps the map's own view in a MapDragView so touches on the map can be observed before the map
 * handles them. dragListener is what the map attaches once ready; originalDragListener is the one
 * restored when map interaction is turned back on.
 */
open class ZMapSupportFragment : SupportMapFragment() {

    var mapDragView: MapDragView? = null
    var dragListener: MapDragView.TouchListener? = null
    var originalDragListener: MapDragView.TouchListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val contentView = super.onCreateView(inflater, container, savedInstanceState)
        return MapDragView(requireActivity()).also {
            it.addView(contentView)
            mapDragView = it
        }
    }
}
