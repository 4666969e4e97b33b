/*
 * Packages a chat window, a message list and an animate flag as a Runnable, so inserting those
 * messages as bubbles can run later; run passes all three unchanged to ChatWindow.insertBubbles.
 */
package com.zomato.chatsdk.chatuikit.chatwindow;

import java.util.ArrayList;
import java.util.List;

public final class ChatWindowUpdateTask implements Runnable {
    public final ChatWindow chatWindow;
    public final List messages;
    public final boolean animate;

    public ChatWindowUpdateTask(ChatWindow chatWindow, ArrayList messages, boolean animate) {
        this.chatWindow = chatWindow;
        this.messages = messages;
        this.animate = animate;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChatWindow.insertBubbles(this.chatWindow, this.messages, this.animate);
    }
}
