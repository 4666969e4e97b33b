package com.zomato.ui.atomiclib.utils.video.toro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.utils.video.toro.CacheManager;
import com.zomato.ui.atomiclib.utils.video.toro.ItemSelector;
import com.zomato.ui.atomiclib.utils.video.toro.PlayerHost;
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A RecyclerView that plays the media of its rows. View holders that are PlayerHosts join while
 * attached; whenever scrolling settles (or refreshPlayers is called) the visible, playable hosts
 * are sorted by player order, the selector picks the ones to play, and every other playing host
 * is paused. Playback info is saved per player order (through the cache manager's key) so a host
 * that comes back can resume.
 */
public class Container extends RecyclerView {

    private final PlaybackDispatcher dispatcher = new PlaybackDispatcher();

    private final Map<Object, PlaybackInfo> playbackInfoCache = new HashMap<>();

    @NonNull
    private ItemSelector playerSelector = ItemSelector.DEFAULT;

    @Nullable
    private CacheManager cacheManager = null;

    /**
     * When set, a drag on the list pauses its videos until the scroll settles.
     */
    public boolean shouldStopVideosOnScroll = false;

    /**
     * When set, the list plays even when no active network is reported.
     */
    public boolean ignoreNoActiveNetworkState = false;

    public Container(@NonNull Context context) {
        super(context);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (dispatcher.handler == null) {
            dispatcher.handler = new Handler(Looper.getMainLooper(), dispatcher);
        }
    }

    /**
     * Every host is released and the pending plays dropped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dispatcher.handler != null) {
            dispatcher.handler.removeCallbacksAndMessages(null);
            dispatcher.handler = null;
        }
        for (PlayerHost player : new ArrayList<>(dispatcher.players)) {
            savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
            player.release();
        }
        dispatcher.players.clear();
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (!(holder instanceof PlayerHost)) return;
        PlayerHost player = (PlayerHost) holder;
        player.attachToContainer(this);
        player.restorePlaybackInfo(this, getPlaybackInfo(player.getPlayerOrder()));
        dispatcher.players.add(player);
        if (getScrollState() == SCROLL_STATE_IDLE) {
            post(this::refreshPlayers);
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (!(holder instanceof PlayerHost)) return;
        PlayerHost player = (PlayerHost) holder;
        if (dispatcher.players.remove(player)) {
            savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
            if (player.isPlaying()) dispatcher.pausePlayer(player);
            dispatcher.releasePlayer(player);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            refreshPlayers();
        } else if (state == SCROLL_STATE_DRAGGING && shouldStopVideosOnScroll) {
            pauseVideos();
        }
    }

    /**
     * Plays what the selector picks among the visible, playable hosts and pauses the rest.
     */
    public void refreshPlayers() {
        ArrayList<PlayerHost> candidates = new ArrayList<>();
        for (PlayerHost player : dispatcher.players) {
            if (Common.isPlayerVisible(player) && player.isReadyToPlay() && player.canPlay()) {
                candidates.add(player);
            }
        }
        Collections.sort(candidates, Common.playerOrderComparator);
        Collection<PlayerHost> selected = playerSelector.select(this, candidates);
        for (PlayerHost player : new ArrayList<>(dispatcher.players)) {
            if (!selected.contains(player) && player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                dispatcher.pausePlayer(player);
            }
        }
        for (PlayerHost player : selected) {
            if (!player.isPlaying()) {
                dispatcher.playWithDelay(player, 0);
            }
        }
    }

    /**
     * Called when the user presses play on one player: whatever the container is playing is
     * paused, so the pressed player plays alone.
     */
    public void onManualPlay() {
        pauseVideos();
    }

    /**
     * Plays what the selector picks among the visible players.
     */
    public void playVideos() {
        refreshPlayers();
    }

    /**
     * Pauses every playing player, keeping its playback position.
     */
    public void pauseVideos() {
        for (PlayerHost player : new ArrayList<>(dispatcher.players)) {
            if (player.isPlaying()) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                dispatcher.pausePlayer(player);
            }
        }
    }

    @NonNull
    public ItemSelector getPlayerSelector() {
        return playerSelector;
    }

    /**
     * A null selector plays nothing.
     */
    public void setPlayerSelector(@Nullable ItemSelector playerSelector) {
        this.playerSelector = playerSelector != null ? playerSelector : (container, items) -> Collections.emptyList();
        refreshPlayers();
    }

    @Nullable
    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public void setCacheManager(@Nullable CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Nullable
    private Object keyForOrder(int order) {
        return cacheManager != null ? cacheManager.getKeyForOrder(order) : Integer.valueOf(order);
    }

    /**
     * Saves info for the player of this order; a null info or key does nothing.
     */
    public void savePlaybackInfo(int order, @Nullable PlaybackInfo playbackInfo) {
        Object key = keyForOrder(order);
        if (key != null && playbackInfo != null) {
            playbackInfoCache.put(key, playbackInfo);
        }
    }

    /**
     * The saved info of the player of this order, or a fresh one.
     */
    @NonNull
    public PlaybackInfo getPlaybackInfo(int order) {
        Object key = keyForOrder(order);
        PlaybackInfo info = key != null ? playbackInfoCache.get(key) : null;
        return info != null ? info : new PlaybackInfo();
    }
}
