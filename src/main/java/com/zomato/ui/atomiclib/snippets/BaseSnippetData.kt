package com.zomato.ui.atomiclib.snippets

import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.IdentificationDataProvider
import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.OffsetRemovable

/**
 * Base of every snippet's data: tracking, plus the identification, border and offset flags that
 * list curators and spacing providers read or set on any snippet. Subclasses that take these from
 * JSON override them with their own keys, so the base fields are transient to Gson.
 */
open class BaseSnippetData : BaseTrackingData(), IdentificationProvider, IdentificationDataProvider, BorderProvider, OffsetRemovable {

    @Transient
    override var identificationData: IdentificationData? = null

    @Transient
    override var border: Border? = null

    override var shouldRemoveOffset: Boolean? = null

    var shouldAddOffset: Boolean? = null

    /** Cards shown per screen when the snippet sits in a horizontal rail; null lets the rail decide. */
    @Transient
    open var visibleCards: Float? = null
}
