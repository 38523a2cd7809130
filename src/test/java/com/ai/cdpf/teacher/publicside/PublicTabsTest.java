/*
 * Checks tab activities whose content area holds the fragment of the checked RadioGroup tab. Each
 * switch clicks a tab child and then settles the main looper so the fragment transaction has run.
 * shown() asks the fragment manager what occupies the container. Lists inside the shown fragment
 * are looked up through the activity, since the fragment's views live in its hierarchy. The
 * question screen also ties its ask button's visibility to the chosen tab.
 */
package com.ai.cdpf.teacher.publicside;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.ai.cdpf.teacher.DoctorDetailActivity;
import com.ai.cdpf.teacher.LessonActivity;
import com.ai.cdpf.teacher.ModuleActivity;
import com.ai.cdpf.teacher.QAActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.fragment.BookFragment;
import com.ai.cdpf.teacher.fragment.InfomationFragment;
import com.ai.cdpf.teacher.fragment.QAFragment;
import com.ai.cdpf.teacher.fragment.SNSFragment;
import com.ai.cdpf.teacher.fragment.TeacherFragment;
import com.ai.cdpf.teacher.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ai.cdpf.teacher.publicside.PublicSide.rows;
import static com.ai.cdpf.teacher.publicside.PublicSide.started;
import static com.ai.cdpf.teacher.publicside.PublicSide.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tab screens built on FragmentTabsAdapter: the checked tab's fragment fills the content area. */
@RunWith(RobolectricTestRunner.class)
public class PublicTabsTest {

    /**
     * Returns the fragment the support manager currently has in that container id, or null if
     * there is none.
     */
    private static Fragment shown(androidx.fragment.app.FragmentActivity a, int contentId) {
        return a.getSupportFragmentManager().findFragmentById(contentId);
    }

    /**
     * Clicking a RadioButton checks it and fires the group's change listener; settle then lets the
     * resulting transaction run.
     */
    private static void checkTab(RadioGroup tabs, int index) {
        tabs.getChildAt(index).performClick();
        PublicSide.settle();
    }

    @Test
    public void lessonSwitchesVideoNewsAndBooks() {
        LessonActivity a = Robolectric.buildActivity(LessonActivity.class).setup().get();
        // The first tab's fragment may still be pending after setup, so the looper is idled before
        // it is inspected.
        PublicSide.settle();
        RadioGroup tabs = a.findViewById(R.id.lesson_tabs);
        assertTrue(shown(a, R.id.lesson_tabContent) instanceof VideoFragment);

        checkTab(tabs, 1);
        assertTrue(shown(a, R.id.lesson_tabContent) instanceof InfomationFragment);
        ListView news = a.findViewById(R.id.info_listView);
        assertEquals(3, rows(news).size());
        assertTrue(rows(news).get(0).startsWith("家庭听能管理，帮助孩子更的更好 / 听能管理"));

        checkTab(tabs, 2);
        assertTrue(shown(a, R.id.lesson_tabContent) instanceof BookFragment);
        GridView books = a.findViewById(R.id.book_gridView);
        // The book grid has 12 cells, each showing only a category name.
        assertEquals(12, rows(books).size());
        assertEquals("常见疾病", rows(books).get(0));

        // Returning to tab 0 shows a VideoFragment again, so switching works in both directions.
        checkTab(tabs, 0);
        assertTrue(shown(a, R.id.lesson_tabContent) instanceof VideoFragment);
    }

    @Test
    public void qaSwitchesCommunityAnswersAndTeachersAndShowsAskOnlyOnAnswers() {
        QAActivity a = Robolectric.buildActivity(QAActivity.class).setup().get();
        PublicSide.settle();
        RadioGroup tabs = a.findViewById(R.id.qa_tabs);
        View ask = a.findViewById(R.id.qa_toQuestion);
        assertTrue(shown(a, R.id.qa_tabContent) instanceof SNSFragment);
        // INVISIBLE, not GONE, so the header keeps the button's space on every tab.
        assertEquals(View.INVISIBLE, ask.getVisibility());
        GridView sns = a.findViewById(R.id.sns_gridView);
        // Only the count is checked here; tapping cell 2 opens the forum module list.
        assertEquals(6, sns.getAdapter().getCount());
        tapRow(sns, 2);
        assertEquals(ModuleActivity.class.getName(), started(a));

        checkTab(tabs, 1);
        assertTrue(shown(a, R.id.qa_tabContent) instanceof QAFragment);
        assertEquals(View.VISIBLE, ask.getVisibility());
        ListView answers = a.findViewById(R.id.qa_listView);
        assertEquals(4, rows(answers).size());
        assertTrue(rows(answers).get(3).startsWith("10岁以上还能申请“七彩梦”和“启聪行动”项目吗 / 2016-03-11 12:21 / 林老师"));
        // Row 1's doctor view opens the doctor detail, the same way advisory rows do.
        answers.getAdapter().getView(1, null, answers).findViewById(R.id.advisory_item_doctor).performClick();
        assertEquals(DoctorDetailActivity.class.getName(), started(a));

        checkTab(tabs, 2);
        assertTrue(shown(a, R.id.qa_tabContent) instanceof TeacherFragment);
        assertEquals(View.INVISIBLE, ask.getVisibility());
        ListView teachers = a.findViewById(R.id.teacher_listView);
        assertEquals(4, rows(teachers).size());
        assertEquals("李华 / 河南郑州康园听力康复中心 / 简介：精通听觉游戏，情景教学，角色游戏。", rows(teachers).get(0));
    }
}
