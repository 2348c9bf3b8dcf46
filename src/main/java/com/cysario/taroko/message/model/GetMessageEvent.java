package com.cysario.taroko.message.model;

import android.content.Context;

/**
 * Posted on the RxBus when a push notification for a new message has been shown.
 */
public class GetMessageEvent {
    Context context;
    boolean hasNewMessage;

    public GetMessageEvent(Context context, boolean hasNewMessage) {
        this.context = context;
        this.hasNewMessage = hasNewMessage;
    }
}
