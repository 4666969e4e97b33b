/*
 * Gson-mapped data for the type 3 snackbar snippet: an image, an overlay image and an optional
 * nested expanded state of the same type, plus spacing configuration and two flags that carry no
 * serialization annotations.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

data class SnackbarSnippetDataType3(
    @SerializedName("image")
    @Expose
    var image: ImageData? = null,
    @SerializedName("overlay_image")
    @Expose
    var overlayImage: ImageData? = null,
    var shouldPlayLottie: Boolean = true,
    override var spacingConfiguration: SpacingConfiguration? = null,
    @SerializedName("expanded_state")
    @Expose
    var expandedState: SnackbarSnippetDataType3? = null
) : BaseSnackbarData(), SpacingConfigurationHolder {
    /**
     * Declared in the body, so the data class equals, hashCode, toString and copy ignore it, and a
     * copy starts again at true.
     */
    var shouldComputeTitleContainerHeight: Boolean = true
}
