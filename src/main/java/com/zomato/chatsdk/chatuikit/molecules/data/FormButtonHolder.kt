/*
 * Wraps one chat form button; @JvmField exposes it as a public Java field.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData

class FormButtonHolder(
    @JvmField val formButton: ChatFormButtonData
)
