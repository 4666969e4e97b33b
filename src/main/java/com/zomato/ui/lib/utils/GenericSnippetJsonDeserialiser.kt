/*
 * Turns a typed JSON payload into its data object by mapping the type string to a class and
 * letting Gson parse the body. One process-wide registry maps type strings to classes. It is
 * filled once when the companion initialises, first from NAMED_TYPES with each type string derived
 * from the class name, then from OTHER_TYPES, and callers may add or replace entries at any time.
 * A subclass's deserialize calls deserializeJson, which resolves the class through getDataClass,
 * picks the body, wraps a rail body that carries an "items" array in SnippetItemListResponse, and
 * parses with the provider's Gson. Unknown types, absent bodies and parse exceptions come back as
 * null, not as exceptions.
 */
package com.zomato.ui.lib.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.`$Gson$Types`
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * Base for deserializers of "typed" payloads: objects carrying a type string and a body that sits
 * either under "data" or under a key named after the type. Subclasses read their own envelope and
 * hand the body to deserializeJson, which looks the type up in a shared registry of data classes.
 */
abstract class GenericSnippetJsonDeserialiser : JsonDeserializer<Any?> {

    /**
     * Held in the companion, so every subclass and every instance shares one registry. Properties
     * initialise in the order written, and the init block runs after them. typeClassMap, both
     * lists and NAME must all be set before init calls typeOf and registerSnippetType, so moving
     * the init block above any of them would hand it an uninitialised value.
     */
    companion object {
        /**
         * Tried first when deserializeJson looks for the body; being const, Java callers see it as
         * a compile-time constant.
         */
        const val DATA_KEY = "data"

        /**
         * Maps a type string to its data class. A ConcurrentHashMap lets registrations and lookups
         * run on different threads without extra locking. It rejects null keys and values, which
         * is why getClassForType checks for a null type before the lookup.
         */
        private val typeClassMap: MutableMap<String, Class<*>> = ConcurrentHashMap()

        /**
         * Data classes whose type string follows from the class name: "abc_snippet_type_N" is parsed
         * by AbcSnippetDataTypeN or AbcSnippetTypeNData (a leading Z dropped), e.g.
         * V3ImageTextSnippetDataType57 for "v3_image_text_snippet_type_57". Only the classes Gson
         * can fill (the Z-prefixed UI models that curators build have no serialized fields).
         */
        private val NAMED_TYPES: List<Class<*>> = listOf(
            com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.accordion.type10.AccordionSnippetDataType10::class.java,
            com.zomato.ui.lib.organisms.snippets.accordion.type11.AccordionSnippetDataType11::class.java,
            com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetDataType12::class.java,
            com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5::class.java,
            com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data::class.java,
            com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7::class.java,
            com.zomato.ui.lib.organisms.snippets.accordion.type9.AccordionSnippetDataType9::class.java,
            com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data::class.java,
            com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data::class.java,
            com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data::class.java,
            com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.data.ChooseOneSnippetType1Data::class.java,
            com.zomato.ui.lib.data.connectingLink.ConnectingLinkSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetDataType3::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetDataType4::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetDataType5::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetDataType9::class.java,
            com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.emptySnippet.EmptySnippetType2Data::class.java,
            com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType1Data::class.java,
            com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data::class.java,
            com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data::class.java,
            com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data::class.java,
            com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType14Data::class.java,
            com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data::class.java,
            com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data::class.java,
            com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data::class.java,
            com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data::class.java,
            com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1::class.java,
            com.zomato.ui.atomiclib.data.GameSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType5::class.java,
            com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7::class.java,
            com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1.HistogramSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.icontext.ZIconTextSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagecollection.type1.ImageCollectionSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type18.ImageTextSnippetDataType18::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type2.ImageTextSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type21.ImageTextSnippetDataType21::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type22.ImageTextSnippetDataType22::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type23.ImageTextSnippetDataType23::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type25.ImageTextSnippetDataType25::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type26.ImageTextSnippetDataType26::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type39.ImageTextSnippetDataType39::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type48.ImageTextSnippetDataType48::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType6::class.java,
            com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2.InteractiveSnippetDataType2::class.java,
            com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1Data::class.java,
            com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2Data::class.java,
            com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type6.MultiLineTextSnippetDataType6::class.java,
            com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultilineTextSnippetDataType10::class.java,
            com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11.MultilineTextSnippetDataType11::class.java,
            com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4Data::class.java,
            com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5::class.java,
            com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9.MultilineTextSnippetDataType9::class.java,
            com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data::class.java,
            payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data::class.java,
            payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data::class.java,
            payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data::class.java,
            payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data::class.java,
            payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data::class.java,
            com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3::class.java,
            com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetSnippetDataType4::class.java,
            com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data::class.java,
            com.library.zomato.ordering.offerwall.data.PromoSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoSnippetDataType3::class.java,
            com.zomato.ui.lib.data.pulltorefresh.PullToRefreshSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.savings.type1.SavingSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.savings.type2.SavingSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.scratchcard.type1.ScratchCardSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3::class.java,
            com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4::class.java,
            com.zomato.ui.atomiclib.data.StickySnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data::class.java,
            com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4::class.java,
            com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data::class.java,
            com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data::class.java,
            com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data::class.java,
            com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3::class.java,
            com.zomato.ui.lib.organisms.snippets.textbutton.type5.TextButtonSnippetType5Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3Data::class.java,
            com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type18.TextSnippetType18Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type19.TextSnippetType19Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type20.TextSnippetType20Data::class.java,
            com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data::class.java,
            com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data::class.java,
            com.zomato.ui.lib.organisms.snippets.ticket.type1.TicketSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.ticket.type2.TicketSnippetType2Data::class.java,
            com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data::class.java,
            com.zomato.ui.lib.organisms.snippets.ticket.type4.TicketSnippetType4Data::class.java,
            com.zomato.ui.lib.organisms.snippets.ticket.type6.TicketSnippetType6Data::class.java,
            com.zomato.ui.lib.organisms.snippets.ticket.type8.TicketSnippetType8Data::class.java,
            com.zomato.ui.lib.organisms.snippets.timer.type1.TimerSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3::class.java,
            com.zomato.ui.lib.data.tooltipsnippet.TooltipSnippetType1Data::class.java,
            com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type11.V2ImageTextSnippetDataType11::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.V2ImageTextSnippetDataType13::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2.V2ImageTextSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26.V2ImageTextSnippetType26Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type28.V2ImageTextSnippetDataType28::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type34.V2ImageTextSnippetDataType34::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetDataType41::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type43.V2ImageTextSnippetDataType43::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type45.V2ImageTextSnippetDataType45::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type46.V2ImageTextSnippetDataType46::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type48.V2ImageTextSnippetDataType48::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.V2ImageTextSnippetDataType51::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type52.V2ImageTextSnippetDataType52::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type57.V2ImageTextSnippetDataType57::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type58.V2ImageTextSnippetDataType58::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type64.V2ImageTextSnippetType64Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetDataType7::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type71.V2ImageTextSnippetDataType71::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type78.V2ImageTextSnippetDataType78::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type81.V2ImageTextSnippetType81Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2type82.V2ImageTextSnippetDataType82::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9.V2ImageTextSnippetDataType9::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2Type83.V2TextSnippetDataType83::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84.V2TitleSubtitleSnippetDataType84::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type1.V3ImageTextSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3Type10.V3ImageTextSnippetDataType10::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12.ZV3ImageTextSnippetDataType12::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3Type14.V3ImageTextSnippetDataType14::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type16.V3ImageTextSnippetDataType16::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3Type18.V3ImageTextSnippetDataType18::class.java,
            com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.V3ImageTextSnippetDataType19::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.V3ImageTextSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType22::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type23.V3ImageTextSnippetDataType23::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type22.V3ImageTextSnippetDataType24::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26.V3ImageTextSnippetDataType26::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type28.V3ImageTextSnippetDataType28::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29.V3ImageTextSnippetDataType29::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetDataType31::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type42.ZV3ImageTextSnippetDataType42::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.V3ImageTextSnippetDataType43::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.V3ImageTextSnippetDataType47::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.V3ImageTextSnippetDataType50::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53.ZV3ImageTextSnippetDataType53::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type59.V3ImageTextSnippetDataType59::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type6.V3ImageTextSnippetType6Data::class.java,
            com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8Data::class.java,
            com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4::class.java,
            com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2::class.java,
            com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data::class.java,
            com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data::class.java,
            com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data::class.java,
            com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Data::class.java,
            com.zomato.ui.lib.organisms.snippets.viewpager.type5.ViewPagerSnippetType5Data::class.java,
            com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data::class.java
        )

        /** Types whose data class the app's curators name outside the convention. */
        private val OTHER_TYPES: Map<String, Class<*>> = mapOf(
            "v2_image_text_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data::class.java,
            "video_text_snippet_type_4" to com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType4::class.java,
            "section_header_type_1" to com.zomato.ui.lib.utils.rv.data.SectionHeaderData::class.java,
            // as the view cache's "v2_res_snippet_type_4" and layout v2_res_snippet_layout_type_8
            "v2_res_snippet_type_8" to com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8::class.java,
            // the same family without "v2_": package rescards.type1, layout layout_res_card_type_1
            "res_snippet_type_1" to com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1::class.java
        )

        /**
         * Group 1 is the prefix before "Snippet", matched lazily so the shortest prefix that lets
         * the rest match wins. Group 2 holds N from "DataTypeN" and group 3 holds N from
         * "TypeNData"; only one of them is ever set. A leading Z is dropped only when an uppercase
         * letter follows it, so ZV2ImageTextSnippetDataType16 gives prefix V2ImageText, while a
         * name starting with Z and a lowercase letter keeps its Z in the prefix.
         */
        private val NAME = Regex("(?:Z(?=[A-Z]))?(\\w+?)Snippet(?:DataType(\\d+)|Type(\\d+)Data)")

        /** The type string of a NAMED_TYPES class. */
        private fun typeOf(clazz: Class<*>): String {
            // matchEntire must cover the whole simple name. If a class added to NAMED_TYPES does
            // not fit NAME, it returns null and the !! throws while the companion initialises, so
            // no type at all gets registered. A group that took no part in the match destructures
            // to an empty string.
            val (prefix, dataTypeN, typeNData) = NAME.matchEntire(clazz.simpleName)!!.destructured
            // Puts an underscore before every uppercase letter except the first character,
            // lowercases the result and appends the number from whichever group matched. For
            // example, V3ImageTextSnippetDataType57 gives prefix V3ImageText, then V3_Image_Text,
            // then v3_image_text_snippet_type_57, and V2ImageTextSnippetType26Data takes 26 from
            // group 3. Only capitals split words, so MultiLineText becomes multi_line_text but
            // MultilineText becomes multiline_text. The package plays no part:
            // V2ImageTextSnippetDataType17 gives type_17 even though its package is v2type18.
            return prefix.replace(Regex("(?<!^)([A-Z])"), "_$1").lowercase() + "_snippet_type_" + dataTypeN.ifEmpty { typeNData }
        }

        /**
         * Runs once, when the class is initialised, before any deserializer can look a type up.
         * Two keys may share a class: VideoSnippetDataType4 is found under video_snippet_type_4
         * from its name and under video_text_snippet_type_4 from OTHER_TYPES.
         */
        init {
            // Registered in list order, so if two classes ever derived the same type string, the
            // one listed later would replace the earlier one.
            NAMED_TYPES.forEach { registerSnippetType(typeOf(it), it) }
            // Added after the named types, so an OTHER_TYPES key equal to a derived type string
            // would take precedence over the derived entry.
            registerSnippetTypes(OTHER_TYPES)
        }

        /**
         * Registers the data class used for a snippet type. A later registration for the same type
         * replaces the earlier one.
         */
        @JvmStatic
        fun registerSnippetType(type: String, clazz: Class<*>) {
            // A later call replaces the class that every deserializer uses from then on, including
            // the defaults set in the init block, because the map is shared across all subclasses
            // and instances.
            typeClassMap[type] = clazz
        }

        /**
         * Same replace-on-duplicate rule as registerSnippetType, applied to each entry of the
         * given map.
         */
        @JvmStatic
        fun registerSnippetTypes(types: Map<String, Class<*>>) {
            // putAll adds entries one by one, so a lookup on another thread may see some of the
            // new entries before the rest.
            typeClassMap.putAll(types)
        }

        /**
         * Null for a null type, which never reaches the map since a null key would throw, and for
         * any type never registered.
         */
        @JvmStatic
        fun getClassForType(type: String?): Class<*>? = type?.let { typeClassMap[it] }
    }

    /**
     * Each subclass reads its own envelope here; the base class supplies only the lookup and
     * parsing steps below.
     */
    abstract override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any?

    /**
     * Returns the type used to parse a type's body. Subclasses may override to add their own
     * types; the default reads the shared registry, then asks the provider's TypeResolver.
     */
    open fun getDataClass(type: String?): Type? {
        // With no type there is nothing to look up, so neither the registry nor the provider is
        // asked.
        if (type == null) return null
        // The registry wins: the provider's resolveType is asked only when no class is registered
        // for the type, and an unset provider gives null. The provider may return any Type, not
        // only a Class, and deserializeJson then skips the items check and parses with that Type
        // as it is.
        return getClassForType(type) ?: AtomicLibGlobals.provider?.resolveType(type, null)
    }

    /**
     * Parses the body of a typed object. The body is read from "data" first, then from the key
     * named after the type. Null is returned for a null/unknown type, a missing body, an unset
     * provider or a body that fails to parse.
     */
    open fun deserializeJson(jsonObject: JsonObject?, type: String?): Any? {
        // A missing object or a missing type ends parsing before any class lookup.
        if (jsonObject == null || type == null) return null
        // An unknown type gives null before the body is even read, so no Gson work is done for it.
        val clazz = getDataClass(type) ?: return null
        // "data" beats the type-named key even when both are present; the type-named key is read
        // only when "data" is absent.
        val body: JsonElement = jsonObject.get(DATA_KEY) ?: jsonObject.get(type) ?: return null
        // JsonObject.get returns JsonNull for a key set to null. So with type x and {"data": null,
        // "x": {...}}, the body is the JsonNull under "data", parsing stops here, and x is never
        // tried.
        if (body.isJsonNull) return null
        // For example, a class X with no items field in X or its superclasses and body
        // {"items":[...]} is parsed as SnippetItemListResponse of X. A field counts as items when
        // its SerializedName value or alternate is "items", or, when it has no SerializedName,
        // when its name is items. An annotated field named items with a different serialized name
        // does not count. A body that is not an object, or whose items is not an array, is parsed
        // as the class itself.
        return try {
            // A rail sends its snippets under "items": parsed as SnippetItemListResponse of the
            // type's class, unless that class has "items" of its own.
            val bodyType = if (clazz is Class<*> && body.isJsonObject && body.asJsonObject.get("items")?.isJsonArray == true &&
                generateSequence<Class<*>>(clazz) { it.superclass }.none { c -> c.declaredFields.any { f ->
                    f.getAnnotation(SerializedName::class.java)?.let { it.value == "items" || "items" in it.alternate } ?: (f.name == "items") } }
            ) `$Gson$Types`.newParameterizedTypeWithOwner(null, SnippetItemListResponse::class.java, clazz) else clazz
            // Parses straight from the JsonElement. With no provider, or a provider that returns
            // no Gson, the result is null and nothing is parsed.
            AtomicLibGlobals.provider?.getGson()?.fromJson<Any?>(body, bodyType)
        } catch (e: Exception) {
            // Exceptions from the items check or from Gson, such as a body whose shape does not
            // fit the class, come back as null, the same as a missing body. An Error is not caught
            // and still propagates.
            null
        }
    }
}
