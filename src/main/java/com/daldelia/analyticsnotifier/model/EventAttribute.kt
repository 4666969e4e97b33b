/*
 * Pairs a row payload with its type tag; out T lets an attribute of a subtype pass as
 * EventAttribute<BaseViewData>.
 */
package com.daldelia.analyticsnotifier.model

class EventAttribute<out T : BaseViewData>(
    val type: EventAttributesType,
    val data: T
)
