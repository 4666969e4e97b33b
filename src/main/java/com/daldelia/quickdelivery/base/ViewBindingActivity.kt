package com.daldelia.quickdelivery.base

/**
 * The screens here use the kit's view binding activity.
 */
typealias ViewBindingActivity<VB> = com.calvizo.calvizoCommonsKit.base.ui.activity.ViewBindingActivity<VB>
