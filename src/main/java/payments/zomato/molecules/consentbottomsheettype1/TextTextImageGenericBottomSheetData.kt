/*
 * Serializable holder for the title, subtitle and image string that the bottom sheet reads from
 * its arguments Bundle.
 */
package payments.zomato.molecules.consentbottomsheettype1

import java.io.Serializable

data class TextTextImageGenericBottomSheetData(
        var title: String?,
        var subtitle: String?,
        var image: String?,
    ) : Serializable {
        override fun toString(): String {
            return "TextTextImageGenericBottomSheetData(title=$title, subtitle=$subtitle, image=$image)"
        }
    }
