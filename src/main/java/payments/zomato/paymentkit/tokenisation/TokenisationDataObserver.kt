/*
 * Turns each network Resource holding a card tokenisation response into LiveData updates on the
 * view model. A loading resource sets the loading flag. A response whose status is "success" is
 * flattened into one ordered item list (optional info snippet, optional section header, then one
 * option per card), followed by the header post and a tracking event. Any other status, and any
 * error resource, goes to the view model's showError. Being a plain function type, an instance can
 * be passed wherever a Resource callback is expected.
 */
package payments.zomato.paymentkit.tokenisation

import androidx.core.content.ContextCompat
import com.application.zomato.R
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.utils.ZCardUtils
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.ExtraData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderData
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * Keeps no state of its own; everything it writes lives on the view model.
 */
internal class TokenisationDataObserver(
    private val viewModel: CardTokenisationViewModel
) : (Resource<CardTokenisationResponse?>) -> Unit {
    override fun invoke(resource: Resource<CardTokenisationResponse?>) {
        when (resource.status) {
            Resource.Status.LOADING -> {
                // postValue may be called off the main thread; only the last value posted before
                // delivery reaches observers.
                viewModel.loadingStateLD.postValue(true)
                viewModel.errorFlagLD.postValue(true)
            }
            Resource.Status.SUCCESS -> {
                // Only the literal status "success" passes takeIf; any other status, null
                // included, falls through the elvis to showError with the response's message and
                // popup.
                resource.data!!.let { response ->
                    response.takeIf { it.status == "success" }?.apply {
                        viewModel.errorFlagLD.postValue(false)
                        viewModel.tokenisationHelper.apply {
                            val dataItems = arrayListOf<CardTokenisationItem>()
                            // The header's id depends on whether an info snippet comes before it
                            var headerId = 0L

                            response.infoSnippetData?.let {
                                // This sets the flag on the response's own snippet object before
                                // it is copied into a new InfoSnippetData with id 0.
                                it.shouldShowBorder = true
                                dataItems.add(
                                    CardTokenisationItem.InfoSnippetItem(
                                        InfoSnippetData(it.title, it.subtitles, it.shouldShowBorder, 0L)
                                    )
                                )
                                // Example: with a snippet the list starts snippet (id 0), header
                                // (id 1); without one the header takes id 0.
                                headerId = 1L
                            }

                            // A null cardsData skips both the header and the cards.
                            response.cardsData?.let {
                                // The header is added only when a title exists; if the context
                                // reference has been cleared, its colour is left null.
                                it.title?.let { title ->
                                    dataItems.add(
                                        CardTokenisationItem.TextHeaderItem(
                                            TextHeaderData(
                                                id = headerId,
                                                title = title,
                                                titleTextColor = contextRef.get()?.let { context ->
                                                    ContextCompat.getColor(context, R.color.sushi_black)
                                                },
                                                titleTextAppearance =
                                                    R.style.PaymentsTextAppearance_Payments_Bold_NineteenSp,
                                                isSectionHeader = true
                                            )
                                        )
                                    )
                                }

                                // Entries with a null card are dropped, so there can be fewer
                                // options than items.
                                it.items?.forEachIndexed { _, tokenisationItem ->
                                    tokenisationItem.card?.apply {
                                        // Each card becomes a CARD option keyed by cardId, marked
                                        // active only when status equals 1, carrying the card as
                                        // optionObject and flagged as the tokenisation-page flow.
                                        dataItems.add(
                                            CardTokenisationItem.PaymentOptionItem(
                                                PaymentOption(
                                                    id = cardId.toLong(),
                                                    imageUrl = imageUrl,
                                                    title = cardName,
                                                    subtitle = subtitle,
                                                    subtitleColour = subtitleColor,
                                                    description = description,
                                                    descriptionColour = descriptionColor,
                                                    rightIcon = null,
                                                    status = status == 1,
                                                    optionType = PaymentOptionType.CARD,
                                                    refreshingLoader = false,
                                                    action = null,
                                                    optionObject = this,
                                                    extraData = ExtraData(
                                                        isTokenisationPageFlow = true,
                                                        tokenisationInfoData = tokenisationInfoData()
                                                    )
                                                )
                                            )
                                        )
                                    }
                                }
                            }

                            // Posted even when empty, for example when neither a snippet nor cards
                            // were sent.
                            viewModel.itemsLD.postValue(dataItems)
                        }

                        // A null header posts nothing, so the last posted header stays in place.
                        this@apply.headerData?.let { viewModel.headerLD.postValue(it) }

                        // The lists handed to the CSV helpers may contain null cards, or be null
                        // when cardsData or items is missing.
                        PaymentTracker.trackEvent(
                            eventName = "SDKVerificationScreenLoaded",
                            trackingCardId = ZCardUtils.getCardIdsCsv(response.cardsData?.items?.map {
                                it.card
                            }),
                            trackingCardTitle = ZCardUtils.getCardTitlesCsv(response.cardsData?.items?.map {
                                it.card
                            }),
                            trackingSubscriptionSurfaceType = "deeplink"
                        )
                    } ?: viewModel.showError(response.message, response.popup)
                }
            }
            Resource.Status.ERROR -> {
                // The resource's own message wins; a message in any attached response body is the
                // fallback, and no popup is passed.
                val errorMessage = resource.message ?: resource.data?.message
                viewModel.showError(errorMessage, null)
            }
        }
    }
}
