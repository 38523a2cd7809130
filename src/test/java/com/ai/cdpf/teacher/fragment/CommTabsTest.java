/*
 * Hosts each communication tab fragment in a bare FragmentActivity, against a freshly reset server
 * with teacher1 signed in. It checks which menu codes the tab lists, what a tap or the more popup
 * starts, and how switching the online label is written back to the first teacher's stored
 * profile. Phone and pad runs differ only by the large screen qualifier: the Java tab lists the
 * phone codes or 14 pad codes, and the Kotlin tab lists the phone codes or eight codes. The last
 * two tests check the class-circle posts of ShowActivity and ShowFragment and that a recycled post
 * row is rebound with only its own content.
 */
package com.ai.cdpf.teacher.fragment;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.cdpf.teacher.AskForLeaveActivity;
import com.ai.cdpf.teacher.PersonalActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.ShowActivity;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.WebViewActivity;
import com.ai.cdpf.teacher.chat.ui.MainActivity;
import com.ai.cdpf.teacher.model.RspMenu;
import com.ai.cdpf.teacher.utils.DBCacheManager;
import com.ai.cdpf.teacher.view.MoreCommMenuPopupWindow;
import com.ry.cdpf.teacher.model.Comm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * NOTES 8.4: the old communication tabs (Java CommFragment and Kotlin CommFragment, hosted by no activity, so
 * attached to a plain FragmentActivity): menus filtered for phone or pad, a tap and the more menu opening their
 * screens, the online label and switching it; and the class-circle posts of ShowActivity and ShowFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class CommTabsTest {
    /**
     * The exact phone menu in order; both tabs must produce it on a normal screen, and indexOf on
     * it picks the row to tap.
     */
    private static final List<String> PHONE_CODES = java.util.Arrays.asList("workLog", "teachPlan", "homework",
            "classGroup", "dayOffStudent", "teachingplan", "my_student_group", "my_student_custom", "my_class",
            "createRecord", "ruhudengji");
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
    }

    /**
     * commitNow attaches the fragment synchronously so getView() is ready when host returns; the
     * fragment goes into android.R.id.content because FragmentActivity is built without a layout.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The MoreCommMenuPopupWindow just opened: taps one of its buttons, which closes it. */
    private static void tapMore(int button) {
        // The shadow application records the last PopupWindow shown.
        PopupWindow more = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(more instanceof MoreCommMenuPopupWindow && more.isShowing());
        more.getContentView().findViewById(button).performClick();
        assertFalse(more.isShowing());
    }

    /**
     * Reads the Comm item behind each row rather than its text, so comparisons are on menu codes.
     */
    private static List<String> codes(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(((Comm) adapter.getItem(i)).getCode());
        }
        return out;
    }

    /**
     * Reads the first teacher's stored onlineStatus under the server lock; the tests wait for "0"
     * after switching off and "1" after switching on.
     */
    private String storedStatus() {
        synchronized (server) {
            return server.data().getAsJsonArray("teachers").get(0).getAsJsonObject()
                    .getAsJsonObject("profile").get("onlineStatus").getAsString();
        }
    }

    /** Taps the label, then 在线/离线 in the popup it opens. */
    private static void switchStatus(TextView label, int button) {
        label.performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void javaTabOnPhoneDropsPadMenusAddsRegistrationCachesThemAndSwitchesOffline() throws Exception {
        CommFragment tab = new CommFragment();
        FragmentActivity activity = host(tab);
        View root = tab.getView();
        ListView menus = root.findViewById(R.id.qa_listView);
        TextView status = root.findViewById(R.id.comm_onlineStatus);
        // Both the menu list and the status label are filled from network replies, so the wait
        // covers both.
        TestSupport.waitUntil(() -> menus.getAdapter() != null && "在线".equals(status.getText().toString()), 10000);
        assertEquals(PHONE_CODES, codes(menus));
        // comm_failTip stays hidden when the menu load succeeds.
        assertEquals(View.GONE, root.findViewById(R.id.comm_failTip).getVisibility());
        // The Java tab caches the loaded menus in DBCacheManager under the operator id; 11 matches
        // the number of phone codes.
        ArrayList<RspMenu.MenuItem> cached = new DBCacheManager(activity).getMenuList("T1001");
        assertEquals(11, cached.size());

        // Tapping classGroup starts chat.ui.MainActivity.
        menus.performItemClick(null, PHONE_CODES.indexOf("classGroup"), 0);
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.comm_more).performClick();
        // The first button of the more popup starts AskForLeaveActivity.
        tapMore(R.id.more_btn1);
        assertEquals(AskForLeaveActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The label changes at once, but the server write lands later, so the stored value is
        // awaited separately.
        switchStatus(status, R.id.online_btn_off);
        assertEquals("离线", status.getText().toString());
        TestSupport.waitUntil(() -> "0".equals(storedStatus()), 10000);
    }

    /**
     * The large qualifier makes the tab treat the device as a pad.
     */
    @Test
    @Config(qualifiers = "large")
    public void javaTabOnPadKeepsPadMenusAndDropsThePhonePlans() throws Exception {
        CommFragment tab = new CommFragment();
        host(tab);
        ListView menus = tab.getView().findViewById(R.id.qa_listView);
        TestSupport.waitUntil(() -> menus.getAdapter() != null, 10000);
        List<String> codes = codes(menus);
        // The pad list has 14 codes, with the _PAD plan in place of the phone plans and no
        // ruhudengji.
        assertEquals(14, codes.size());
        assertTrue(codes.contains("teachPlan_PAD"));
        assertFalse(codes.contains("teachPlan"));
        assertFalse(codes.contains("teachingplan"));
        assertFalse(codes.contains("ruhudengji"));
    }

    @Test
    public void kotlinTabOnPhoneShowsMenusAndStatusAndSwitchesOfflineThenOnline() throws Exception {
        com.ry.cdpf.teacher.ui.fragment.CommFragment tab = new com.ry.cdpf.teacher.ui.fragment.CommFragment();
        host(tab);
        View root = tab.getView();
        ListView menus = root.findViewById(R.id.qa_listView);
        TextView status = root.findViewById(R.id.comm_onlineStatus);
        TestSupport.waitUntil(() -> menus.getAdapter() != null && "在线".equals(status.getText().toString()), 10000);
        assertEquals(PHONE_CODES, codes(menus));
        assertEquals(View.GONE, root.findViewById(R.id.comm_failTip).getVisibility());
        // On the Kotlin tab, tapping createRecord opens PersonalActivity.
        menus.performItemClick(null, PHONE_CODES.indexOf("createRecord"), 0);
        assertEquals(PersonalActivity.class.getName(),
                Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // The Kotlin tab puts more in its toolbar menu, so it is triggered through
        // performIdentifierAction, which returns true once the item is handled.
        assertTrue(((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.comm_more, 0));
        tapMore(R.id.more_home_work);
        android.content.Intent homework = Shadows.shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("布置作业", homework.getStringExtra("title"));
        // The homework page URL ends with the signed-in operator id as a query parameter.
        assertTrue(homework.getStringExtra("url").endsWith("/h5/homework/homeworkIndex?operatorId=T1001"));

        switchStatus(status, R.id.online_btn_off);
        assertEquals("离线", status.getText().toString());
        TestSupport.waitUntil(() -> "0".equals(storedStatus()), 10000);
        // Switching back on updates the label and stores "1".
        switchStatus(status, R.id.online_btn_on);
        assertEquals("在线", status.getText().toString());
        TestSupport.waitUntil(() -> "1".equals(storedStatus()), 10000);
    }

    @Test
    @Config(qualifiers = "large")
    public void kotlinTabOnPadAsksForPhoneMenusAndDropsThePhonePlans() throws Exception {
        com.ry.cdpf.teacher.ui.fragment.CommFragment tab = new com.ry.cdpf.teacher.ui.fragment.CommFragment();
        host(tab);
        ListView menus = tab.getView().findViewById(R.id.qa_listView);
        TestSupport.waitUntil(() -> menus.getAdapter() != null, 10000);
        List<String> codes = codes(menus);
        // its request leaves isPad at false, so the server answers the phone's menus
        assertEquals(8, codes.size());
        // Dropping the phone plans from the phone menus leaves eight codes, with no pad-only
        // entries.
        assertFalse(codes.contains("studentRecordCheck_PAD"));
        assertFalse(codes.contains("teachPlan"));
        assertFalse(codes.contains("ruhudengji"));
    }

    @Test
    public void showActivityListsTheTwoClassCirclePosts() {
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        ListView posts = show.findViewById(R.id.show_listView);
        // ShowActivity lists two posts; the second carries exactly one media view.
        assertEquals(2, posts.getAdapter().getCount());
        View first = posts.getAdapter().getView(0, null, posts);
        View second = posts.getAdapter().getView(1, null, posts);
        assertEquals("小宝", ((TextView) first.findViewById(R.id.show_item_author)).getText().toString());
        assertEquals("开始春游啦，赶紧来报名了！！！", ((TextView) first.findViewById(R.id.show_item_content)).getText().toString());
        assertEquals("林敏老师", ((TextView) second.findViewById(R.id.show_item_author)).getText().toString());
        assertEquals(1, ((android.view.ViewGroup) second.findViewById(R.id.show_item_media)).getChildCount());

        // ShowFragment lists its own two posts; its second author differs from the activity's.
        ShowFragment tab = new ShowFragment();
        host(tab);
        ListView tabPosts = tab.getView().findViewById(R.id.show_listView);
        assertEquals(2, tabPosts.getAdapter().getCount());
        assertEquals("陈静老师", ((TextView) tabPosts.getAdapter().getView(1, null, tabPosts)
                .findViewById(R.id.show_item_author)).getText().toString());
    }

    @Test
    public void aRecycledPostRowShowsOnlyItsOwnImageAndItsComments() {
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        ListView posts = show.findViewById(R.id.show_listView);
        // The row built for post 1, which has an image, is passed back as convertView for post 0,
        // which must leave the media container empty.
        View row = posts.getAdapter().getView(1, null, posts);
        row = posts.getAdapter().getView(0, row, posts);
        assertEquals(0, ((android.view.ViewGroup) row.findViewById(R.id.show_item_media)).getChildCount());
        // Binding back to post 1 must add exactly one image again, not stack a second one, and
        // must show its comment content.
        row = posts.getAdapter().getView(1, row, posts);
        assertEquals(1, ((android.view.ViewGroup) row.findViewById(R.id.show_item_media)).getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.show_item_commentContent).getVisibility());
    }
}
