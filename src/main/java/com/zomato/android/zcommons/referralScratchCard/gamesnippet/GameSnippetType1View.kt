/*
 * Builds a two-board horizontal game snippet and animates an avatar across it. setData first fills
 * the image maps from the asset catalogue, then setupGameBoard places coin and lock views on the
 * scroll frame, then a looping avatar animation is added. The avatar either walks its path through
 * animatePath, which chains one ObjectAnimator per step via animateProperty, or jumps straight to
 * its end state when the end point cached in preferences matches this data. Board 2 items are
 * shifted right by the shared boardWidth, which is set from board 1's background before any
 * position is computed. Lock taps are sent to ActionListener; setupAnimationsInScratch then walks
 * the avatar to the lock and plays its unlock animation.
 */
package com.zomato.android.zcommons.referralScratchCard.gamesnippet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.google.android.exoplayer2.drm.i
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AssetPosition
import com.zomato.ui.atomiclib.data.GameBoardItem
import com.zomato.ui.atomiclib.data.GameSnippetType1Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Every lock tap goes to interaction; when it is null, taps do nothing.
 */
class GameSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ActionListener?
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<GameSnippetType1Data> {
    /**
     * Animator for the current path step; each step replaces it, and the chain continues through
     * its end listener.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Index into animationPath of the current step's start point; setData resets it to 0 before a
     * fresh walk.
     */
    private var currentIndex = 0
    /**
     * Start and end points of the current step; animateProperty reads nextPosition to find the
     * target.
     */
    private var currentPosition: AssetPosition? = null
    private var nextPosition: AssetPosition? = null
    /**
     * X and Y parts of the cached preferences entry, kept as strings and compared with
     * avatarEndX/avatarEndY through toString.
     */
    private var cachedX : String? = null
    private var cachedY : String? = null
    /**
     * Either boardWidth, when the cached entry starts with "2", or 0; it is added to the end X
     * when the end state is restored.
     */
    var avatarCachedOffset: Float = 0f
    /**
     * Main-looper handler for the delayed scroll; its pending posts are dropped on detach.
     */
    var uiHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Maps assetId to the view placed on the scroll frame, so coins can be hidden and locks
     * updated by id.
     */
    private val positionViews: LinkedHashMap<String?, View> =  LinkedHashMap()
    /**
     * These three maps are keyed by assetCatalogueId and hold the initial, intermediate and final
     * image of each asset; setData adds to them and never clears them, so entries from earlier
     * data stay when newer data omits them.
     */
    private val catalogueImages: LinkedHashMap<String?, ImageData> = LinkedHashMap()
    private val intermediateImages: LinkedHashMap<String?, ImageData> = LinkedHashMap()
    private val finalImages: LinkedHashMap<String?, ImageData> = LinkedHashMap()


    /**
     * Board ids of the first and last path points, parsed with toInt; a non-numeric id throws.
     */
    private var boardId : Int? = 0
    private var lastBoardId : Int? = 0
    /**
     * Avatar top-left in px: the path point's centre in dp, converted, minus half the avatar size.
     * Example: centreX 100dp at density 2 gives 200px, and with avatarWidth 60 the result is 170.
     */
    var avatarStartX: Int? = 0
    private var avatarStartY: Int? = 0
    var avatarEndX: Int? = 0
    private var avatarEndY: Int? = 0
    private var scrollFrame: FrameLayout? = null
    private var boardImage1: ZRoundedImageView? = null
    private var boardImage2: ZRoundedImageView? = null
    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    var gameScrollView: HorizontalScrollView? = null
    /** View holding a touch listener while the board waits for a lock click; the lock click clears it. */
    var touchView: View? = null


    /**
     * Inflates the layout into this view and binds the child views once; every later method reads
     * them through these fields.
     */
    init {
        inflate(context, R.layout.layout_game_snippet_type1, this)
        scrollFrame = findViewById(R.id.scroll_frame)
        boardImage1 = findViewById(R.id.bg_img)
        boardImage2 = findViewById(R.id.bg_img2)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        gameScrollView = findViewById(R.id.game_scroll_view)
    }

    interface ActionListener {
        fun onActionClick(data: ActionItemData?, position: View?)
    }

    companion object {

        /**
         * Pixel sizes are read once, when the companion object loads.
         */
        val avatarWidth = ResourceUtils.getDimensionPixelSize(R.dimen.avatar_width)
        val avatarHeight = ResourceUtils.getDimensionPixelSize(R.dimen.avatar_height)

        // Updated from the first board's background width once the boards are set up
        var boardWidth = ResourceUtils.getDimensionPixelSize(R.dimen.board_width)
        val sushiSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    }

    // Reads the cached "boardId-endX-endY" entry written after the last run
    private fun getCachedAvatarPosition(){

       // Runs only when an entry is stored under game_board_animation; otherwise cachedX, cachedY
       // and the offset keep their earlier values.
       if (BasePreferencesManager.getString("game_board_animation", "") != "")  {
           var lastPoint = BasePreferencesManager.getString("game_board_animation", "")

           // Example: the entry "2-340-120" starts with "2", so the offset becomes the current
           // boardWidth; setupGameBoard must run first so that boardWidth is up to date.
           avatarCachedOffset = if (lastPoint.take(1) == "2") boardWidth.toFloat() else 0f
           // With "2-340-120", the first '-' is at index 1 and the last is at index 5, so cachedX
           // is "340" and cachedY is "120". A negative X such as "1--20-5" still yields "-20".
           cachedX = lastPoint.substring(lastPoint.indexOf('-')+1, lastPoint.lastIndexOf('-'))
           cachedY = lastPoint.substring(lastPoint.lastIndexOf('-')+1)
        }

    }

    /**
     * Removes the views from the previous binding before placing new ones, so rebinding does not
     * stack duplicates.
     */
    private fun setupGameBoard(list: List<GameBoardItem>?) {
        positionViews.values.forEach { scrollFrame?.removeView(it) }
        positionViews.clear()

        // find takes the first item with that board id. Board 1 must be handled before the loop
        // below, because it resets boardWidth, which sets the board 2 offsets.
        list?.find { it.gameBoardId == "1" }?.run { boardImage1?.setImageData(catalogueImages[background?.assetCatalogueId])
            // Falls back to the board_width dimension when the catalogue image or its width is
            // missing.
            boardWidth = catalogueImages[background?.assetCatalogueId]?.width?.dpToPx() ?: ResourceUtils.getDimensionPixelSize(R.dimen.board_width)
            boardImage1?.let {
                UiViewUtils.updateSize(it, catalogueImages[background?.assetCatalogueId], catalogueImages[background?.assetCatalogueId]?.width?.dpToPx() ?: 0, catalogueImages[background?.assetCatalogueId]?.height?.dpToPx() ?: 0)
            } }

        list?.find { it.gameBoardId == "2" }?.run { boardImage2?.setImageData(catalogueImages[background?.assetCatalogueId])
            boardImage2?.let {
                UiViewUtils.updateSize(it, catalogueImages[background?.assetCatalogueId], catalogueImages[background?.assetCatalogueId]?.width?.dpToPx() ?: 0, catalogueImages[background?.assetCatalogueId]?.height?.dpToPx() ?: 0)
            }

        }

        // Places every asset position of every board; board 2 coordinates are shifted right by one
        // board width.
        list?.run { for (item in list) { val assetPosition = item.assetPosition
        val marginParamX = if (item.gameBoardId == "2") boardWidth else 0

        assetPosition?.run { forEach { position ->

            if(position.assetCatalogueId!= null) {
                // Coins use the shared image-or-animation layout with a static image; every other
                // catalogue id gets the lock layout.
                if(position.assetCatalogueId == "coin"){
                val layout = LayoutInflater.from(context)
                    .inflate(R.layout.layout_image_or_animation, null)

                layout.findViewById<ZRoundedImageView>(R.id.image)?.apply {
                    setRoundedImageData(catalogueImages[position.assetCatalogueId!!], null)
                    // Catalogue width and height are in dp and override the inflated layout
                    // params.
                    catalogueImages[position.assetCatalogueId!!]?.width?.run { layoutParams.width = dpToPx() }
                    catalogueImages[position.assetCatalogueId!!]?.height?.run { layoutParams.height = dpToPx() }

                }

                // The Lottie view is hidden so that only the coin image shows.
                val lottie = layout.findViewById<ZLottieAnimationView>(R.id.animation_view)?.apply {
                    visibility = GONE
                }

                scrollFrame?.addView(layout)

                // Centres the coin on its point. Example: on board 2 with boardWidth 1000, centreX
                // 50dp at density 2 is 100px, and with coin_width 40 the x is 1000 + 100 - 20 =
                // 1080.
                layout.x = marginParamX.toFloat() + (position.centerX?.let { it.dpToPx() - resources.getDimensionPixelOffset(R.dimen.coin_width) / 2 } ?: 0)
                layout.y = (position.centerY?.let { it.dpToPx() - resources.getDimensionPixelOffset(R.dimen.coin_height) / 2 } ?: 0).toFloat()
                positionViews[position.assetId] = layout

                } else {

                    // Only the listed ids use the normal lock width for horizontal centring; any
                    // other id uses special_lock. Vertical centring always uses normal_lock.
                    val dimensionRef = when(position.assetCatalogueId) {

                        "normal_scratch_card", "expired_scratch_card", "normal_lock", "normal_scratch_card_consumed", "normal_lock_unlocked" -> resources.getDimensionPixelOffset(R.dimen.normal_lock)
                        else -> resources.getDimensionPixelOffset(R.dimen.special_lock)
                    }


                    val layoutr = LayoutInflater.from(UiViewUtils.findActivity(context))
                        .inflate(R.layout.layout_game_snippet_normal_lock, null)

                    // Shows the lock's initial image; animateProperty and setupAnimationsInScratch
                    // later swap it to the final image.
                    val locks = layoutr.findViewById<ImageView>(R.id.normalLockImage)
                    locks.setImageData(catalogueImages[position.assetCatalogueId!!])

                    scrollFrame?.addView(layoutr)

                    layoutr.findViewById<ZTag>(R.id.lockNumberText).apply {
                        // The ZTag shows the position's tag data on top of the lock.
                        setTagData(position.tag)

                    }

                    layoutr.x = marginParamX + (position.centerX?.dpToPx()?.minus((dimensionRef)/2) ?: 0).toFloat()
                    layoutr.y = (position.centerY?.dpToPx()?.minus((resources.getDimensionPixelOffset(R.dimen.normal_lock)/2)) ?: 0).toFloat()
                    positionViews[position.assetId] = layoutr

                    // Passes the position's clickAction and the whole lock container, which
                    // setupAnimationsInScratch later unwraps to play the unlock.
                    locks.setOnClickListener {
                        interaction?.onActionClick(position.clickAction, layoutr)
                    }
                }
            }
        }
    }
}
        }

    }

    /**
     * Builds one animator that moves the avatar along the given property to the next point, then
     * updates the item at the step's start. The caller starts the animator.
     */
    fun animateProperty(
        property: String?,
        animateBack: Boolean,
        animation: ZLottieAnimationView?,
        item: String?
    ) {
        // Adds one board width to X moves only, when animateBack is set.
        val backOffset = if(animateBack && property == "translationX") boardWidth else 0
        // Half the avatar size, so the avatar's centre lands on the point.
        val avatarOffset = if (property == "translationX") avatarWidth /2 else avatarHeight / 2
        val pointOffset = if (property == "translationX") nextPosition?.centerX?.let { i.g(it) } else nextPosition?.centerY?.let { i.g(it) }
        // Target is pointOffset + backOffset - avatarOffset; if the next point or its coordinate
        // is missing, the target is 0.
        animator = ObjectAnimator.ofFloat(animation, property, (pointOffset?.let { it + backOffset - avatarOffset } ?: 0 ).toFloat())
        // Each step lasts one second.
        animator?.duration = 1000

        if (item != null) {
            // Ids starting with 'c' are treated as coins and hidden once the avatar leaves them;
            // any other id is handled as a lock.
            if(item.firstOrNull() == 'c') {
                positionViews[item]?.visibility = GONE
            }else {

                val lock = positionViews[item]?.findViewById<ZLottieAnimationView>(R.id.normalLockLottie)?.apply {
                    setAnimationFromUrl(intermediateImages["normal_lock"]?.animationData?.url)

                }

                // The final image is set now but stays hidden until the intermediate Lottie
                // animation ends.
                val polishedLock = positionViews[item]?.findViewById<ImageView>(R.id.normalLockImage)?.apply {
                    setImageData(finalImages["normal_lock"])
                    visibility = GONE
                }

                lock?.visibility = VISIBLE
                lock?.animate()?.start()

                lock?.addAnimatorListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {

                    }

                    // Swaps the animation for the final image once it finishes.
                    override fun onAnimationEnd(p0: Animator) {
                        polishedLock?.visibility = VISIBLE
                        lock?.visibility = GONE
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
            }
        }
    }

    /**
     * The scratch step of a lock tap (posted once the board has scrolled to the lock): the avatar
     * walks to [newPosition] (its centre on the lock), then the lock in [viewNormalLock] plays its
     * unlock animation and settles on its final image, and the board can be scrolled again.
     */
    fun setupAnimationsInScratch(newPosition: AssetPosition, viewNormalLock: kotlin.jvm.internal.Ref.ObjectRef<*>) {
        // If the element is not a View, no lock is found, and the elvis below re-enables scrolling
        // at once.
        val lockView = viewNormalLock.element as? View
        // The avatar is found through the tag that setData gives its container.
        val avatar = scrollFrame?.findViewWithTag<View>("avatar")?.findViewById<ZLottieAnimationView>(R.id.animation_view)
        // Uses the same centring and board 2 offset as setupGameBoard, so the avatar lands exactly
        // over the lock.
        val targetX = ((newPosition.centerX?.dpToPx() ?: 0) - avatarWidth / 2 + (if (newPosition.gameBoardId == "2") boardWidth else 0)).toFloat()
        val targetY = ((newPosition.centerY?.dpToPx() ?: 0) - avatarHeight / 2).toFloat()
        // Plays the intermediate unlock animation, then shows the final image.
        val unlock = Runnable {
            val lock = lockView?.findViewById<ZLottieAnimationView>(R.id.normalLockLottie)
            val finalLock = lockView?.findViewById<ImageView>(R.id.normalLockImage)
            lock?.setAnimationFromUrl(intermediateImages["normal_lock"]?.animationData?.url)
            lock?.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    finalLock?.setImageData(finalImages["normal_lock"])
                    finalLock?.visibility = VISIBLE
                    lock?.visibility = GONE
                    // Clearing the touch listener lets the board scroll again once the unlock
                    // finishes.
                    gameScrollView?.setOnTouchListener(null)
                }
            })
            finalLock?.visibility = GONE
            lock?.visibility = VISIBLE
            // If there is no Lottie view, the elvis clears the touch listener immediately, so the
            // board is not left blocked.
            lock?.playAnimation() ?: gameScrollView?.setOnTouchListener(null)
        }
        // If there is no avatar on the frame, the unlock runs without the walk.
        if (avatar == null) {
            unlock.run()
            return
        }
        // Sets absolute x and y over one second; the unlock runs on the UI thread when the walk
        // ends.
        avatar.animate().x(targetX).y(targetY).setDuration(1000L).withEndAction(unlock).start()
    }

    /**
     * Runs one path step per call and calls itself from the animator's end listener. A null, empty
     * or single-point path returns at once, because the limit size - 1 is at most 0.
     */
    fun animatePath(data: GameSnippetType1Data?, lottie: ZLottieAnimationView?) {
        if (currentIndex >= ((data?.animatingAsset?.animationPath?.size ?: 0) - 1)) return
        val animationPath = data?.animatingAsset?.animationPath

        currentPosition = animationPath?.let { ListUtils2.getItemOrNull(currentIndex, it) }
        nextPosition = animationPath?.let { ListUtils2.getItemOrNull(currentIndex + 1, it) }

        // animateBack is true unless the next X is at or right of the current X and boardId is not
        // 2. Example: current X 100 and next X 50 give animateBack true, so the target gains
        // boardWidth.
        val startXDiff = (nextPosition?.centerX ?: 0) >= (currentPosition?.centerX ?: 0)
        val animateBack = !(startXDiff && boardId.toString() != "2")
        // A missing next centreX counts as not equal, so X is animated. Each step moves along one
        // axis only, and X takes priority.
        val equalX = nextPosition?.centerX?.minus(currentPosition?.centerX ?: 0)?.equals(0) ?: false
        if (!equalX) {
            animateProperty("translationX", animateBack, lottie, currentPosition?.assetId)

        } else {
            val equalY = nextPosition?.centerY?.minus(currentPosition?.centerY ?: 0)?.equals(0) ?: false
            if (!equalY) {
                animateProperty("translationY", animateBack, lottie, currentPosition?.assetId)

            }
        }


        // Advancing currentIndex before recursing moves the next call on to the following step,
        // until the last index stops the chain.
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                ++currentIndex
                this@GameSnippetType1View.animatePath(data, lottie)
            }
        })
        animator?.start()
    }

    /**
     * Drops the pending scroll and the step listener, so no further steps chain after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiHandler.removeCallbacksAndMessages(null)
        animator?.removeAllListeners()

    }

    override fun setData(data: GameSnippetType1Data?) {

        // True for any path size other than 1, including a null path.
        val multipleSpin : Boolean = data?.animatingAsset?.animationPath?.size != 1
        val color = resolveColor(
            context,
            data?.bgColor
        )
        // rootView is the top of the hierarchy that contains this view, which is not necessarily
        // this view.
        if (color != null) {
            rootView.setBackgroundColor(color)
        } else {
            rootView.background = null
        }

        val title = data?.title
        val subtitle = data?.subtitle

        titleView?.setTextData(
            ZTextData.create(
                title = title,
                colorResId = R.color.sushi_white,
                typeface = 23
            )
        )
        var subtitleExists = false

        subtitle?.run { subtitleView?.setTextData(
            ZTextData.create(
                title = subtitle,
                colorResId = R.color.sushi_white,
                typeface = 23
            )
        )
            // The title gets the larger bottom padding only when a subtitle exists; subtitleExists
            // is set only if titleView is present.
            titleView?.run {
                setPaddingRelative(sushiSpacing, sushiSpacing, sushiSpacing, ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra))
                subtitleExists = true
            }
        }

        // Without a subtitle, the title gets even padding and the subtitle view is hidden.
        if(!subtitleExists) {
            titleView?.setPaddingRelative(sushiSpacing, sushiSpacing, sushiSpacing, sushiSpacing)
            subtitleView?.visibility = GONE
        }

        // Must run before setupGameBoard and the avatar setup, which read these maps. Items
        // without a catalogue id or image are skipped.
        data?.assetCatalogue.run { this?.let { list ->
            for (item in list) {
                item.asset?.initial.apply {
                    if (this != null && item.assetCatalogueId != null) {
                        catalogueImages[item.assetCatalogueId!!] = this
                    }

                }
                item.asset?.intermediate.apply {
                    if (this != null && item.assetCatalogueId != null) {
                        intermediateImages[item.assetCatalogueId!!] = this
                    }

                }
                item.asset?.final.apply {
                    if (this != null && item.assetCatalogueId != null)
                    finalImages[item.assetCatalogueId!!] = this
                }
            }
            }
        }

        // Order matters: setupGameBoard sets boardWidth, and getCachedAvatarPosition then uses it
        // for the cached offset.
        setupGameBoard(data?.gameBoards)
        getCachedAvatarPosition()


        val animationPath = data?.animatingAsset?.animationPath
        val totalPoints = animationPath?.size

        // Start and end are the first and last path points, converted the same way as the
        // avatarStartX field; a missing point gives 0.
        avatarStartX = animationPath?.let { ListUtils2.getItemOrNull(0, it) }?.centerX?.dpToPx()?.minus((avatarWidth/2)) ?: 0
        avatarStartY = animationPath?.let { ListUtils2.getItemOrNull(0, it) }?.centerY?.dpToPx()?.minus((avatarHeight/2)) ?: 0

        totalPoints?.run {
            avatarEndX = animationPath?.let { ListUtils2.getItemOrNull(this - 1, it) }?.centerX?.dpToPx()?.minus((avatarWidth / 2)) ?: 0
            avatarEndY = animationPath?.let { ListUtils2.getItemOrNull(this - 1, it) }?.centerY?.dpToPx()?.minus((avatarHeight / 2)) ?: 0
        }

        // toInt throws on a non-numeric board id.
        boardId = animationPath?.let { ListUtils2.getItemOrNull(0, it) }?.gameBoardId?.toInt()
        lastBoardId = animationPath?.let { ListUtils2.getItemOrNull(it.size - 1, it) }?.gameBoardId?.toInt()

        val initialBoardCatalogueId = data?.animatingAsset?.assetCatalogueId

        // Removes the previous avatar by its tag, so rebinding does not add a second one.
        scrollFrame?.removeView(scrollFrame?.findViewWithTag("avatar"))

        val layout = LayoutInflater.from(UiViewUtils.findActivity(context)).inflate(R.layout.layout_image_or_animation, null)

        // The avatar loops forever; its static image is hidden, and its animation URL comes from
        // the catalogue entry of the animating asset.
        val lottie = layout.findViewById<ZLottieAnimationView>(R.id.animation_view)?.apply {
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        val image = layout.findViewById<ZRoundedImageView>(R.id.image)?.apply {
            visibility = GONE
        }
        lottie?.setAnimationFromUrl(catalogueImages[initialBoardCatalogueId]?.animationData?.url)

        layout.tag = "avatar"
        scrollFrame?.addView(layout)

        lottie?.animate()?.start()

        // Written after the cache was read, so the check below compares against the previous run.
        // The entry is removed when the end X is negative and the path ends on board 1; otherwise
        // it becomes boardId-endX-endY, for example "1-340-120".
        if ((avatarEndX ?: 0) < 0  && lastBoardId.toString() == "1") BasePreferencesManager.remove("game_board_animation") else BasePreferencesManager.putString("game_board_animation", "$boardId-"+avatarEndX+"-$avatarEndY")

        // Scrolls one board width when the path ends left of its start, else 0, minus twice the
        // special lock plus the avatar width. Example: 1000 - (80 + 60) * 2 = 720.
        val scrollOffset = (avatarEndX ?: 0) < (avatarStartX ?: 0)
        val scroll = if (scrollOffset) boardWidth else 0
        val animatingSize = scroll.minus((resources.getDimensionPixelOffset(R.dimen.special_lock) + avatarWidth)*2)

        val boardOffset = if (boardId == 2) boardWidth else 0


        // Posted on the main looper with a 100 ms delay; onDetachedFromWindow removes it if still
        // pending.
        uiHandler.postDelayed({

            this@GameSnippetType1View.gameScrollView?.smoothScrollTo(
                animatingSize,
                0
            )

        }, 100L)

        // When the end matches the cache and the path has more than one point, the end state is
        // shown without animating: coins are hidden, locks show their final images, and the avatar
        // sits at the end.
        if(cachedX == avatarEndX.toString() && cachedY == avatarEndY.toString() && multipleSpin ) {
            animationPath?.forEach { posItem ->
                when {
                    posItem.assetId?.firstOrNull() == 'c' -> {
                        positionViews[posItem.assetId]?.visibility = GONE
                    }
                    posItem.assetId?.firstOrNull() == 'l' -> {
                       val finalLock = positionViews[posItem.assetId]?.findViewById<ImageView>(R.id.normalLockImage)
                        var normalLockAssetCatalogue : String? = null
                        // Finds the lock's catalogue id across all boards; the last match wins.
                        data?.gameBoards?.forEach { item->  item.assetPosition?.forEach { assetPos-> if (assetPos.assetId == posItem.assetId) normalLockAssetCatalogue = assetPos.assetCatalogueId } }
                        finalLock?.setImageData(finalImages[normalLockAssetCatalogue])
                        positionViews[posItem.assetId]?.visibility = VISIBLE
                        // Lock ids ending in '0' or '5' place the avatar one board width right of
                        // the end; other locks use the cached offset. Each lock overwrites the
                        // avatar position, so the last lock on the path decides.
                        if (posItem.assetId?.lastOrNull() == '0' || posItem.assetId?.lastOrNull() == '5') {
                            lottie?.x = avatarEndX?.toFloat()?.plus(boardWidth) ?: 0f
                            lottie?.y = avatarEndY?.toFloat() ?: 0f
                        }else  {
                            lottie?.x = ((avatarEndX ?: 0 ) + avatarCachedOffset)
                            lottie?.y = avatarEndY?.toFloat() ?: 0f
                        }
                    }
                }
            }



        } else {
            // Otherwise the walk starts from the first point, with the index reset.
            lottie?.x = (avatarStartX ?: 0).toFloat()
            lottie?.y = (avatarStartY ?: 0).toFloat()
            currentIndex = 0
            animatePath(data, lottie)
        }

    }
}
