/*
 * Shows a feed post row whose first subtitle can be swapped for an inline text editor, and
 * forwards layout taps, button taps and submitted comments to an optional listener. The binder
 * assigns the data field and then calls the bind methods. The focus, editor-action and click
 * handlers set up in init all read that field when an event fires, so they do nothing while it is
 * null. bindSubtitle1 enters editing mode by requesting focus, which triggers the focus handler;
 * an editor action or loss of focus returns the row to the read-only subtitle1.
 */
package com.zomato.reviewsFeed.feed.snippets.viewholder

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostComparable
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.ui.android.nitro.editText.ZTextInputEditText
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZTextData

class FeedSnippetType11ViewHolder(
    itemView: View,
    val listener: FeedSnippetType11Listener?
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Callbacks for this row; every call site in this class uses a safe call, so a null listener
     * silently drops the event.
     */
    interface FeedSnippetType11Listener {

        fun onFeedType11Clicked(actionItemData: ActionItemData, feedSnippetType11Data: Any?)
        fun onFeedType11LongPress(actionItemData: ActionItemData, feedSnippetType11Data: Any?)
        fun onFeedType11LayoutClicked(feedPost: FeedPostComparable)
        fun onCommentUpdated(postId: String, text: String, commentId: String)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val container: LinearLayout = itemView.findViewById(R.id.container)
    val editText: ZTextInputEditText = itemView.findViewById(R.id.editText)

    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle1: ZTextView = itemView.findViewById(R.id.subtitle1)
    val subtitle2: ZTextView = itemView.findViewById(R.id.subtitle2)

    val image: RoundedImageView = itemView.findViewById(R.id.image)
    val topLeftImage: RoundedImageView = itemView.findViewById(R.id.top_left_image)

    val tag: ZTag = itemView.findViewById(R.id.tag1)
    val button: ZButton = itemView.findViewById(R.id.button)

    val bottomContainer: ViewGroup = itemView.findViewById(R.id.bottom_container)
    val titleBottomContainer: ZTextView = itemView.findViewById(R.id.title_bottom_container)
    val imageBottomContainer: ZRoundedImageView =
        itemView.findViewById(R.id.image_bottom_container)
    val image2BottomContainer: ZRoundedImageView =
        itemView.findViewById(R.id.image_2_bottom_container)

    /**
     * Assigned by the binder before the bind methods run; the init handlers read it when an event
     * fires, not at construction.
     */
    var data: FeedSnippetType11Data? = null

    init {
        image.cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius_circular_user_image)

        //init edit text view
        editText.apply {
            // Below API 23 only the deprecated overload that takes a Context exists, so the style
            // is applied per platform version.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                @Suppress("DEPRECATION")
                setTextAppearance(context, R.style.BodySubtextText)
            } else {
                setTextAppearance(R.style.BodySubtextText)
            }
            // Gaining focus hides subtitle1, shows the button and preloads the current subtitle
            // text. Losing focus writes commentText back into the editor, then hides the editor
            // and shows subtitle1 again.
            setOnFocusChangeListener { _, hasFocus ->
                data?.let {
                    if (hasFocus) {
                        subtitle1.visibility = View.GONE
                        //show button
                        button.visibility = View.VISIBLE
                        //set text
                        editText.setText(it.subtitle1Data?.text)
                    } else {
                        //show comment view
                        editText.setText(it.commentText)
                        subtitle1.visibility = View.VISIBLE
                        editText.visibility = View.GONE
                    }
                }
            }
        }

        // Runs for any IME action whatever its id. It passes, in this order, the current editor
        // text, the post id through toString (a null id becomes the string "null") and the tag,
        // then returns the row to read-only.
        editText.setOnEditorActionListener { _, _, _ ->
            //notify click with comment text, post id, comment tag
            data?.let {
                listener?.onCommentUpdated(
                    editText.text.toString(),
                    it.postData?.postId.toString(),
                    it.tag
                )
            }
            subtitle1.visibility = View.VISIBLE
            editText.visibility = View.GONE
            // Returning false leaves the action unconsumed, so the system's default handling of it
            // still runs.
            false
        }

        container.setOnClickListener {
            data?.let { listener?.onFeedType11LayoutClicked(it) }
        }

    }

    /**
     * The text comes from the parameter, but the focus handler that requestFocus triggers reads
     * the data field, so that field should already hold the same item.
     */
    fun bindSubtitle1(data: FeedSnippetType11Data) {
        if (data.isEditing) {
            editText.visibility = View.VISIBLE
            subtitle1.visibility = View.GONE

            //set data
            editText.setText(
                if (data.subtitle1Data?.text.isNullOrEmpty()) {
                    ""
                } else {
                    data.subtitle1Data?.text
                }
            )

            //focus
            editText.requestFocus()

        } else {
            editText.visibility = View.GONE
            // On the read-only path the editor is hidden and subtitle1 is styled with type
            // constant 22 from subtitle1Data; the visibility of subtitle1 itself is left unchanged
            // here.
            subtitle1.setZTextData(
                ZTextData.create(
                    typeConstant = 22,
                    zTextData = data.subtitle1Data
                )
            )
        }
    }

    /**
     * Reads the data field rather than a parameter, so it does nothing until data is assigned. The
     * button click sends the clickAction together with the whole data item, and a button without a
     * clickAction does nothing when tapped.
     */
    fun bindSubtitle2AndButton() {
        data?.let {
            subtitle2.setTextData(ZTextData.create(data = it.subtitle2Data))

            ZButton.setButtonData(button, it.buttonData)
            button.setOnClickListener { _ ->
                it.buttonData?.clickAction?.let { action -> listener?.onFeedType11Clicked(action, it) }
            }
        }
    }

    /**
     * Loads data into the given view, then sets the corner radius of imageBottomContainer from the
     * image type: CIRCLE gives the circular user-image radius, and any other or null type gives
     * the femto spacing.
     */
    fun bindImage(image: ZRoundedImageView?, data: ImageData?) {
        image.setImageData(data, null)
        if (data?.type != null && data?.type == ImageType.CIRCLE) {
            imageBottomContainer.cornerRadius = ResourceUtils.getDimension(R.dimen.corner_radius_circular_user_image)
        } else {
            imageBottomContainer.cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
        }
    }

}
