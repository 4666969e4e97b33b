/*
 * Fixed snippet spacing: left and right use sushi_spacing_base and top uses sushi_spacing_extra.
 * Each is resolved to pixels on every read.
 */
package payments.zomato.paymentkit.common

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class ConvertSnippetSpacingConfiguration: SpacingConfiguration {
    override val leftSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    override val rightSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    override val topSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
    /**
     * Bottom is the constant Int.MIN_VALUE rather than a resolved dimension.
     */
    override val bottomSpacing: Int
        get() = Int.MIN_VALUE
}
