// Stand-in for the Weibo SDK's SsoHandler, a sign-in service not rebuilt here: it logs the
// result that a login hands back to the activity.
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;
import android.util.Log;

public class SsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.d("SsoHandler", "authorize result " + requestCode + " " + resultCode);
    }
}
