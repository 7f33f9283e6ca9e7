package com.prinetix.lib.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

/**
 * onCreate builds the screen in this order: setContentView(), findViews(), setListener(),
 * updateUI(). Clicks handed to this listener reach onViewClick(View).
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    // A second back press within this many milliseconds of the first leaves.
    private static final long EXIT_INTERVAL = 2000;

    private long lastBackPressedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        findViews();
        setListener();
        updateUI();
    }

    protected abstract void setContentView();

    protected abstract void findViews();

    protected abstract void setListener();

    protected abstract void updateUI();

    protected abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    protected void doubleClickExitApp() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressedTime > EXIT_INTERVAL) {
            lastBackPressedTime = now;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }
}
