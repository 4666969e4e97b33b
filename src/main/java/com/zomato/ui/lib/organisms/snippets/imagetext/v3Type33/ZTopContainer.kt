/*
 * Holds header content as ZTextData and IconData, and reuses TimerContainer unchanged.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * Unlike TopContainer, this class carries no Gson annotations.
 */
class ZTopContainer(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val iconData: IconData? = null,
    val timer: TimerContainer? = null
) : Serializable
