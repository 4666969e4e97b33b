/*
 * Marker interface that declares no members for implementers to provide.
 */
package com.library.zomato.ordering.utils

interface TrackerMarker
