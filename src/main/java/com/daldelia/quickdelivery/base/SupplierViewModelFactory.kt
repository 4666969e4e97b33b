package com.daldelia.quickdelivery.base

/**
 * The screens here build their view models through the shared supplier factory.
 */
typealias SupplierViewModelFactory<T> = com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory<T>
