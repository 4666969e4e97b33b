/*
 * Opens a bottom sheet about the CVV when CardCVVFragment runs it as a no-argument action. It
 * reads the current cvvPopup value from the fragment's view model and copies its title, subtitle
 * and image into TextTextImageGenericBottomSheetData. That data reaches
 * TitleImageGenericBottomSheet through its arguments under BOTTOM_SHEET_DATA.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.os.Bundle
import payments.zomato.molecules.consentbottomsheettype1.TextTextImageGenericBottomSheetData
import payments.zomato.molecules.consentbottomsheettype1.TitleImageGenericBottomSheet
import payments.zomato.paymentkit.cards.response.cvvscreen.CvvDetailsPopup

internal class CvvBoldTitleAction (
    private val fragment: CardCVVFragment
) : Function0<Unit> {
    override fun invoke() {
        // A null popup still opens the sheet, with all three fields null.
        val cvvPopup: CvvDetailsPopup? = fragment.viewModel.cvvPopup.value
        val bottomSheetData =
            TextTextImageGenericBottomSheetData(
                cvvPopup?.title,
                cvvPopup?.subtitle,
                cvvPopup?.image
            )
        val bottomSheet = TitleImageGenericBottomSheet()
        val bundle = Bundle()
        bundle.putSerializable("BOTTOM_SHEET_DATA", bottomSheetData)
        bottomSheet.arguments = bundle
        // The child fragment manager ties the sheet to the CVV fragment; the tag is only the name
        // it is registered under.
        bottomSheet.show(fragment.childFragmentManager, "AlertBoxFragment")
    }
}
