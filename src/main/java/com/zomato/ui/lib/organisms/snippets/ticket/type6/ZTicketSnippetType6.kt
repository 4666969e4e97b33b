/*
 * Shows a TicketSnippetType6Data as a ticket card that recycler lists can rebind through setData.
 * The constructor inflates the layout, looks up the child views and attaches click handlers once.
 * Those handlers read snippetData when a click happens, so they always report the most recently
 * bound data. setData stores the data and then applies sizes, image, texts, button,
 * bottom-container visibility and separator. A click on the whole card reaches one listener
 * callback, and a click on the bottom container or its button reaches the other.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type6

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.atom.ZTicketBackground
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * The listener is not kept as a field; only the click lambdas set up in init capture it, so it
 * cannot be replaced after construction.
 */
class ZTicketSnippetType6 @JvmOverloads constructor(
	ctx: Context,
	set: AttributeSet? = null,
	defStyleAttr: Int = 0,
	defStyleRes: Int = 0,
	listener: ZTicketSnippetType6Listener? = null,
) : ConstraintLayout(ctx, set, defStyleAttr, defStyleRes),
	DataHolder<TicketSnippetType6Data> {
	/**
	 * Set by setData even when the new value is null, so clicks after a null bind pass null to the
	 * listener.
	 */
	var snippetData: TicketSnippetType6Data? = null

	private var ticketBackground: ZTicketBackground
	private var bottomButton: ZButton
	private var imageView: ZRoundedImageView
	private var titleView: StaticTextView
	private var subtitleView: StaticTextView
	private var bottomContainerTitleView: StaticTextView
	private var separator: ZSeparator
	private var bottomContainerView: View

	interface ZTicketSnippetType6Listener {
		fun onTicketSnippetType6Clicked(data: TicketSnippetType6Data?)
		fun onTicketSnippetType6BottomButtonClicked(data: TicketSnippetType6Data?)
	}

	init {
		inflate(context, R.layout.ticket_snippet_type_6, this)
		// The view starts at full width and wrap-content height, and setData compares its height
		// against this value.
		layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		ticketBackground = findViewById(R.id.ticket_bg)
		imageView = findViewById(R.id.image)
		bottomButton = findViewById(R.id.bottom_button)
		titleView = findViewById(R.id.title)
		subtitleView = findViewById(R.id.subtitle)
		bottomContainerTitleView = findViewById(R.id.bottom_container_title)
		separator = findViewById(R.id.separator)
		bottomContainerView = findViewById(R.id.bottom_container_view)

		setOnClickListener { listener?.onTicketSnippetType6Clicked(snippetData) }
		// The container and its button share the same tracking data and callback, so a click on
		// either one is handled the same way.
		AtomicViewUtils.setLazyTrackedClickListener(
            bottomContainerView,
            { snippetData?.bottomContainerData },
            { listener?.onTicketSnippetType6BottomButtonClicked(snippetData) }
        )
		AtomicViewUtils.setLazyTrackedClickListener(
			bottomButton,
			{snippetData?.bottomContainerData},
			{ listener?.onTicketSnippetType6BottomButtonClicked(snippetData) }
		)
	}

	override fun setData(data: TicketSnippetType6Data?) {
		snippetData = data
		// On null the child views keep whatever the previous bind put in them.
		if (data == null) return
		// Sizes and the scallop are only reapplied when the snippet height changes
		if (layoutParams.height != (snippetData?.maxSnippetHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT)) {
			// Reassigning layoutParams makes the view lay out again. For example, a fresh view has
			// height WRAP_CONTENT (-2); data with maxSnippetHeight 200 differs, so the height,
			// container height and scallop are all applied.
			layoutParams = layoutParams.apply { height = snippetData?.maxSnippetHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT }

			bottomContainerView.layoutParams = bottomContainerView.layoutParams.apply {
				height = snippetData?.maxBottomContainerHeight ?: 0
			}

			ticketBackground.setScallopPositionPercent(snippetData?.scallopPositionPercent ?: 70f)
		}

		// The image is loaded with the size24 dimension as its size reference.
		UiViewUtils.loadImageWithAspect(snippetData?.image, imageView, R.dimen.size24, null)

		ZButton.applyDataDefault(bottomButton, snippetData?.bottomContainerData?.button)

		// Style type 13 is used for all three texts; maxLines defaults to 1 for the title and 2
		// for the others when the data leaves it unset.
		StaticViewUtils.bindText(titleView, ZTextData.create(13, snippetData?.titleData, maxLines = snippetData?.titleData?.maxLines ?: 1))

		StaticViewUtils.bindText(subtitleView, ZTextData.create(13, snippetData?.subtitleData, maxLines = snippetData?.subtitleData?.maxLines ?: 2))

		StaticViewUtils.bindText(bottomContainerTitleView, ZTextData.create(13, snippetData?.bottomContainerData?.titleData, maxLines = snippetData?.bottomContainerData?.titleData?.maxLines ?: 2))

		// The container title and button are bound even when the container data is null, but the
		// whole container is then hidden.
		if (snippetData?.bottomContainerData != null)
			bottomContainerView.visibility = View.VISIBLE
		else
			bottomContainerView.visibility = View.GONE

		AtomicViewUtils.bindSeparator(separator, snippetData?.separator)
	}
}
