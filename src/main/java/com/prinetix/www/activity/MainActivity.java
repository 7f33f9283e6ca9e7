/*
 * Hosts four bottom-tab fragments in one container and switches among them by hiding every
 * fragment it holds, then showing or lazily adding the chosen one in a single transaction. The
 * selected tab index is the shared state: onCreate restores it and re-finds the fragments by tag
 * after recreation, onCheckedChanged updates it from the radio group, and onSaveInstanceState
 * writes it back. onResume reads a push-notification click and, when its custom JSON names an
 * article, posts the id to RedictHandler, which opens DetailActivity. On creation it also requests
 * storage, settings and phone-state permissions.
 */
package com.prinetix.www.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.prinetix.lib.activity.BaseActivity;
import com.prinetix.www.R;
import com.prinetix.www.fragment.ExpressionFragment;
import com.prinetix.www.fragment.MineFragment;
import com.prinetix.www.fragment.RecommendationFragmentNew;
import com.prinetix.www.home.JieFuFragment;
import com.prinetix.www.utils.UpdateManager;
import com.prinetix.www.widget.RecommandShareDialog;
import com.example.captain_miao.grantap.CheckPermission;
import com.example.captain_miao.grantap.annotation.PermissionDenied;
import com.example.captain_miao.grantap.annotation.PermissionGranted;
import com.example.captain_miao.grantap.listeners.PermissionListener;
import com.orhanobut.logger.Logger;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Bundle key under which onSaveInstanceState stores currentIndex and onCreate reads it back.
     */
    public static final String KEY_SAVE_INDEX = "selectedIndex";

    /**
     * Fragment tags given on add; onCreate uses the same tags to find the restored fragments, so
     * each tag here must match the one used in its add call.
     */
    public static final String TAG_RECOMMNED = "RECOMMEND";

    public static final String TAG_EXPRESSION = "EXPRESSION";

    public static final String TAG_JIEFU = "JIEFU";

    public static final String TAG_MINE = "MINE";

    /**
     * Tab indices understood by setSelectedFragment; a value outside 1 to 4 selects nothing.
     */
    public static final int INDEX_RECOMMEND = 1;

    public static final int INDEX_EXPRESSION = 2;

    public static final int INDEX_JIEFU = 3;

    public static final int INDEX_MINE = 4;
    /**
     * Selected tab; starts at the recommendation tab and survives recreation through
     * KEY_SAVE_INDEX.
     */
    private int currentIndex = INDEX_RECOMMEND;

    RadioGroup bottomMenu;

    /**
     * Each fragment field stays null until its tab is first shown or onCreate finds it by tag;
     * hideAllFragmengts skips null fields.
     */
    RecommendationFragmentNew recommendationFragment;

    ExpressionFragment expressionFragment;

    JieFuFragment jieFuFragment;

    MineFragment mineFragment;

    FragmentManager fragmentManager;

    /**
     * Each permission array holds one entry, and requestPermissions passes only element 0 of each.
     */
    String[] settingsPermission = new String[]{Manifest.permission.WRITE_SETTINGS};

    String[] sdcardPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    String[] readPhonePermission = new String[]{Manifest.permission.READ_PHONE_STATE};

    /**
     * Message what-code that RedictHandler turns into a DetailActivity launch.
     */
    private final static int REDICT_TO_DETAIL_ACTIVITY = 1;
    /**
     * Holds the activity only through a WeakReference, so a message still queued after the
     * activity is collected is dropped instead of starting DetailActivity.
     */
    private final RedictHandler handler = new RedictHandler(MainActivity.this);

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already re-added the old fragments; reattaching
        // the fields by tag keeps the show methods from adding a second copy of a tab.
        if (saveInstanceState != null) {
            currentIndex = saveInstanceState.getInt(KEY_SAVE_INDEX, INDEX_RECOMMEND);
            recommendationFragment = (RecommendationFragmentNew) fragmentManager.findFragmentByTag(TAG_RECOMMNED);
            expressionFragment = (ExpressionFragment) fragmentManager.findFragmentByTag(TAG_EXPRESSION);
            jieFuFragment = (JieFuFragment) fragmentManager.findFragmentByTag(TAG_JIEFU);
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(TAG_MINE);
        }

        // Shows the restored tab, or the recommendation tab on a fresh start.
        setSelectedFragment(currentIndex);
        requestPermissions();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void findViews() {
        bottomMenu = findViewById(R.id.bottomMenu);
        bottomMenu.setOnCheckedChangeListener(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void updateUI() {
        UpdateManager.update(this);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page tracking pairs this onPageEnd with the onPageStart in onResume under the same
        // simple class name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Returns the notification click that opened this activity, or null when there is none.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            Logger.d("TPush %s", click.toString());
            String customContent = click.getCustomContent();
            if (!TextUtils.isEmpty(customContent)) {
                Logger.d("TPush %s", customContent);
                try {
                    JSONObject json = new JSONObject(customContent);
                    // Only type ARTICLE is acted on; a missing type or articleId throws
                    // JSONException, which is caught and printed, so a bad payload never breaks
                    // onResume. Example: {"type":"ARTICLE","articleId":"42"} sends message what=1
                    // with obj "42".
                    if (json.getString("type").equals("ARTICLE")) {
                        String articleId = json.getString("articleId");
                        // The jump goes through the handler's queue rather than a direct
                        // startActivity, so it runs after onResume has returned.
                        Message msg = handler.obtainMessage(REDICT_TO_DETAIL_ACTIVITY, articleId);
                        msg.sendToTarget();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_SAVE_INDEX, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id leaves currentIndex as it was and shows the current tab again.
        switch (checkedId) {
            // An unknown id leaves currentIndex as it was and shows the current tab again.
            case R.id.recommendation:
                Logger.d("bottom-->1");
                currentIndex = INDEX_RECOMMEND;
                break;
            case R.id.expression:
                Logger.d("bottom-->2");
                currentIndex = INDEX_EXPRESSION;
                break;
            case R.id.jiefu:
                currentIndex = INDEX_JIEFU;
                break;
            case R.id.mine:
                Logger.d("bottom-->3");
                currentIndex = INDEX_MINE;
                break;
        }
        setSelectedFragment(currentIndex);
    }

    /**
     * Dispatches to one of the four show methods; any other index leaves the screen unchanged.
     */
    private void setSelectedFragment(int index) {
        switch (index) {
            case INDEX_RECOMMEND:
                showRecommendFragment();
                break;
            case INDEX_EXPRESSION:
                showExpressionFragment();
                break;
            case INDEX_JIEFU:
                showJieFuFragment();
                break;
            case INDEX_MINE:
                showMineFragment();
                break;
        }
    }

    /**
     * Queues a hide for every fragment already created, including the one about to be shown; the
     * show queued later in the same transaction makes that one visible again.
     */
    private void hideAllFragmengts(FragmentTransaction transaction) {
        if (recommendationFragment != null) {
            transaction.hide(recommendationFragment);
        }
        if (expressionFragment != null) {
            transaction.hide(expressionFragment);
        }
        if (jieFuFragment != null) {
            transaction.hide(jieFuFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Each show method follows these steps: hide all, then on first use add the fragment to
     * R.id.content under its tag, otherwise show the existing instance. commitAllowingStateLoss
     * does not throw when called after state has been saved, but such a change can be lost if the
     * activity is then restored.
     */
    private void showRecommendFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragmengts(transaction);
        if (recommendationFragment == null) {
            recommendationFragment = new RecommendationFragmentNew();
            transaction.add(R.id.content, recommendationFragment, TAG_RECOMMNED);
        } else {
            transaction.show(recommendationFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void showExpressionFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragmengts(transaction);
        if (expressionFragment == null) {
            expressionFragment = new ExpressionFragment();
            transaction.add(R.id.content, expressionFragment, TAG_EXPRESSION);
        } else {
            transaction.show(expressionFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void showJieFuFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragmengts(transaction);
        if (jieFuFragment == null) {
            jieFuFragment = new JieFuFragment();
            transaction.add(R.id.content, jieFuFragment, TAG_JIEFU);
        } else {
            transaction.show(jieFuFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    private void showMineFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragmengts(transaction);
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            transaction.add(R.id.content, mineFragment, TAG_MINE);
        } else {
            transaction.show(mineFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back is handed to doubleClickExitApp instead of the default back handling.
        doubleClickExitApp();
    }

    /**
     * These annotated methods do nothing; denial handling lives in the PermissionListener built in
     * requestPermissions.
     */
    @PermissionGranted
    public void permissionGranted() {
    }

    @PermissionDenied
    public void permissionDenied() {
    }

    private void requestPermissions() {
        // Requests all three permissions in one check; on denial the dialog shows the denied
        // message with a button that leads to the app settings, and the listener shows a toast.
        CheckPermission.from(this)
                .setPermissions(sdcardPermission[0], settingsPermission[0], readPhonePermission[0])
                .setRationaleConfirmText("申请权限")
                .setDeniedMsg("在 设置->应用->GIF表情->权限 中开启存储空间等权限，以正常使用表情功能。拒绝授权将无法使用表情分享功能。")
                .setGotoSettingButton(true)
                .setDeniedCloseButtonText(R.string.cancel)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void permissionGranted() {

                    }

                    @Override
                    public void permissionDenied() {
                        Toast.makeText(MainActivity.this, "拒绝授权将无法使用表情分享功能。", Toast.LENGTH_SHORT).show();
                    }
                })
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the SSO handler held by RecommandShareDialog, when one exists, so
        // that handler can finish its authorization.
        if (RecommandShareDialog.getSsoHandler() != null) {
            RecommandShareDialog.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Static nested class, so it holds no implicit reference to the activity; only the
     * WeakReference below links them.
     */
    static class RedictHandler extends Handler {
        WeakReference<MainActivity> reference = null;

        public RedictHandler(MainActivity activity) {
            this.reference = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected, in which case the message is ignored.
            MainActivity mainActivity = reference.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    case REDICT_TO_DETAIL_ACTIVITY:
                        // obj is the article id string posted from onResume.
                        String articleId = (String) msg.obj;
                        Intent intent = new Intent(mainActivity, DetailActivity.class);
                        intent.putExtra("articleId", articleId);
                        mainActivity.startActivity(intent);
                        break;
                }
            }
        }
    }
}
