/*
 * Carries one expand flag, true by default, telling whether a section should expand or collapse.
 */
package com.library.zomato.ordering.menucart.rv.data.customisation

class MenuCustomisationSectionDataExpandCollapsePayload(val expand: Boolean = true)
