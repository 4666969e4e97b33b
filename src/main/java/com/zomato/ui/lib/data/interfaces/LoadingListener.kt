/*
 * Contract for receiving a loading state, which may be null as well as true or false.
 */
package com.zomato.ui.lib.data.interfaces

interface LoadingListener {
    fun setLoading(isLoading: Boolean?)
}
