package com.zomato.ui.atomiclib.utils.rv.data

/**
 * A list payload that shows (visible true) or hides a part of an already bound row.
 */
class VisibilityPayload(val visible: Boolean)
