package com.daldelia.quickdelivery.ui.screens.alternatives.views

/**
 * The alternatives sheet supplies its request parameters through the kit's provider.
 */
typealias ApiParamsProvider = com.calvizo.calvizoCommonsKit.base.rv.interfaces.ApiParamsProvider
