/*
 * Holds the content of a ticket-style snippet: image, title, subtitle, bottom container, click
 * actions, colours and separator, each mapped by Gson from its JSON key. It also carries three
 * layout values with no serialized name, which ZTicketSnippetType6.setData reads to size the view
 * and place the ticket scallop.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.RadiusConfigHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SnippetItemMarker

/**
 * bgColor has no default, so every constructor call must pass it. maxSnippetHeight and
 * maxBottomContainerHeight start at Int.MIN_VALUE and are mutable, so they can be set after
 * parsing. A null scallopPositionPercent makes the view fall back to 70.
 */
data class TicketSnippetType6Data(
	@Expose
	@SerializedName("image")
	val image: ImageData? = null,
	@Expose
	@SerializedName("bottom_container")
	val bottomContainerData: BottomContainerData? = null,
	@Expose
	@SerializedName("click_action")
	override val clickAction: ActionItemData? = null,
	@Expose
	@SerializedName("secondary_click_actions")
	override val secondaryClickActions: List<ActionItemData>? = null,
	@Expose
	@SerializedName("bg_color")
	override var bgColor: ColorData?,
	@Expose
	@SerializedName("separator")
	val separator: SnippetConfigSeparator? = null,
	@Expose
	@SerializedName("border_color")
	val borderColor: ColorData? = null,

	@Expose
	@SerializedName("title")
	override val titleData: TextData? = null,
	@Expose
	@SerializedName("subtitle")
	override val subtitleData: TextData? = null,
	var maxSnippetHeight: Int = Int.MIN_VALUE,
	var maxBottomContainerHeight: Int = Int.MIN_VALUE,
	var scallopPositionPercent: Float? = null,
) : InteractiveBaseSnippetData(), UniversalRvData, SnippetItemMarker, BackgroundColorHolder, RadiusConfigHolder
