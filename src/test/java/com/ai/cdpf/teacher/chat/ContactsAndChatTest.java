/*
 * Runs the class group screen and ChatActivity under Robolectric against a freshly reset server
 * and a reset EMClient, with teacher1 signed in to the app. Contact rows are read by asking the
 * adapter for each row view. Chats are driven through the input box and send button, and messages
 * are checked both on screen and in the EMClient conversation they were stored in. IM sign-in is
 * separate from app sign-in: tests that need to send call imLogin first, and the two-account test
 * logs out and in again to see each side. The last test corrupts the server's class list to reach
 * the load-failure path.
 */
package com.ai.cdpf.teacher.chat;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.chat.ui.ChatActivity;
import com.ai.cdpf.teacher.chat.ui.MainActivity;
import com.ai.cdpf.teacher.view.SideBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NOTES 9: the class group screen (chat.ui.MainActivity with ContactFragment), contacts, groups and chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndChatTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // EMClient is reset before app sign-in; the tests rely on starting signed out of IM with
        // no stored conversations, since the first send in the two-account test is expected to
        // fail.
        server = TestSupport.freshServer();
        EMClient.reset();
        TestSupport.signIn("teacher1", "123456");
    }

    /**
     * Builds each row through getView with no recycled view, so rows are read even if the list
     * never laid them out. A visible letter header is prefixed with a space, for example "C name"
     * for the first contact under C; a later row under the same letter gives just "name".
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView letter = row.findViewById(R.id.contact_item_letter);
            String name = ((TextView) row.findViewById(R.id.contact_item_name)).getText().toString();
            out.add(letter.getVisibility() == View.VISIBLE ? letter.getText() + " " + name : name);
        }
        return out;
    }

    /**
     * The callback ignores the outcome; success is detected by polling isLoggedInBefore for up to
     * five seconds, so a failed login surfaces as a timeout assertion.
     */
    private static void imLogin(String user) throws Exception {
        EMClient.getInstance().login(user, "123456", new EMCallBack() {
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
    }

    private MainActivity openClassGroup() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The tests pass chatType 1 for one-to-one chats and 2 for groups, the value a group tap puts
     * in its intent.
     */
    private static Intent chatWith(String userId, int chatType) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", userId).putExtra("chatType", chatType);
    }

    /** Opens the chat, sends text through it unless null, and returns its rows. */
    private static List<String> chat(Intent intent, String text) {
        // Each call builds a new activity, so the returned rows show the stored conversation so
        // far, not only this call's send.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        if (text != null) {
            ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
            chat.findViewById(R.id.chat_send).performClick();
        }
        ListAdapter lines = ((ListView) chat.findViewById(R.id.chat_listView)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lines.getCount(); i++) {
            // Each adapter item is already a formatted line: 我： plus the text for own messages, or
            // the sender id plus ： for received ones.
            out.add((String) lines.getItem(i));
        }
        return out;
    }

    /**
     * The contact list fills only after a network reply, so this waits up to ten seconds for a
     * non-empty adapter.
     */
    private static ListView contacts(MainActivity screen) throws Exception {
        ListView list = screen.findViewById(R.id.contact_listView);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000);
        return list;
    }

    @Test
    public void contactsAreSortedTeachersFirstThenByPinyinLetterAndTapOpensTheChat() throws Exception {
        MainActivity screen = openClassGroup();
        // The screen is titled 通讯录 (contacts).
        assertEquals("通讯录", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        ListView list = contacts(screen);
        // The one teacher comes first under the @ header, then parents grouped by initial letter;
        // only the first row of each letter shows its header.
        assertEquals(Arrays.asList(
                "@ 陈晓明",
                "C 陈静(陈思彤家长)",
                "L 林芳(张子涵家长)",
                "刘洋(刘一鸣家长)",
                "S 孙丽(赵雨桐家长)",
                "W 王强(王梓萱家长)",
                "Y 杨帆(杨俊熙家长)",
                "Z 张伟(张子涵家长)",
                "周敏(李浩然家长)"), rows(list));

        // a parent: chat by phone number, titled with the child's name; a teacher: by id and name
        list.performItemClick(null, 7, 7);
        // Position 7 is the first row under Z in the list above.
        Intent parent = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), parent.getComponent().getClassName());
        assertEquals("13900001111", parent.getStringExtra("userId"));
        assertEquals("张子涵", parent.getStringExtra("name"));
        // With no chatType extra the chat is one-to-one, as the Chat type of the stored message
        // below confirms.
        assertFalse(parent.hasExtra("chatType"));
        // IM sign-in happens after the tap and before ChatActivity is built, because sending needs
        // an IM session.
        imLogin("T1001");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, parent).setup().get();
        assertEquals("张子涵", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());
        ((EditText) chat.findViewById(R.id.chat_input)).setText("子涵今天表现很好");
        chat.findViewById(R.id.chat_send).performClick();
        // opened again, the chat with that parent shows the conversation so far
        ListView lines = Robolectric.buildActivity(ChatActivity.class, parent).setup().get().findViewById(R.id.chat_listView);
        assertEquals("我：子涵今天表现很好", lines.getAdapter().getItem(0));
        // The conversation is keyed by the phone number that served as userId.
        assertEquals(EMMessage.ChatType.Chat, EMClient.getInstance().chatManager()
                .getConversation("13900001111", EMConversation.EMConversationType.Chat, false).getAllMessages().get(0).getChatType());
        // Position 0 is the teacher row, which starts a chat by teacher id instead of phone
        // number.
        list.performItemClick(null, 0, 0);
        Intent teacher = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("T1002", teacher.getStringExtra("userId"));
        assertEquals("陈晓明", teacher.getStringExtra("name"));
    }

    @Test
    public void sideBarLetterJumpsToItsFirstContact() throws Exception {
        MainActivity screen = openClassGroup();
        ListView list = contacts(screen);
        // Idles once more so layout has run and the side bar has a real height.
        ShadowLooper.idleMainLooper();
        SideBar bar = screen.findViewById(R.id.contact_sidebar);
        assertTrue(bar.getHeight() > 0);
        // The bar reaches the bottom of its parent, so the letter cells span the full height used
        // in the calculation below.
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
        int w = Arrays.asList(SideBar.LETTERS).indexOf("W");
        // Touch y is the centre of the W cell, (index + 0.5) × height / letter count; for example,
        // index 3 of 10 letters on a 200-pixel bar gives 3.5 × 20 = 70.
        float y = (w + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN shows the letter in the contact_dialog overlay and asks the list to jump to
        // that letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        TextView dialog = screen.findViewById(R.id.contact_dialog);
        assertEquals("W", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        ShadowLooper.idleMainLooper();
        // The first W contact is row 5 of the sorted list, so the list must have scrolled off row
        // 0 and row 5 must now be on screen.
        assertTrue("first visible " + list.getFirstVisiblePosition(), list.getFirstVisiblePosition() > 0);
        assertTrue(list.getFirstVisiblePosition() <= 5 && 5 <= list.getLastVisiblePosition());
        // ACTION_UP hides the overlay as INVISIBLE, not GONE.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }

    @Test
    public void theDataGroupsOfTheTeacherOpenAGroupChatWhereASentMessageAppears() throws Exception {
        // Signs in to IM first, because this test sends a message without signing in again.
        imLogin("T1001");
        MainActivity screen = openClassGroup();
        // The group toggle shows group_block and hides people_block.
        screen.findViewById(R.id.contact_group_r).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.group_block).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.people_block).getVisibility());
        ListView groups = screen.findViewById(R.id.group_list);
        // The two groups are asserted right after the click with no waiting, so their data must
        // already be in place.
        assertEquals(2, groups.getAdapter().getCount());
        assertEquals("大一班家长群", ((TextView) groups.getAdapter().getView(0, null, groups)
                .findViewById(R.id.group_item_name)).getText().toString());
        assertEquals("中二班家长群", ((TextView) groups.getAdapter().getView(1, null, groups)
                .findViewById(R.id.group_item_name)).getText().toString());

        groups.performItemClick(null, 0, 0);
        // peek leaves the intent queued, so nextStarted can still take it and build the chat from
        // it.
        Intent next = Shadows.shadowOf(screen).peekNextStartedActivity();
        assertEquals("G2001", next.getStringExtra("userId"));
        // chatType 2 marks a group chat; the message is later found in a GroupChat conversation.
        assertEquals(2, next.getIntExtra("chatType", 0));
        ChatActivity chat = TestSupport.nextStarted(screen, ChatActivity.class);
        assertEquals("大一班家长群", ((TextView) chat.findViewById(R.id.chat_title)).getText().toString());

        ((EditText) chat.findViewById(R.id.chat_input)).setText("明天记得带作业本");
        chat.findViewById(R.id.chat_send).performClick();
        ListView lines = chat.findViewById(R.id.chat_listView);
        assertEquals(1, lines.getAdapter().getCount());
        assertEquals("我：明天记得带作业本", lines.getAdapter().getItem(0));
        // A successful send clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.chat_input)).getText().toString());
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation("G2001", EMConversation.EMConversationType.GroupChat, false);
        EMMessage sent = conversation.getAllMessages().get(0);
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals("明天记得带作业本", ((EMTextMessageBody) sent.getBody()).getMessage());
    }

    @Test
    public void aMessageReachesTheOtherTeacherAndTheGroupAsReceivedFromItsSender() throws Exception {
        Intent toB = chatWith("T1002", 1);
        // signed out of IM, sending fails and keeps nothing
        assertEquals(Arrays.asList(), chat(toB, "白老师你好"));
        // The failed send shows 发送失败 (send failed) as a toast.
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        imLogin("T1001");
        // After IM login the same text is sent and kept, and it is the only line because the
        // failed attempt stored nothing.
        assertEquals(Arrays.asList("我：白老师你好"), chat(toB, "白老师你好"));
        // A group message from T1001, checked later from T1002's side.
        chat(chatWith("G2002", 2), "明天开家长会");
        // logout(true) ends the session so the same EMClient can sign in as the other teacher.
        EMClient.getInstance().logout(true);
        imLogin("T1002");
        // As T1002, the received line is labelled with its sender id and precedes the reply sent
        // in this call.
        assertEquals(Arrays.asList("T1001：白老师你好", "我：收到"), chat(chatWith("T1001", 1), "收到"));
        assertEquals(Arrays.asList("T1001：明天开家长会"), chat(chatWith("G2002", 2), null));
        EMClient.getInstance().logout(true);
        imLogin("T1001");
        // Back as T1001, the reply follows the original message, labelled with T1002's id.
        assertEquals(Arrays.asList("我：白老师你好", "T1002：收到"), chat(toB, null));
    }

    @Test
    public void failedContactLoadShowsTheToastAndAnEmptyList() throws Exception {
        synchronized (server) {
            // A plain string where class objects are expected makes the contact load fail.
            server.data().getAsJsonArray("classes").add("not a class");
        }
        MainActivity screen = openClassGroup();
        TestSupport.waitUntil(() -> "获取联系人失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        ListView list = screen.findViewById(R.id.contact_listView);
        // After the failure the adapter is still set, with no rows.
        assertEquals(0, list.getAdapter().getCount());
    }
}
