package com.daldelia.quickdelivery.base

import com.calvizo.calvizoCommonsKit.network.NetworkClient

/**
 * A repository calling one API interface of the quick delivery backend.
 */
open class ApiRepository<T>(
    clazz: Class<T>,
    tag: String = "QuickDelivery"
) : NetworkClient<T>(clazz, tag)
