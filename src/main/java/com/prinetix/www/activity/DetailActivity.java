package com.prinetix.www.activity;

import android.app.Activity;

/**
 * The article screen. A push notification click opens it with the extra "articleId".
 */
public class DetailActivity extends Activity {
}
