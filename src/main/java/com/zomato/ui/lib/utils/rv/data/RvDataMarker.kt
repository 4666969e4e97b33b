/*
 * An empty marker interface, with no members to implement.
 */
package com.zomato.ui.lib.utils.rv.data

interface RvDataMarker
