package com.library.zomato.ordering.menucart.views

/**
 * The customisation sheet of a dining package. The "customization_type" argument
 * (CustomizationType.DiningPackages) makes the view model provider build a DiningPackagesViewModel,
 * and MenuCustomizationFragment renders its rows, including the package header.
 */
class DiningPackagesMenuCustomisationFragment : MenuCustomizationFragment()
