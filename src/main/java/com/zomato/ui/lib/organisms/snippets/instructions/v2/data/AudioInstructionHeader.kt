/*
 * Gson-mapped header data, a crystal type 6 snippet, holding the subtitle shown with audio and the
 * one shown without it.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6

data class AudioInstructionHeader(
    @SerializedName("audio_subtitle") @Expose val audioSubtitle: TextData?,
    @SerializedName("no_audio_subtitle") @Expose val noAudioSubtitle: TextData?
): CrystalSnippetDataType6()
