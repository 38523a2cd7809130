/*
 * Starts each public-side activity with Robolectric's full setup() lifecycle and checks its fixed
 * content. It reads titles and labels, and it reads list and grid rows through PublicSide.rows.
 * Navigation is checked either by class name via started(), or via TestSupport.nextStarted, which
 * hands back the started activity so its own lists can be read. Several screens are driven by
 * calling their click-handler methods directly with a null View. Toast checks read the latest
 * toast that ShadowToast recorded.
 */
package com.ai.cdpf.teacher.publicside;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ai.cdpf.teacher.AdvisoryActivity;
import com.ai.cdpf.teacher.CaseHistoryActivity;
import com.ai.cdpf.teacher.DoctorActivity;
import com.ai.cdpf.teacher.DoctorDetailActivity;
import com.ai.cdpf.teacher.EvaluationReportActivity;
import com.ai.cdpf.teacher.GreenChannelActivity;
import com.ai.cdpf.teacher.HelpActivity;
import com.ai.cdpf.teacher.ModuleActivity;
import com.ai.cdpf.teacher.ModuleDetailActivity;
import com.ai.cdpf.teacher.ProActivity;
import com.ai.cdpf.teacher.ProductDetailActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.ReActivity;
import com.ai.cdpf.teacher.RegisterActivity;
import com.ai.cdpf.teacher.ServiceActivity;
import com.ai.cdpf.teacher.ServiceDetailActivity;
import com.ai.cdpf.teacher.SplashActivity;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.WebViewActivity1;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.ai.cdpf.teacher.publicside.PublicSide.rows;
import static com.ai.cdpf.teacher.publicside.PublicSide.started;
import static com.ai.cdpf.teacher.publicside.PublicSide.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Public-side activities of fixed content (NOTES 10.4): each opens and shows its content. */
@RunWith(RobolectricTestRunner.class)
public class PublicScreensTest {

    /**
     * Casts to TextView, so passing an id whose view is not a TextView fails with
     * ClassCastException instead of an assertion error.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void serviceShowsTheCheckedTabsTextAndTheDoctorGrid() {
        ServiceActivity a = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        assertEquals("专属私人服务", text(a, R.id.service_title));
        assertEquals("签约", text(a, R.id.service_do));
        GridView grid = a.findViewById(R.id.service_gridView);
        // The doctor grid holds 8 cells, and the first cell's text is its name alone.
        assertEquals(8, rows(grid).size());
        assertEquals("赵敏", rows(grid).get(0));
        // Choosing the third tab swaps both the title and the action label, and the action button
        // then opens the doctor list.
        a.findViewById(R.id.service_tab3).performClick();
        assertEquals("挂号直通车", text(a, R.id.service_title));
        assertEquals("挂号", text(a, R.id.service_do));
        a.findViewById(R.id.service_do).performClick();
        assertEquals(DoctorActivity.class.getName(), started(a));
    }

    @Test
    public void serviceDetailPagesDetailAndCommentsAndOpensTheAdvisoryChat() {
        ServiceDetailActivity a = Robolectric.buildActivity(ServiceDetailActivity.class).setup().get();
        // Lets pending main-looper work run for 100 ms so the pager's pages, and the lists inside
        // them, exist before they are looked up.
        PublicSide.settle();
        ViewPager pager = a.findViewById(R.id.service_detail_viewPager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.service_detail_buy).getVisibility());
        // rows takes any AdapterView, so findViewById's generic result can be passed straight in.
        List<String> packages = rows(a.findViewById(R.id.service_detail_listView));
        assertEquals(4, packages.size());
        assertTrue(packages.get(0).startsWith("初级听力障碍康复标准全套 / 合计：100元"));
        // The second tab moves the pager to page 1, where the comment list lives.
        a.findViewById(R.id.service_detail_tab2).performClick();
        assertEquals(1, pager.getCurrentItem());
        ListView comments = a.findViewById(R.id.service_comment_listView);
        assertEquals(3, rows(comments).size());
        assertTrue(rows(comments).get(0).startsWith("请问服务周期大概多长？ / 2016-03-21 17:21 / 林老师 / 两到三个月左右"));
        // A comment row's doctor view opens the doctor detail, just as an advisory row's does.
        comments.getAdapter().getView(0, null, comments).findViewById(R.id.advisory_item_doctor).performClick();
        assertEquals(DoctorDetailActivity.class.getName(), started(a));

        // Called directly with a null View, as the layout's click handler would be called.
        a.advisory(null);
        AdvisoryActivity chat = TestSupport.nextStarted(a, AdvisoryActivity.class);
        assertEquals(Arrays.asList("你大爷"), rows(chat.findViewById(R.id.service_advisory_listView)));
    }

    @Test
    public void moduleListsPostsAndOpensTheirDetail() {
        ModuleActivity a = Robolectric.buildActivity(ModuleActivity.class).setup().get();
        ListView list = a.findViewById(R.id.module_listView);
        assertEquals(Arrays.asList("你大爷", "你大爷2"), rows(list));
        // Row 1 is the second post; its detail screen shows one reply row.
        tapRow(list, 1);
        ModuleDetailActivity detail = TestSupport.nextStarted(a, ModuleDetailActivity.class);
        assertEquals(Arrays.asList("1#  管理员"), rows(detail.findViewById(R.id.module_detail_listView)));
    }

    @Test
    public void greenChannelListsTheHospitals() {
        GreenChannelActivity a = Robolectric.buildActivity(GreenChannelActivity.class).setup().get();
        ListView list = a.findViewById(R.id.channel_listView);
        // Seven hospitals are listed; only the first and last names are pinned.
        assertEquals(7, rows(list).size());
        assertEquals("北京协和医院", rows(list).get(0));
        assertEquals("北京大学第三医院", rows(list).get(6));
    }

    @Test
    public void evaluationReportOpensTheReportPageOfTheRow() {
        EvaluationReportActivity a = Robolectric.buildActivity(EvaluationReportActivity.class).setup().get();
        ListView list = a.findViewById(R.id.evaluation_listView);
        assertEquals(Arrays.asList("首次评估", "持续评估"), rows(list));
        tapRow(list, 1);
        android.content.Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity1.class.getName(), next.getComponent().getClassName());
        // Tapping row 1 (the second kind of evaluation) passes type "4" to the report page.
        assertEquals("4", next.getStringExtra("type"));
    }

    @Test
    public void proListsInstitutionsThenExpertsAndOpensAnExpert() {
        ProActivity a = Robolectric.buildActivity(ProActivity.class).setup().get();
        ListView list = a.findViewById(R.id.pro_listView);
        assertEquals(6, rows(list).size());
        assertEquals("中国聋儿康复研究中心", rows(list).get(0));
        tapRow(list, 0);
        // In institution mode a tap starts nothing, so started returns null on the empty queue.
        assertNull(started(a));
        // The same ListView is refilled with experts, so the earlier reference still reads the new
        // rows, and a tap now opens a doctor.
        a.findViewById(R.id.pro_pro).performClick();
        assertEquals("专家甲", rows(list).get(0));
        tapRow(list, 0);
        assertEquals(DoctorDetailActivity.class.getName(), started(a));
    }

    @Test
    public void helpListsTheAidProjects() {
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = a.findViewById(R.id.help_listView);
        assertEquals(2, rows(list).size());
        assertTrue(rows(list).get(0).startsWith("人工耳蜗 / 为贯彻落实"));
        assertTrue(rows(list).get(1).startsWith("助听器项目 / "));
    }

    @Test
    public void layoutOnlyScreensShowTheirTextAndCaseHistorySubmitCloses() {
        // These screens only inflate a layout, so a known label among the decor view's visible
        // texts is enough to show they built.
        assertTrue(TestSupport.visibleTexts(Robolectric.buildActivity(ReActivity.class).setup().get()
                .getWindow().getDecorView()).contains("听觉康复训练"));
        assertTrue(TestSupport.visibleTexts(Robolectric.buildActivity(ProductDetailActivity.class).setup().get()
                .getWindow().getDecorView()).contains("数字助听器"));
        assertTrue(TestSupport.visibleTexts(Robolectric.buildActivity(SplashActivity.class).setup().get()
                .getWindow().getDecorView()).contains("教师端"));
        CaseHistoryActivity caseHistory = Robolectric.buildActivity(CaseHistoryActivity.class).setup().get();
        assertTrue(TestSupport.visibleTexts(caseHistory.getWindow().getDecorView()).contains("首诊病例"));
        // submit finishes the screen without any input being filled in.
        caseHistory.submit(null);
        assertTrue(caseHistory.isFinishing());
    }

    @Test
    public void registerSendsTheCodeAndSubmitAsksForPhoneThenPassword() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // send reports that the code was sent, even though no phone number has been entered yet.
        a.send(null);
        assertEquals("随机码已发送", ShadowToast.getTextOfLatestToast());
        // Validation checks the phone first; only once it is set does the password prompt appear.
        a.submit(null);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.register_account)).setText("13800000000");
        a.submit(null);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.register_password)).setText("123456");
        // Clearing the toast record first lets a null latest toast prove that the valid submit
        // showed none.
        ShadowToast.reset();
        a.submit(null);
        assertNull(ShadowToast.getLatestToast());
    }
}
