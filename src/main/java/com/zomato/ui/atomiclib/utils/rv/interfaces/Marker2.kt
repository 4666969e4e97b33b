/*
 * Empty marker interface with no members that only tags implementing types.
 */
package com.zomato.ui.atomiclib.utils.rv.interfaces

interface Marker2
