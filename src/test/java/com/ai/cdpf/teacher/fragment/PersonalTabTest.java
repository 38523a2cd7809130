/*
 * Checks the personal tab fragment, hosted in a plain FragmentActivity, against a freshly prepared
 * server with teacher1 signed in. Each test first sets up the server, the chat client and the
 * signed-in user, then adds the fragment. It then taps rows through the tap helper and inspects
 * the intents the host activity was asked to start. The first test covers the user's name, the
 * avatar and the screens each row opens. The second covers logout: the token is dropped, chat is
 * signed out and login opens in a new task.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ai.cdpf.teacher.AboutActivity;
import com.ai.cdpf.teacher.MsgActivity;
import com.ai.cdpf.teacher.PersonalActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NOTES 8.4: the old Java personal tab (hosted by no activity, so attached to a plain FragmentActivity). */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    /**
     * Bare host activity; its Robolectric shadow records every intent the fragment starts.
     */
    private FragmentActivity activity;
    /**
     * Fragment under test, attached anew in each setUp.
     */
    private PersonalFragment tab;

    @Before
    public void setUp() throws Exception {
        // Server, chat client and sign-in are prepared before the fragment exists, so the fragment
        // sees this user when it builds its view.
        TestSupport.freshServer();
        // Clears chat login state left over from an earlier test, so isLoggedInBefore starts
        // false.
        EMClient.reset();
        TestSupport.signIn("teacher1", "123456");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new PersonalFragment();
        // commitNow attaches synchronously, so getView() is non-null as soon as setUp returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    /**
     * Clicks the view with the given id and returns the intent it started; fails if the click
     * started nothing.
     */
    private Intent tap(int id) {
        tab.getView().findViewById(id).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so consecutive taps
        // each see only their own start.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started by a tap on " + id, next != null);
        return next;
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() throws Exception {
        // The name shown comes from the account signed in as teacher1 in setUp.
        assertEquals("王丽华", ((TextView) tab.getView().findViewById(R.id.personal_name)).getText().toString());
        ImageView avatar = tab.getView().findViewById(R.id.personal_avatar);
        // The avatar loads asynchronously; it counts as loaded once its drawable is a
        // BitmapDrawable, with up to 10 s allowed.
        TestSupport.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable, 10000);
        assertEquals(PersonalActivity.class.getName(), tap(R.id.personal_baseMsg).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), tap(R.id.personal_about).getComponent().getClassName());
        assertEquals(MsgActivity.class.getName(), tap(R.id.personal_msg).getComponent().getClassName());
        // The join row starts an intent whose data URI is checked only by its prefix and suffix.
        String qq = tap(R.id.join_group).getData().toString();
        assertTrue(qq, qq.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(qq, qq.endsWith("qoCKakdm4EQ8IlOvUy8P2p10Ff-nhe4K"));
    }

    @Test
    public void logoutDropsTheTokenSignsOutOfChatAndOpensLoginInANewTask() throws Exception {
        // The callbacks are empty; login success is observed by polling isLoggedInBefore below
        // instead.
        EMClient.getInstance().login("T1001", "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        TestSupport.waitUntil(() -> EMClient.getInstance().isLoggedInBefore(), 5000);

        // Logout is the last tap, so the intent it returns is the login start.
        Intent login = tap(R.id.personal_logout);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking keeps just the two task flags, so extra flags on the intent don't fail the
        // check, while a missing one does.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Logout must have cleared the stored token as well as signing out of chat.
        assertNull(UserInfo.Companion.get().getToken());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }
}
