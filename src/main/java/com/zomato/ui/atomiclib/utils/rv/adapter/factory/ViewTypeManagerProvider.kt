/*
 * Empty class with a bare companion object, usable as a receiver for extensions.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter.factory

class ViewTypeManagerProvider {
	companion object
}
