/*
 * Carries a nullable expand flag for an accordion as a Serializable value.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type1

import java.io.Serializable

data class AccordionType1ExpandPayload(
    val shouldExpand: Boolean?
) : Serializable
