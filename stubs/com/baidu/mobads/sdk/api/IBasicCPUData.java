// Stand-in for the Baidu mobads SDK's content item (com.baidu.mobads.sdk.api.IBasicCPUData), which no
// registry serves: the members the feed and NativeCPUView use. Items come only from NativeCPUManager's queue.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {
    // "news" for content, "ad" for an ad inside the content stream
    String getType();

    String getTitle();

    String getAuthor();

    String getUpdateTime();

    String getThumbUrl();

    void onImpression(View view);

    void handleClick(View view);
}
