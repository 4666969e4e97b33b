/*
 * Callback interface with a single method signalling that initialization has finished.
 */
package com.daldelia.quickdelivery.base.init

interface InitCallback {

    fun onInitialized()
}
