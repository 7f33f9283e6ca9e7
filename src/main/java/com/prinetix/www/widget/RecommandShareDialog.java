package com.prinetix.www.widget;

import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * The share dialog. A pending Weibo login leaves its SsoHandler here; null when none is pending.
 */
public class RecommandShareDialog {

    private static SsoHandler ssoHandler;

    public static SsoHandler getSsoHandler() {
        return ssoHandler;
    }
}
