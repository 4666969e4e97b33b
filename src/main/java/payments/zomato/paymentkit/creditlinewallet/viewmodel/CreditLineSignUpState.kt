/*
 * Sign-up screen states; success holds non-null data, while errors and empty successes both become
 * idle.
 */
package payments.zomato.paymentkit.creditlinewallet.viewmodel

import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData

sealed class CreditLineSignUpState {
    object LoadingState : CreditLineSignUpState()
    class SuccessState(val data: CreditLineSignUpData) : CreditLineSignUpState()
    object IdleState : CreditLineSignUpState()
}
