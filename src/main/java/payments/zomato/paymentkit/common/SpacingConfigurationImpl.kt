/*
 * SpacingConfiguration whose four sides are dimension resource IDs given at construction and
 * resolved to pixel offsets through ResourceUtils on every read. Each argument must therefore be a
 * dimen resource ID, not a pixel value.
 */
package payments.zomato.paymentkit.common

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SpacingConfigurationImpl (
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int
): SpacingConfiguration {
    override val leftSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(spacingLeft)

    override val rightSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(spacingRight)

    override val topSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(spacingTop)

    override val bottomSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(spacingBottom)
}
