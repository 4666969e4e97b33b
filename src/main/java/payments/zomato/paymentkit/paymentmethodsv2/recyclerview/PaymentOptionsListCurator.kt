/*
 * Turns a payment-methods response into the flat list of RecyclerItem rows that a payment options
 * list shows. It also returns edited copies of such a list when wallets refresh, balances arrive,
 * linking text changes, or a wallet, card or section is removed. curate walks the sections in
 * order and gives each a running id from 0. For each section it emits a header, any banners, one
 * row per payment object on each item, and a footer, and both removeSectionItems versions later
 * search for those ids. pageType picks the right icons that rows get, and the three upiLink fields
 * are read only while expandable rows are being built, so they must be set before curate runs.
 */
package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

import android.app.Application
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZTextRvData
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType.MANAGE
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType.SELECT
import payments.zomato.paymentkit.paymentmethodsv2.response.BannerData
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.recyclerviewcomponents.imageheader.ImageHeader
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.ExtraData
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter.SectionFooterData2
import payments.zomato.paymentkit.recyclerviewcomponents.textheader.TextHeaderV2
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.wallets.ZWalletWrapper
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.createExpandablePaymentOption
import payments.zomato.paymentkit.common.SpacingConfigurationImpl

/**
 * Keeps no row list of its own: each method either appends to or edits the list passed to it, or
 * builds and returns a new ArrayList, so the caller owns the list state.
 */
class PaymentOptionsListCurator(
    private val pageType: PaymentOptionsPageType,
    private val application: Application
) {

    /**
     * Read from ResourceUtils.f once, when the curator is built, and passed as verticalSpacing to
     * each option row built here, including the rows that the two wallet updates rebuild.
     */
    val sectionSpacing = ResourceUtils.f(R.dimen.dimen_16)
    /**
     * These three are read by addSectionItems only when it builds an expandable row for a
     * link_wallet or add_vpa item. Title goes in as expandedLinkingTitle, subtitle as
     * expandedSubtitleText and description as expandedLinkingSubtitle. Changing them later does
     * not alter rows already built; applyFlagData rewrites those on a list.
     */
    var upiLinkTitle: String? = null
    var upiLinkSubtitle: String? = null
    var upiLinkDescription: String? = null

    /**
     * Lazy, so the string resource is looked up on first use and not in the constructor. The when
     * has one branch for MANAGE and one for SELECT and no else, so a new page type would need a
     * branch here to compile.
     */
    val rightIcon by lazy {
        when (pageType) {
            MANAGE -> application.resources.getString(R.string.icon_font_3_dot_vertical)
            SELECT -> application.resources.getString(R.string.icon_font_chevron_right_large)
        }
    }

    /**
     * Adds at most one header row. It adds an image header when sectionImage has text, otherwise a
     * text header when sectionTitle is non-null, otherwise nothing. With an image the title is not
     * shown at all, and subtitle and rightIcon go to whichever header is built. curate calls this
     * without rightIcon, so headers made there get null.
     */
    fun addSectionHeader(
        sectionItemList: ArrayList<RecyclerItem>,
        id: Long,
        sectionTitle: String?,
        sectionSubtitle: String?,
        sectionImage: String?,
        rightIcon: String? = null
    ) {
        // After this check sectionImage is known to be non-null and non-empty when it is handed to
        // the image header.
        if (!sectionImage.isNullOrEmpty()) {
            val header = ImageHeader(
                id,
                sectionImage!!,
                sectionSubtitle,
                rightIcon
            )
            sectionItemList.add(
                RecyclerItem.ImageHeaderItem(header)
            )
        } else if (sectionTitle != null){
            // Title uses font id 55 and the grey 900 colour; of the four spacing values only the
            // last one is non-zero.
            val zTextRvData = ZTextRvData(
                textData = ZTextData.Companion.create(
                    fontID = 55,
                    textData = TextData(text = sectionTitle),
                    colorID = R.color.sushi_grey_900,
                ),
                spacingConfiguration = SpacingConfigurationImpl(R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_16)
            )
            // A null rightIcon is handed on through orEmpty, so the icon data never receives null.
            val zIconData = ZIconData.Companion.create(
                null, rightIcon.orEmpty(),
            )
            val header = TextHeaderV2(
                id,
                zTextRvData,
                sectionSubtitle,
                zIconData,
                null
            )
            sectionItemList.add(
                RecyclerItem.TextHeaderItem(header)
            )
        }
    }

    /**
     * Adds a footer only when footerText has a non-blank character, so null, empty or
     * whitespace-only text adds nothing. It first reads the list's last row, so the list must
     * already hold a row, or last() throws NoSuchElementException. In curate that happens for a
     * first section that has footer text but no header, banner or items.
     */
    fun addSectionFooter(
        sectionItemsList: ArrayList<RecyclerItem>,
        id: Long,
        footerText: String?
    ) {
        if (footerText.isNullOrBlank().not()) {
            sectionItemsList.last().run {
                // An expandable last row is changed in place to show its divider and not clip its
                // bottom. Other row types keep the flags that addSectionItems gave them.
                if (this is RecyclerItem.ExpandableOptionItem) {
                    option.shouldClipBottom = false
                    option.shouldShowDivider = true
                }
            }
            // The footer takes the section's id, and the member removeSectionItems uses it to find
            // where the section ends.
            val footer = SectionFooterData2(id, footerText, ResourceUtils.f(R.dimen.dimen_16))
            sectionItemsList.add(RecyclerItem.SectionFooterItem(footer))
        }
    }

    /**
     * Returns a copy of currentList in which each refreshable, active wallet row is rebuilt when
     * its id matches a wallet in containerWrapper. The rebuilt row takes that wallet's balance
     * text as its title and has its loader off. A null containerWrapper gives an unchanged copy.
     */
    fun applyWalletBalances(
        currentList: List<RecyclerItem>,
        containerWrapper: ZWalletWrapper.Container?
    ): ArrayList<RecyclerItem> {
        // The copy is shallow: rows and their options stay the same objects as in currentList
        // until they are replaced.
        val newList = ArrayList(currentList)

        containerWrapper?.let {
            // Flattens the container's wallet entries into a plain list of ZWallet so that each
            // row can be matched by id.
            val list = arrayListOf<ZWallet>()
            it.walletWrapper.walletContainers.forEach { container -> list.add(container.wallet) }
            newList.forEach { recyclerItem ->
                run {
                    // The casts assume each WALLET row holds a ZWallet as its optionObject; any
                    // other type there throws ClassCastException. The filter reads the ZWallet's
                    // own status and not the row's status, so a row that applyWalletRefresh has
                    // set to status false still qualifies.
                    if (recyclerItem is RecyclerItem.PaymentOptionItem
                        && recyclerItem.option.optionType == PaymentOptionType.WALLET
                        && (recyclerItem.option.optionObject as ZWallet).refreshWallet == 1
                        && (recyclerItem.option.optionObject as ZWallet).status == 1
                    ) {
                        // Compares wallet_id as a Long with the row id; for example, a wallet with
                        // wallet_id 7 updates the row whose id is 7L.
                        list.forEach { wallet ->
                            if (wallet.wallet_id.toLong() == recyclerItem.option.id) {
                                // Writes balance and display text into the existing ZWallet, so
                                // the row in currentList, which holds the same object, sees the
                                // new values too. The new row's title is read from this object
                                // right after.
                                val zWallet = recyclerItem.option.optionObject as ZWallet
                                zWallet.balance = wallet.balance
                                zWallet.displayTextWithBalance = wallet.displayTextWithBalance
                                // Status comes out true because the filter already required
                                // ZWallet status 1, and the loader is switched off. subtitle2,
                                // subtitle2Colour and extraData are not passed, so they take
                                // PaymentOption's defaults.
                                val paymentOption = PaymentOption(
                                    id = zWallet.wallet_id.toLong(),
                                    imageUrl = zWallet.walletImage,
                                    title = zWallet.displayTextWithBalance,
                                    subtitle = zWallet.subtitle,
                                    subtitleColour = zWallet.subtitleColor,
                                    description = zWallet.description,
                                    descriptionColour = zWallet.descriptionColor,
                                    rightIcon = recyclerItem.option.rightIcon,
                                    status = zWallet.status == 1,
                                    optionType = PaymentOptionType.WALLET,
                                    refreshingLoader = false,
                                    action = recyclerItem.option.action,
                                    optionObject = zWallet,
                                    shouldShowDivider = recyclerItem.option.shouldShowDivider,
                                    sectionTitle = recyclerItem.option.sectionTitle,
                                    shouldClipBottom = recyclerItem.option.shouldClipBottom,
                                    shouldClipTopBottom = recyclerItem.option.shouldClipTopBottom,
                                    shouldClipTop = recyclerItem.option.shouldClipTop,
                                    verticalSpacing = sectionSpacing,
                                    subtitleRightImageUrl = recyclerItem.option.subtitleRightImageUrl
                                )
                                val item = RecyclerItem.PaymentOptionItem(paymentOption)
                                // Replacing by index uses set, which is not a structural change to
                                // an ArrayList, so the forEach over newList keeps going without
                                // ConcurrentModificationException. When indexOf finds nothing, the
                                // row is left as it was.
                                val index = newList.indexOf(recyclerItem)
                                if (index != -1) {
                                    newList[index] = item
                                }

                            }
                        }
                    }
                }
            }
        }
        return newList
    }

    /**
     * Returns a copy in which each refreshable, active wallet row is rebuilt to show or hide its
     * loader. shouldRefresh true gives refreshingLoader true and status false, and false gives the
     * reverse. All other fields carry over except extraData, which is not passed. Since the filter
     * checks the ZWallet's status, calling this with true and then false restores the rows.
     */
    fun applyWalletRefresh(currentList: List<RecyclerItem>, shouldRefresh: Boolean): ArrayList<RecyclerItem> {
        val newList = ArrayList(currentList)
        newList.forEach { recyclerItem ->
                if(recyclerItem is RecyclerItem.PaymentOptionItem
                    && recyclerItem.option.optionType == PaymentOptionType.WALLET
                    && (recyclerItem.option.optionObject as ZWallet).refreshWallet == 1
                    && (recyclerItem.option.optionObject as ZWallet).status == 1)
                {
                    val paymentOption = PaymentOption(
                        id = recyclerItem.option.id,
                        imageUrl = recyclerItem.option.imageUrl,
                        title = recyclerItem.option.title,
                        subtitle = recyclerItem.option.subtitle,
                        subtitleColour = recyclerItem.option.subtitleColour,
                        description = recyclerItem.option.description,
                        descriptionColour = recyclerItem.option.descriptionColour,
                        rightIcon = recyclerItem.option.rightIcon,
                        status = !shouldRefresh,
                        optionType = recyclerItem.option.optionType,
                        refreshingLoader = shouldRefresh,
                        action = recyclerItem.option.action,
                        optionObject = recyclerItem.option.optionObject,
                        subtitle2 = recyclerItem.option.subtitle2,
                        subtitle2Colour = recyclerItem.option.subtitle2Colour,
                        shouldShowDivider = recyclerItem.option.shouldShowDivider,
                        sectionTitle = recyclerItem.option.sectionTitle,
                        shouldClipBottom = recyclerItem.option.shouldClipBottom,
                        shouldClipTopBottom = recyclerItem.option.shouldClipTopBottom,
                        shouldClipTop = recyclerItem.option.shouldClipTop,
                        verticalSpacing = sectionSpacing,
                        subtitleRightImageUrl = recyclerItem.option.subtitleRightImageUrl
                    )
                    val newItem = RecyclerItem.PaymentOptionItem(paymentOption)
                    // Same index replacement as in applyWalletBalances: set leaves the running
                    // forEach undisturbed.
                    val index = newList.indexOf(recyclerItem)
                    if (index != -1) {
                        newList[index] = newItem
                    }
                }
            }
        return newList
    }

    /**
     * Appends rows for each item's non-null payment objects in a fixed order: paymentMethodObject,
     * card, bank, wallet, upi, upiCollect, bankTransfer, payOnDelivery. An item with none of them
     * adds nothing. An item with several adds several rows, all with the same divider and clip
     * flags, and every row gets sectionTitle and sectionSpacing.
     */
    fun addSectionItems(
        sectionItemsList: ArrayList<RecyclerItem>,
        items: List<SectionDataItem>,
        sectionTitle: String,
        hideDivider: Boolean
    ) {
        // Flags depend only on position. With hideDivider false, the last item has no divider and
        // a clipped bottom. For three items that gives dividers true, true, false and
        // shouldClipBottom false, false, true. With hideDivider true every item is treated like a
        // middle one. curate always passes false.
        items.forEachIndexed { pos, it ->
            val shouldShowDivider = if (pos == items.size-1 && !hideDivider) false else true
            val shouldClipBottom = if (pos == items.size - 1 && !hideDivider) true else false
            // Always the opposite of shouldClipBottom, so exactly one of the two is set on each
            // row.
            val shouldClipTopBottom = !shouldClipBottom

            // Every payment object present on the item gets its own row.
            it.paymentMethodObject?.run {
                // Inside run, this is the payment object and it is still the SectionDataItem, so
                // action comes from the item. Only these two actions give an expandable row, built
                // from the upiLink fields as they stand now; any other action, null included,
                // gives a plain row.
                val item = if (it.action == "link_wallet" || it.action == "add_vpa") {
                    RecyclerItem.ExpandableOptionItem(
                        createExpandablePaymentOption(
                            option = this,
                            action = it.action,
                            expandedSubtitleText = upiLinkSubtitle,
                            expandedLinkingTitle = upiLinkTitle,
                            expandedLinkingSubtitle = upiLinkDescription,
                            sectionTitle = sectionTitle,
                            shouldShowDivider = shouldShowDivider,
                            shouldClipTopBottom = shouldClipTopBottom,
                            shouldClipBottom = shouldClipBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                } else {
                    // Right icon: a chevron down when the object has upiCollectLinkingData or
                    // walletLinkingData. On the manage page, an offline method with no action gets
                    // none. Everything else gets a chevron right. The linking check runs first, so
                    // an offline method with linking data still gets the chevron down.
                    RecyclerItem.PaymentOptionItem(
                        PaymentOption(
                            id = id,
                            imageUrl = imageUrl,
                            title = displayText,
                            subtitle = subtitle,
                            subtitleColour = subtitleColor,
                            description = description,
                            descriptionColour = descriptionColor,
                            rightIcon = if ((upiCollectLinkingData ?: walletLinkingData) != null){
                                application.resources.getString(R.string.icon_font_chevron_down_large)
                            } else if (pageType == MANAGE && it.action == null &&
                                    PaymentMethodSets.offlineMethods.contains(this.type)) {
                                null
                            } else {
                                application.resources.getString(R.string.icon_font_chevron_right_large)
                            },
                            status = status == 1,
                            optionType = PaymentOptionType.PAYMENT_METHOD_OBJECT,
                            refreshingLoader = false,
                            action = it.action,
                            optionObject = this,
                            sectionTitle = sectionTitle,
                            shouldShowDivider = shouldShowDivider,
                            shouldClipBottom = shouldClipBottom,
                            shouldClipTopBottom = shouldClipTopBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                }
                sectionItemsList.add(item)
            }
            // Card rows use cardId as a Long, which is the id applyCardRemoval later matches. They
            // carry the card's tokenisation info in extraData, and subtitle2 is set to null
            // explicitly.
            it.card?.run {
                sectionItemsList.add(
                    RecyclerItem.PaymentOptionItem(
                        PaymentOption(
                            id = cardId.toLong(),
                            title = cardName,
                            imageUrl = imageUrl,
                            subtitle = subtitle,
                            subtitleColour = subtitleColor,
                            description = description,
                            descriptionColour = descriptionColor,
                            rightIcon = rightIcon,
                            status = status == 1,
                            optionType = PaymentOptionType.CARD,
                            refreshingLoader = false,
                            action = it.action,
                            optionObject = this,
                            subtitle2 = null,
                            subtitle2Colour = null,
                            sectionTitle = sectionTitle,
                            extraData = ExtraData(
                                tokenisationInfoData = this.tokenisationInfoData()
                            ),
                            shouldShowDivider = shouldShowDivider,
                            shouldClipBottom = shouldClipBottom,
                            shouldClipTopBottom = shouldClipTopBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                )
            }
            // Bank rows take the object's id as a Long, and their right icon is passed on with no
            // page-type rule.
            it.bank?.run {
                sectionItemsList.add(
                    RecyclerItem.PaymentOptionItem(
                        PaymentOption(
                            id = id.toLong(),
                            title = name,
                            imageUrl = imageUrl,
                            subtitle = subtitle,
                            subtitleColour = subtitleColor,
                            description = description,
                            descriptionColour = descriptionColor,
                            rightIcon = rightIcon,
                            status = status == 1,
                            optionType = PaymentOptionType.BANK,
                            refreshingLoader = false,
                            action = it.action,
                            optionObject = this,
                            sectionTitle = sectionTitle,
                            shouldShowDivider = shouldShowDivider,
                            shouldClipBottom = shouldClipBottom,
                            shouldClipTopBottom = shouldClipTopBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                )
            }
            // Wallet rows are the ones that the wallet update and removal methods match by
            // wallet_id, and their title is the balance text that applyWalletBalances rewrites.
            // The right icon is picked in order: a chevron right for a self wallet. On the manage
            // page, a ppi_wallet with action link_wallet also gets a chevron right, and a wallet
            // type in walletMethods with rechargeAvailable 0 gets none. Otherwise the rightIcon
            // value is used as it is.
            it.wallet?.run {
                sectionItemsList.add(
                    RecyclerItem.PaymentOptionItem(
                        PaymentOption(
                            id = wallet_id.toLong(),
                            title = displayTextWithBalance,
                            imageUrl = walletImage,
                            subtitle = subtitle,
                            subtitleColour = subtitleColor,
                            description = description,
                            descriptionColour = descriptionColor,
                            rightIcon = if (type == "self")
                                application.resources.getString(R.string.icon_font_chevron_right_large)
                            else if(
                                pageType == MANAGE
                                && type == "ppi_wallet"
                                && it.action == "link_wallet"
                            )
                                application.resources.getString(R.string.icon_font_chevron_right_large)
                            else if (pageType == MANAGE
                                    && rechargeAvailable == 0
                                    && PaymentMethodSets.walletMethods.contains(type))
                                    null
                            else
                                rightIcon,
                            status = status == 1,
                            optionType = PaymentOptionType.WALLET,
                            refreshingLoader = false,
                            action = it.action,
                            optionObject = this,
                            sectionTitle = sectionTitle,
                            shouldShowDivider = shouldShowDivider,
                            shouldClipBottom = shouldClipBottom,
                            shouldClipTopBottom = shouldClipTopBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                )
            }
            // UPI rows use upiId as the id without conversion and an empty title when displayName
            // is null; on the manage page their right icon is dropped.
            it.upi?.run {
                sectionItemsList.add(
                    RecyclerItem.PaymentOptionItem(
                        PaymentOption(
                            id = upiId,
                            title = displayName ?: "",
                            imageUrl = imageUrl,
                            subtitle = subtitle,
                            subtitleColour = subtitleColor,
                            description = description,
                            descriptionColour = descriptionColor,
                            rightIcon = if (pageType != MANAGE) rightIcon else null,
                            status = status == 1,
                            optionType = PaymentOptionType.UPI,
                            refreshingLoader = false,
                            action = it.action,
                            optionObject = this,
                            sectionTitle = sectionTitle,
                            shouldShowDivider = shouldShowDivider,
                            shouldClipBottom = shouldClipBottom,
                            shouldClipTopBottom = shouldClipTopBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                )
            }
            // Collect rows use vpaID as the id and fall back to an empty title or image URL when
            // name or imageUrl is null.
            it.upiCollect?.run {
                sectionItemsList.add(
                    RecyclerItem.PaymentOptionItem(
                        PaymentOption(
                            id = vpaID,
                            title = name ?: "",
                            imageUrl = imageUrl ?: "",
                            subtitle = subtitle,
                            subtitleColour = subtitleColor,
                            description = description,
                            descriptionColour = descriptionColor,
                            rightIcon = rightIcon,
                            status = status == 1,
                            optionType = PaymentOptionType.UPI_COLLECT,
                            refreshingLoader = false,
                            action = it.action,
                            optionObject = this,
                            sectionTitle = sectionTitle,
                            shouldShowDivider = shouldShowDivider,
                            shouldClipBottom = shouldClipBottom,
                            shouldClipTopBottom = shouldClipTopBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                )
            }
            // Bank-transfer rows, like the pay-on-delivery rows below, follow the bank pattern: id
            // as a Long and the right icon passed on without page-type rules.
            it.bankTransfer?.run {
                sectionItemsList.add(
                    RecyclerItem.PaymentOptionItem(
                        PaymentOption(
                            id = id.toLong(),
                            title = name,
                            imageUrl = imageUrl,
                            subtitle = subtitle,
                            subtitleColour = subtitleColor,
                            description = description,
                            descriptionColour = descriptionColor,
                            rightIcon = rightIcon,
                            status = status == 1,
                            optionType = PaymentOptionType.BANK_TRANSFER,
                            refreshingLoader = false,
                            action = it.action,
                            optionObject = this,
                            sectionTitle = sectionTitle,
                            shouldShowDivider = shouldShowDivider,
                            shouldClipBottom = shouldClipBottom,
                            shouldClipTopBottom = shouldClipTopBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                )
            }
            it.payOnDelivery?.run {
                sectionItemsList.add(
                    RecyclerItem.PaymentOptionItem(
                        PaymentOption(
                            id = id.toLong(),
                            title = displayName,
                            imageUrl = imageUrl,
                            subtitle = subtitle,
                            subtitleColour = subtitleColor,
                            description = description,
                            descriptionColour = descriptionColor,
                            rightIcon = rightIcon,
                            status = status == 1,
                            optionType = PaymentOptionType.PAY_ON_DELIVERY,
                            refreshingLoader = false,
                            action = it.action,
                            optionObject = this,
                            sectionTitle = sectionTitle,
                            shouldShowDivider = shouldShowDivider,
                            shouldClipBottom = shouldClipBottom,
                            shouldClipTopBottom = shouldClipTopBottom,
                            verticalSpacing = sectionSpacing
                        )
                    )
                )
            }
        }
    }

    /**
     * Puts the linking title and subtitle on every expandable row, as addSectionItems does when it
     * builds them; a copy is returned.
     */
    fun applyFlagData(currentList: List<RecyclerItem>, title: String?, subtitle: String?): ArrayList<RecyclerItem> {
        // subtitle replaces expandableSubtitle even when it is null, while a null title keeps the
        // current expandableDescription. For example, title null with subtitle "x" changes only
        // the subtitle. All other rows stay the same objects as in currentList.
        return ArrayList(currentList.map {
            if (it is RecyclerItem.ExpandableOptionItem) {
                RecyclerItem.ExpandableOptionItem(
                    it.option.copy(
                        expandableSubtitle = subtitle,
                        expandableDescription = title ?: it.option.expandableDescription
                    )
                )
            } else it
        })
    }

    /**
     * Drops the wallet row whose id is the removed wallet's; a copy is returned.
     */
    fun applyWalletRemoval(
        currentList: List<RecyclerItem>,
        container: GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer
    ): ArrayList<RecyclerItem> {
        // A missing response or walletId gives null, and no row id equals null, so nothing is
        // dropped then. Every wallet row with the id goes, not only the first, while rows of other
        // types with the same number stay.
        val walletId = container.removeWalletResponse?.walletId?.toLong()
        return ArrayList(currentList.filterNot {
            it is RecyclerItem.PaymentOptionItem && it.option.optionType == PaymentOptionType.WALLET && it.option.id == walletId
        })
    }

    /**
     * Drops the card row whose id is the removed card's; without a response the copy is unchanged.
     */
    fun applyCardRemoval(currentList: List<RecyclerItem>, response: ApiResponse2<CardResponse>?): ArrayList<RecyclerItem> {
        // Same rule as wallet removal, applied to CARD rows: a null cardId removes nothing, and
        // every card row with the id goes.
        val cardId = response?.response?.cardId?.toLong()
        return ArrayList(currentList.filterNot {
            it is RecyclerItem.PaymentOptionItem && it.option.optionType == PaymentOptionType.CARD && it.option.id == cardId
        })
    }

    /**
     * A missing resource or response gives an empty list.
     */
    fun curateList(resource: Resource<ApiResponse2<PaymentMethodsV2Response>>?): ArrayList<RecyclerItem> =
        resource?.data?.let { curate(it) } ?: ArrayList()

    /**
     * Removes the rows of the section with this id, from its first row that carries the id
     * (header or banner) through its footer, and returns the position where the section began.
     * When no row carries the id nothing is removed and the list size is returned.
     */
    fun removeSectionItems(index: Long, list: MutableList<RecyclerItem>): Long {
        // The first row of any of these kinds that carries the id marks the start. Option rows
        // carry no section id, so they are never the start. TextHeaderItem is matched on its own
        // id, and the others on their header, banner or footer id.
        val start = list.indexOfFirst {
            when (it) {
                is RecyclerItem.ImageHeaderItem -> it.header.id == index
                is RecyclerItem.TextHeaderItem -> it.id == index
                is RecyclerItem.BannerItem -> it.banner.id == index
                is RecyclerItem.BannerV2Item -> it.banner.id == index
                is RecyclerItem.SectionFooterItem -> it.footer.id == index
                else -> false
            }
        }
        if (start == -1) return list.size.toLong()
        // The end is the first footer with the id. A footer match also counts toward the start, so
        // end is either -1 or at least start.
        val end = list.indexOfFirst { it is RecyclerItem.SectionFooterItem && it.footer.id == index }
        // Removes from end down to start so that each removal leaves the lower indices pointing at
        // the intended rows. Without a footer, end is -1 and only the start row goes, leaving the
        // section's option rows in place. Example: header at 4, three rows, footer at 8 removes 8
        // down to 4 and returns 4.
        for (i in (if (end >= start) end else start) downTo start) {
            list.removeAt(i)
        }
        return start.toLong()
    }

    /**
     * Emits each section in response order as header, banner, bannerV2, item rows and footer, any
     * of which may be absent; a null response or null sections gives an empty list.
     */
    fun curate(apiResponse: ApiResponse2<PaymentMethodsV2Response>): ArrayList<RecyclerItem> {
        val finalList = ArrayList<RecyclerItem>()

        // The nullable cast lets a null response fall through to the empty list; a response of
        // another type would throw ClassCastException.
        val v2Response = apiResponse.response as PaymentMethodsV2Response?
        if (v2Response != null && v2Response.sections != null) {
            // Section ids run 0, 1, 2 in response order and are shared by a section's header,
            // banners and footer, so the third section's rows all get id 2. The id advances even
            // when a section adds no rows, so ids always equal section positions.
            var id = 0L
            v2Response.sections?.forEach { section ->

                addSectionHeader(
                    sectionItemList = finalList,
                    id = id,
                    sectionTitle = section.sectionTitle,
                    sectionSubtitle = section.sectionSubtitle,
                    sectionImage = section.sectionImage
                )
                section.banner?.let {
                    // The banner is built with a fixed corner radius of 3.5f and the section id,
                    // so removeSectionItems can find it.
                    RecyclerItem.BannerItem(
                        BannerData(
                            id = id,
                            cornerRadius = 3.5f,
                            title = it.title,
                            subtitle = it.subtitle,
                            subtitleSubtext = it.subtitleSubtext,
                            subtitleSubtextColor = it.subtitleSubtextColour,
                            image = it.bgImageUrl,
                            bottomSheetResponseWrapper = it.bottomSheetResponseWrapper
                        )
                    ).run { finalList.add(this) }
                }

                section.bannerV2?.let {
                    // Writes the section id into the response's own bannerV2 object, so curating
                    // changes the response that was passed in.
                    it.id = id
                    finalList.add(RecyclerItem.BannerV2Item(it))
                }

                // Null items add no rows, and a null section title becomes an empty one on the
                // rows. hideDivider is false, so each section's last row clips its bottom.
                addSectionItems(
                    sectionItemsList = finalList,
                    items = section.items ?: arrayListOf(),
                    sectionTitle = section.sectionTitle ?: "",
                    hideDivider = false
                )

                // The footer comes after the items so that its last() check sees the section's
                // final row.
                addSectionFooter(
                    sectionItemsList = finalList,
                    id = id,
                    footerText = section.moreDataText
                )

                id += 1
            }
        }
        return finalList
    }

    companion object {
        // Removes the text-header section with the given id together with the items that follow it.
        fun removeSectionItems(
            id: Long,
            sectionItemsList: ArrayList<RecyclerItem>
        ): Long {
            // Walks the list with an iterator and stores the visited row's index in currentId.
            // After a match it holds the header's position; with no match it ends as the last
            // row's index, or -1 for an empty list.
            val iterator = sectionItemsList.iterator()
            var currentId = -1L
            val itemsToRemove = ArrayList<RecyclerItem>()
            while (iterator.hasNext()) {
                val recyclerItem = iterator.next()
                currentId = sectionItemsList.indexOf(recyclerItem).toLong()
                // Only a TextHeaderItem with the id starts a match; image headers, banners and
                // footers with the id are not looked for here.
                if (recyclerItem is RecyclerItem.TextHeaderItem && recyclerItem.id == id) {
                    itemsToRemove.add(recyclerItem)
                    // Collects each following row until a TextHeaderItem with a different id
                    // appears. Image headers, banners and footers of later sections do not stop
                    // it, and with no later text header it runs to the end of the list.
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item is RecyclerItem.TextHeaderItem
                            && recyclerItem.id != item.id
                        ) {
                            break
                        }
                        itemsToRemove.add(item)
                    }
                    break
                }
            }
            // Removal waits until the walk ends, because removing from an ArrayList while its
            // iterator is live throws ConcurrentModificationException. removeAll drops every
            // element equal to one that was collected.
            sectionItemsList.removeAll(itemsToRemove)

            // The returned index is the header's old position, where the removed section began.
            return currentId
        }
    }
}
