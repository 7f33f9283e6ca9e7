// Stand-in for the grantap permission library's annotation (not served here).
package com.example.captain_miao.grantap.annotation;

public @interface PermissionDenied {
}
