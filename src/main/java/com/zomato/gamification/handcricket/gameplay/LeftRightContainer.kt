package com.zomato.gamification.handcricket.gameplay

import com.google.gson.annotations.a
import com.google.gson.annotations.c
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/**
 * Serializable: every non-null field's type must also be Serializable, or writing this object
 * throws.
 */
data class LeftRightContainer(
    @a @c("image") var image: ImageData? = null,
    @a @c("top_container") val topContainer: ContainerData? = null,
    @a @c("bottom_container") val bottomContainer: ContainerData? = null,
    @a @c("bottom_container_2") val bottomContainer2: ContainerData? = null
): Serializable
