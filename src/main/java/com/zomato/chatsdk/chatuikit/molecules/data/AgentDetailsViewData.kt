/*
 * Holds the display data for an agent details view: image, name, subtitle, left and right buttons,
 * a lottie URL and a message count, each nullable.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

class AgentDetailsViewData(
    val agentImage: ImageData?,
    val agentName: TextData?,
    val agentSubtitle: TextData?,
    val leftButton: ButtonData?,
    val rightButton: ButtonData?,
    val lottieUrl: String?,
    val messageCount: MessageCountData?
) : Serializable
