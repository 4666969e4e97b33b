package com.daldelia.quickdelivery.base

import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory

/**
 * The screens here build their view models through the shared supplier factory.
 */
typealias ViewModelFactory<T> = SupplierViewModelFactory<T>
