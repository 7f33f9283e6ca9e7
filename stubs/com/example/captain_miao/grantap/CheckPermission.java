// Stand-in for the grantap permission library (not served here): check() checks the permissions
// against the context's grants and tells the listener; it shows no dialogs.
package com.example.captain_miao.grantap;

import android.content.Context;
import android.content.pm.PackageManager;

import com.example.captain_miao.grantap.listeners.PermissionListener;

public class CheckPermission {

    private final Context context;
    private String[] permissions = new String[0];
    private PermissionListener listener;

    private CheckPermission(Context context) {
        this.context = context;
    }

    public static CheckPermission from(Context context) {
        return new CheckPermission(context);
    }

    public CheckPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public CheckPermission setRationaleConfirmText(String text) {
        return this;
    }

    public CheckPermission setDeniedMsg(String message) {
        return this;
    }

    public CheckPermission setGotoSettingButton(boolean show) {
        return this;
    }

    public CheckPermission setDeniedCloseButtonText(int textId) {
        return this;
    }

    public CheckPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void check() {
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                listener.permissionDenied();
                return;
            }
        }
        listener.permissionGranted();
    }
}
