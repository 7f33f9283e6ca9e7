/*
 * Robolectric tests that drive MainActivity through its lifecycle with an ActivityController. They
 * cover switching between four tagged tab fragments, restoring state, handling push clicks, the
 * permission toast, leaving on a second back press, analytics logging, the update check, and
 * passing activity results to a pending Weibo login. The helpers build the activity with an
 * optional push payload in the XGPushManager.EXTRA_CUSTOM_CONTENT extra, start it, and drain the
 * main looper. Posted work, such as fragment transactions and UI-thread callbacks, runs only when
 * that looper is idled.
 */
package com.prinetix.www.activity;

import static com.prinetix.www.activity.MainActivity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;

import com.prinetix.www.R;
import com.prinetix.www.widget.RecommandShareDialog;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sun.net.httpserver.HttpServer;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A null pushContent stores a null extra, which the XGPushManager stub reads as no click at
     * all.
     */
    private static ActivityController<MainActivity> build(String pushContent) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, pushContent));
    }

    /**
     * Runs everything queued on the main looper, such as committed fragment transactions and
     * runOnUiThread posts from background threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() runs create, start, resume and the visible step; idling afterwards flushes whatever
     * those steps posted.
     */
    private static MainActivity start(ActivityController<MainActivity> controller) {
        controller.setup();
        idle();
        return controller.get();
    }

    /**
     * Clicks the tab view with the given id, then idles so its fragment transaction is applied
     * before the manager is returned.
     */
    private static FragmentManager checkTab(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return activity.getSupportFragmentManager();
    }

    /**
     * True only when a fragment with that tag exists and is not hidden; a missing tag counts as
     * not shown.
     */
    private static boolean shown(FragmentManager fragments, String tag) {
        return fragments.findFragmentByTag(tag) != null && !fragments.findFragmentByTag(tag).isHidden();
    }

    @Test
    public void startShowsRecommendTab() {
        FragmentManager fragments = start(build(null)).getSupportFragmentManager();
        // At the start only the recommend fragment exists; the other tabs add theirs when they are
        // clicked, as the next test counts.
        assertEquals(1, fragments.getFragments().size());
        assertEquals(R.id.content, fragments.findFragmentByTag(TAG_RECOMMNED).getId());
        assertTrue(shown(fragments, TAG_RECOMMNED));
    }

    @Test
    public void eachTabShowsOnlyItsFragmentCreatedOnce() {
        MainActivity activity = start(build(null));
        // The ids and tags are paired by index, and recommendation comes last so the test returns
        // to a fragment that already exists.
        int[] ids = {R.id.expression, R.id.jiefu, R.id.mine, R.id.recommendation};
        String[] tags = {TAG_EXPRESSION, TAG_JIEFU, TAG_MINE, TAG_RECOMMNED};
        for (int i = 0; i < ids.length; i++) {
            FragmentManager fragments = checkTab(activity, ids[i]);
            for (String tag : tags) {
                // The tag is the failure message; exactly the clicked tab's fragment may be
                // visible.
                assertEquals(tag, tag.equals(tags[i]), shown(fragments, tag));
            }
        }
        // Four fragments after visiting four tabs shows that no tab added a second copy.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void recreationKeepsTabWithoutDuplicates() {
        ActivityController<MainActivity> controller = build(null);
        checkTab(start(controller), R.id.jiefu);
        // recreate() saves state, destroys the activity and builds it again from the saved
        // fragments.
        controller.recreate();
        idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Two means the recommend fragment from the start plus the clicked jiefu one; a duplicate
        // added on recreation would raise the count.
        assertEquals(2, fragments.getFragments().size());
        assertTrue(shown(fragments, TAG_JIEFU));
        assertFalse(shown(fragments, TAG_RECOMMNED));
    }

    @Test
    public void pushClickOpensArticleOnceAndNewIntentIsRead() {
        ActivityController<MainActivity> controller = build("{\"type\":\"ARTICLE\",\"articleId\":\"42\"}");
        // An ARTICLE payload must start DetailActivity and carry its articleId through.
        Intent started = shadowOf(start(controller)).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getStringExtra("articleId"));
        // A second resume must not open the article again; the stub removes the extra once it has
        // been read.
        controller.pause().resume();
        idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // A new intent delivered while the activity is paused must be read on the next resume,
        // this time opening article 7.
        controller.pause().newIntent(build("{\"type\":\"ARTICLE\",\"articleId\":\"7\"}").getIntent()).resume();
        idle();
        assertEquals("7", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("articleId"));
    }

    @Test
    public void otherTypeOrBadJsonOpensNothing() {
        // A different type, a missing articleId and content that is not JSON must each start
        // nothing; the content is the failure message.
        for (String content : new String[]{"{\"type\":\"TOPIC\",\"articleId\":\"42\"}", "{\"type\":\"ARTICLE\"}", "not json"}) {
            assertNull(content, shadowOf(start(build(content))).getNextStartedActivity());
        }
    }

    @Test
    public void refusedPermissionShowsToast() {
        // With none of the three permissions granted, the stub check reports a denial and the
        // activity shows this toast.
        start(build(null));
        assertEquals("拒绝授权将无法使用表情分享功能。", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The grants are made on the application, so the next start passes the stub's check and
        // shows no toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_PHONE_STATE);
        start(build(null));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void secondBackPressFinishes() {
        MainActivity activity = start(build(null));
        // Clears any toasts shown during start, such as the permission toast, so the count covers
        // only the back presses.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // The second press comes well inside the exit interval after the first, so the activity
        // finishes instead of showing another toast.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeAndPauseAreTracked() {
        // setup() followed by pause() must log the page start and session resume, then the page
        // end and session pause, in that order; the joined lines are compared as one string.
        build(null).setup().pause();
        String events = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events += item.msg + ";";
        }
        assertEquals("page start MainActivity;session resume MainActivity;page end MainActivity;session pause MainActivity;", events);
    }

    @Test
    public void onlyNewerVersionOffersUpdate() throws Exception {
        // A one-element array lets the handler lambda read the code that each round sets.
        final String[] versionCode = new String[1];
        URI address = URI.create(RuntimeEnvironment.getApplication().getString(R.string.update_url));
        // The server binds to the host and port of the app's own update_url, so UpdateManager
        // reaches it without any change.
        HttpServer server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            byte[] body = ("{\"versionCode\":" + versionCode[0] + ",\"versionName\":\"1.3.1\",\"url\":\"x\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // A served versionCode of 30 must offer nothing and 31 must offer the update; with the
            // greater-than check, both hold only when the build's versionCode is 30.
            for (String code : new String[]{"30", "31"}) {
                versionCode[0] = code;
                start(build(null));
                // The check runs on its own thread, so this polls up to 60 times at 50 ms each,
                // about 3 s, idling each time so the dialog posted through runOnUiThread gets
                // shown; the round with 30 waits the full time.
                for (int i = 0; i < 60 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
                    Thread.sleep(50);
                    idle();
                }
                assertEquals(code, code.equals("31"), ShadowAlertDialog.getLatestAlertDialog() != null);
            }
            // The dialog message includes the versionName from the served JSON.
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.3.1"));
        } finally {
            // Stopping at once frees the port for later tests, even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void activityResultReachesPendingWeiboLogin() {
        MainActivity activity = start(build(null));
        final int[] received = new int[1];
        // Setting the private static field makes getSsoHandler return this handler, so the
        // activity sees a Weibo login in progress.
        ReflectionHelpers.setStaticField(RecommandShareDialog.class, "ssoHandler", new SsoHandler() {
            @Override
            public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
                received[0] = requestCode;
            }
        });
        // The activity is expected to pass this result on to the pending handler's
        // authorizeCallBack.
        activity.onActivityResult(32973, Activity.RESULT_OK, null);
        // The field is reset before the assertion so the static handler cannot leak into other
        // tests in the same JVM, even on failure.
        ReflectionHelpers.setStaticField(RecommandShareDialog.class, "ssoHandler", null);
        assertEquals(32973, received[0]);
    }
}
