// Stand-in for the XG push SDK's XGPushManager (not served here). A notification click reaches
// the app as the activity's intent carrying the click's custom content in the string extra
// EXTRA_CUSTOM_CONTENT.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Intent;

public class XGPushManager {

    public static final String EXTRA_CUSTOM_CONTENT = "com.tencent.android.tpush.customContent";

    // The click that the activity's intent carries, or null; removed as read, so handed out once.
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (customContent == null) {
            return null;
        }
        intent.removeExtra(EXTRA_CUSTOM_CONTENT);
        return new XGPushClickedResult(customContent);
    }

    // The push service is not here to be told.
    public static void onActivityStoped(Activity activity) {
    }
}
