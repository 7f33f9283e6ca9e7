package com.prinetix.www.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.orhanobut.logger.Logger;
import com.prinetix.www.BuildConfig;
import com.prinetix.www.R;

import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

public class UpdateManager {

    /**
     * Reads the version file at R.string.update_url off the main thread: JSON with versionCode,
     * versionName and url, where the new version downloads from. Only a versionCode above this
     * build's offers the update; a file that can't be read or isn't JSON is only logged.
     */
    public static void update(final Activity activity) {
        final String updateUrl = activity.getString(R.string.update_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject json = new JSONObject(new Scanner(new URL(updateUrl).openStream(), "UTF-8").useDelimiter("\\A").next());
                    if (json.getInt("versionCode") > BuildConfig.VERSION_CODE) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(activity)
                                        .setMessage("发现新版本 " + json.optString("versionName") + "，是否更新？")
                                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url"))));
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel, null)
                                        .show();
                            }
                        });
                    }
                } catch (Exception e) {
                    Logger.d("update check failed: %s", e);
                }
            }
        }).start();
    }
}
