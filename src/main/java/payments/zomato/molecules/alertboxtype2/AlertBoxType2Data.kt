/*
 * Serializable settings for the type-2 alert dialog. Only shouldFinishActivity has a non-null
 * default.
 */
package payments.zomato.molecules.alertboxtype2

import androidx.annotation.StyleRes
import com.application.zomato.R
import java.io.Serializable

/**
 * textStyle has a default style resource, which the fragment applies to the message unless it is
 * null.
 */
class AlertBoxType2Data @JvmOverloads constructor(
    val iconResource: String? = null,

    val message: String? = null,

    val iconColor: String? = null,

    val subtitle: String? = null,

    val hasRoundedCorners: Boolean? = null,

    val shouldCancelOnTouchOutside: Boolean? = null,

    val shouldFinishActivity: Boolean = false,

    @StyleRes val textStyle: Int? = R.style.PaymentsTextAppearance_Payments_Medium_FifteenSp
): Serializable
