package com.melverex.professional.receiver;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.melverex.professional.config.PublicData;

/**
 * Baidu push's messages to the app. A message's custom content is the payload its push link opens
 * (SchemeActivity reads it back), so it is kept until the next message.
 */
public class PushReceiver extends PushMessageReceiver {

    /**
     * Each message overwrites the stored content, so only the latest payload is kept.
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        PublicData.getInstance().saveBaiduPushContent(customContentString);
    }
}
