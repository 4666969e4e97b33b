/*
 * Wraps the single ContainerData tile for the left side, read from the "container" key, and is
 * null when the key is absent.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LeftContainerData @JvmOverloads constructor(
    @SerializedName("container")
    @Expose
    val containerData: ContainerData? = null
): Serializable
