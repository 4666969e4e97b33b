package payments.zomato.paymentkit.common

import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5View

/**
 * Every snippet callback the payments screens answer: the common snippet callbacks plus those of
 * the payment option snippets.
 */
interface PaymentsSnippetInteractionProvider :
    IBaseCommonSnippetInteractionProvider,
    PaymentSnippetType1View.Interaction,
    PaymentSnippetType2View.PaymentSnippetType2Listener,
    PaymentSnippetType3View.PaymentSnippetType3Listener,
    PaymentSnippetType4View.PaymentSnippetType4Interaction,
    PaymentSnippetType5View.PaymentSnippetType5Interaction
