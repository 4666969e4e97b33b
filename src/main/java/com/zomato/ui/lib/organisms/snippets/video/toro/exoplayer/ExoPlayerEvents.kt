package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import com.google.android.exoplayer2.Player

/**
 * The player events a video helper forwards to its listeners; every callback has an empty default.
 */
interface ExoPlayerEvents : Player.Listener
