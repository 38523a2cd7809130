/*
 * Robolectric tests of the main screen against the test server. They cover the two-tab pager, the
 * update dialog, the work-panel grid (filled per account and per screen size), the personal tab,
 * login and logout, and the online-status calls of the presenter. Each test starts from a fresh
 * server, with the chat client and update-manager state reset. openMain builds the activity and
 * waits for both fragments to have views. grid, tiles, codes, tileView and opens then read the
 * grid's adapter, bind tiles outside layout, and turn a tap into the name of what was started.
 */
package com.ry.cdpf.teacher.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.cdpf.teacher.AboutActivity;
import com.ai.cdpf.teacher.AskForLeaveActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.javabean.AppBean;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.iview.WorkPanelView;
import com.ry.cdpf.teacher.net.model.resp.data.CommData;
import com.ry.cdpf.teacher.presenter.WorkPanelPresenter;
import com.ry.cdpf.teacher.ui.activity.LoginActivity;
import com.ry.cdpf.teacher.ui.activity.MainActivity;
import com.ry.cdpf.teacher.ui.fragment.PersonalFragment;
import com.ry.cdpf.teacher.ui.fragment.WorkPanelFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Main screen (area 2): tabs, update dialog, work-panel grid, personal tab, online status. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Replaced in every setUp; tests read and edit its data and expire its tokens.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
        // Both calls clear static state, so a session or a queued update cannot carry over from an
        // earlier test.
        EMClient.reset();
        PgyUpdateManager.reset();
    }

    @After
    public void tearDown() {
        // Cleared again after each test because the update test queues an update that later tests
        // must not see.
        PgyUpdateManager.reset();
    }

    /**
     * Package-private so ListRulesTest can reuse it. It returns the first fragment of the type
     * that already has a view, else null, which is why callers poll it.
     */
    static <F extends Fragment> F fragment(MainActivity main, Class<F> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * setup() runs the activity to resumed, but the pager fragments get their views later, so this
     * waits up to 5000 ms for both.
     */
    private static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> fragment(main, WorkPanelFragment.class) != null
                && fragment(main, PersonalFragment.class) != null, 5000);
        return main;
    }

    private static RecyclerView grid(MainActivity main) {
        return fragment(main, WorkPanelFragment.class).getView().findViewById(R.id.recycler);
    }

    @SuppressWarnings("unchecked")
    private static List<CommData> tiles(MainActivity main) {
        RecyclerView.Adapter<?> adapter = grid(main).getAdapter();
        List<CommData> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Reads the adapter's own items rather than the views, which ties this helper to
            // AppMenuAdapter.
            out.add(((com.ry.cdpf.teacher.ui.adapter.AppMenuAdapter) adapter).getItem(i));
        }
        return out;
    }

    private static List<String> codes(List<CommData> tiles) {
        List<String> out = new ArrayList<>();
        for (CommData d : tiles) {
            out.add(d.getAppMenuCode());
        }
        return out;
    }

    /** Binds tile i as the grid does and returns its view. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View tileView(MainActivity main, int i) {
        RecyclerView recycler = grid(main);
        RecyclerView.Adapter adapter = recycler.getAdapter();
        // Creating and binding a holder by hand gives a clickable view for any position, with no
        // layout pass and no scrolling.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Taps tile i (half a second after the last tap: the adapter drops quicker ones) and returns what it opened:
     *  the screen's simple name, or a web page's address. */
    private static String opens(MainActivity main, int i) throws InterruptedException {
        // Each call costs just over half a second, so tapping all seven tiles takes about 3.5
        // seconds.
        Thread.sleep(501);
        tileView(main, i).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // The greedy pattern strips everything up to the last dot; for a class "a.b.PlanActivity"
        // it leaves "PlanActivity".
        return next.hasExtra("url") ? next.getStringExtra("url") : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void mainShowsTheWorkPanelAndPersonalTabsWithIcons() throws Exception {
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Exactly two pages: the work panel and the personal tab.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("工作面板", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("我的", pager.getAdapter().getPageTitle(1).toString());
        SmartTabLayout tabs = main.findViewById(R.id.smart_tab_layout);
        for (int i = 0; i < 2; i++) {
            ImageView icon = tabs.getTabAt(i).findViewById(R.id.custom_tab_icon);
            assertNotNull(icon.getDrawable());
        }
        // Tapping the second tab must move the pager to page 1.
        tabs.getTabAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // the selector icons follow the selected tab
        assertTrue(tabs.getTabAt(1).findViewById(R.id.custom_tab_icon).isSelected());
        assertFalse(tabs.getTabAt(0).findViewById(R.id.custom_tab_icon).isSelected());
        // no published update: no dialog
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAvailableUpdateShowsAFixedDialogWhoseButtonDownloadsTheApk() throws Exception {
        // The update is queued before the activity opens, so the check made while the main screen
        // starts finds it.
        AppBean bean = new AppBean();
        bean.setVersionCode("12");
        bean.setReleaseNote("修复考勤扫码问题");
        bean.setDownloadURL("http://www.pgyer.example/apk/teacher-12.apk");
        PgyUpdateManager.setAvailableUpdate(bean);
        openMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog cannot be dismissed with back or an outside tap; only its button closes it.
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertEquals("修复考勤扫码问题", ((TextView) dialog.findViewById(R.id.tv_update)).getText().toString());
        ((Button) dialog.findViewById(R.id.btn_update)).performClick();
        // The tap asks for exactly one download, of the queued bean's URL, and closes the dialog.
        assertEquals(Collections.singletonList("http://www.pgyer.example/apk/teacher-12.apk"),
                PgyUpdateManager.getDownloadRequests());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void workPanelShowsOnlyTheKeptMenusAndEachTileOpensItsScreen() throws Exception {
        // Signing in first means the main screen loads this teacher's menus from the server.
        TestSupport.signIn("teacher1", "123456");
        MainActivity main = openMain();
        // Menus arrive asynchronously, so the test polls for up to 10 seconds before reading
        // tiles.
        TestSupport.waitUntil(() -> grid(main).getAdapter().getItemCount() > 0, 10000);
        View panel = fragment(main, WorkPanelFragment.class).getView();
        assertEquals("工作面板", ((TextView) panel.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, grid(main).getVisibility());
        // the server's phone list in menu order, without homework, classGroup and createRecord
        assertEquals(Arrays.asList("workLog", "teachPlan", "dayOffStudent", "teachingplan", "my_student_group",
                "my_student_custom", "my_class"), codes(tiles(main)));
        // Tile 2 (dayOffStudent) shows one visible text only: the server's name for that menu.
        assertEquals(Collections.singletonList("学生考勤"), TestSupport.visibleTexts(tileView(main, 2)));
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            opened.add(opens(main, i));
        }
        String web = "https://www.app-host.example/app/#/hearservice/";
        // The first four tiles start native screens. The last three start web pages whose query
        // carries the teacher id, a type and the teacher's name. The two group pages use type
        // groupteacher and the custom page uses customteacher.
        assertEquals(Arrays.asList("WorkLogActivity", "TeachPlanRecordActivity", "AttendanceActivity", "PlanActivity",
                web + "children?teacherId=T1001&type=groupteacher&name=王丽华",
                web + "children?teacherId=T1001&type=customteacher&name=王丽华",
                web + "classes?teacherId=T1001&type=groupteacher&name=王丽华"), opened);
        // toolbar item_leave opens the leave request
        Toolbar toolbar = panel.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only if the menu item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.item_leave, 0));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AskForLeaveActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void aPadsWorkPanelShowsThePadPagesInPlaceOfTheirPhoneTwins() throws Exception {
        TestSupport.signIn("teacher1", "123456");
        MainActivity main = openMain();
        TestSupport.waitUntil(() -> grid(main).getAdapter().getItemCount() > 0, 10000);
        // On a pad, teachPlan and teachingplan are dropped and their _PAD codes appear, last in
        // the list. Tiles 5 and 6 still open the same two native screens as the phone codes.
        assertEquals(Arrays.asList("workLog", "dayOffStudent", "my_student_group", "my_student_custom", "my_class",
                "teachPlan_PAD", "teachingplan_PAD"), codes(tiles(main)));
        assertEquals("TeachPlanRecordActivity", opens(main, 5));
        assertEquals("PlanActivity", opens(main, 6));
    }

    @Test
    public void gridAndPersonalTabFollowLoginAndLogout() throws Exception {
        MainActivity main = openMain();
        // With no one signed in, the grid is hidden and holds no tiles.
        assertEquals(View.GONE, grid(main).getVisibility());
        assertEquals(0, grid(main).getAdapter().getItemCount());

        // Logging in through the real login screen, with no rebuild of the main activity, shows
        // that the grid follows the login itself.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("teacher2");
        ((EditText) login.findViewById(R.id.login_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitUntil(() -> grid(main).getAdapter().getItemCount() > 0, 10000);
        assertEquals(View.VISIBLE, grid(main).getVisibility());
        // This account's list has my_student_both where the first teacher had my_student_custom.
        assertEquals(Arrays.asList("workLog", "teachPlan", "dayOffStudent", "teachingplan", "my_student_group",
                "my_student_both", "my_class"), codes(tiles(main)));
        View personal = fragment(main, PersonalFragment.class).getView();
        assertEquals("陈晓明", ((TextView) personal.findViewById(R.id.tv_name)).getText().toString());

        personal.findViewById(R.id.btn_logout).performClick();
        // Logout hides the grid, empties it and clears the token. It then starts the login screen
        // with NEW_TASK and CLEAR_TASK, so the old task is dropped.
        TestSupport.waitUntil(() -> grid(main).getVisibility() == View.GONE, 3000);
        assertEquals(0, grid(main).getAdapter().getItemCount());
        assertNull(UserInfo.Companion.get().getToken());
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the two flags lets other flags be set without failing the test.
        assertEquals(flags, next.getFlags() & flags);
    }

    @Test
    public void personalTabShowsTheTeacherAndOpensAbout() throws Exception {
        TestSupport.signIn("teacher1", "123456");
        MainActivity main = openMain();
        View personal = fragment(main, PersonalFragment.class).getView();
        assertEquals("个人中心", ((TextView) personal.findViewById(R.id.title)).getText().toString());
        assertEquals("王丽华", ((TextView) personal.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("从事听障儿童语言康复教学十年，擅长听觉口语训练与家庭康复指导。",
                ((TextView) personal.findViewById(R.id.tv_decription)).getText().toString());
        // With no teaching data, the three counters all show the same placeholder text.
        for (int id : new int[] {R.id.tv_teach_plan, R.id.tv_home_work, R.id.tv_class_teach}) {
            assertEquals("暂无", ((TextView) personal.findViewById(id)).getText().toString());
        }
        // the avatar comes from its address (Glide); an address that fails shows the default cover
        ImageView avatar = personal.findViewById(R.id.iv_avatar);
        // First wait: the avatar must become a bitmap that was not made from the default cover,
        // i.e. the teacher's image loaded from its address.
        TestSupport.waitUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && Shadows.shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.common_default_cover, 10000);
        // A failing address is set, then the same token is sent again through changeToken, which
        // is what makes the tab redraw the profile.
        UserInfo.Companion.get().setHeadImg("http://www.teacher-service.example/files/none.png");
        UserInfo.Companion.get().changeToken(UserInfo.Companion.get().getToken());
        TestSupport.waitUntil(() -> avatar.getDrawable() != null
                && Shadows.shadowOf(avatar.getDrawable()).getCreatedFromResId() == R.drawable.common_default_cover, 10000);
        personal.findViewById(R.id.ll_about).performClick();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        personal.findViewById(R.id.ll_setting).performClick();
        // The settings entry is not a screen: it only shows a message in the window, so the test
        // polls the window's visible texts.
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(main.getWindow().getDecorView()).contains("功能暂未开放，敬请期待"), 3000);
        // no app here handles the QQ group link
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        personal.findViewById(R.id.ll_qq).performClick();
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineSwitchAndStatusQueryReachTheServer() throws Exception {
        TestSupport.signIn("teacher1", "123456");
        // Copy-on-write because presenter callbacks are added while the test thread polls the
        // list's size.
        List<String> heard = new CopyOnWriteArrayList<>();
        // A dynamic proxy stands in for the view and records only onChangeOnlineStatus. hashCode,
        // equals and toString are answered so the proxy behaves as an object. Every other method
        // returns null, which is only fine for void or reference returns; a primitive return would
        // throw NullPointerException.
        WorkPanelView view = (WorkPanelView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WorkPanelView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "onChangeOnlineStatus":
                            heard.add(String.valueOf(args[0]));
                            return null;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "WorkPanelView";
                        default:
                            return null;
                    }
                });
        WorkPanelPresenter presenter = new WorkPanelPresenter(view);
        String token = UserInfo.Companion.get().getToken();
        // The seeded status for this teacher is "1", so the first reply reports 1.
        presenter.queryOnlineStatus("T1001", token);
        TestSupport.waitUntil(() -> heard.size() == 1, 10000);
        assertEquals("1", heard.get(0));

        // Switching to 0 reports 0 back, changes the server's own record, and a later query
        // agrees.
        presenter.online("T1001", "0", token);
        TestSupport.waitUntil(() -> heard.size() == 2, 10000);
        assertEquals("0", heard.get(1));
        assertEquals("0", onlineStatusOf("T1001"));
        presenter.queryOnlineStatus("T1001", token);
        TestSupport.waitUntil(() -> heard.size() == 3, 10000);
        assertEquals("0", heard.get(2));
        // Once tokens expire, the switch to 1 is refused and the callback repeats the current
        // status, 0.
        server.expireTokens(); // a refused switch is not shown as done
        presenter.online("T1001", "1", token);
        TestSupport.waitUntil(() -> heard.size() == 4, 10000);
        assertEquals("0", heard.get(3));
    }

    /**
     * Scans the server's teachers array for the profile whose operatorId matches and returns its
     * onlineStatus, or null if there is no such teacher.
     */
    private String onlineStatusOf(String operatorId) {
        for (JsonElement t : server.data().getAsJsonArray("teachers")) {
            JsonObject profile = t.getAsJsonObject().getAsJsonObject("profile");
            if (operatorId.equals(profile.get("operatorId").getAsString())) {
                return profile.get("onlineStatus").getAsString();
            }
        }
        return null;
    }
}
