/*
 * Covers the home fragment, the screens its tiles open, the banner and more-menu popups, and the
 * hospital pages. Fragments are hosted through PublicSide.attach. Started screens are read through
 * PublicSide.started, list contents through rows, and list taps go through tapRow. settle is
 * called after a tab switch before the pager is inspected. The server-backed test prepares the
 * server and signs in itself; the hospital detail test drives the activity from intent extras
 * alone.
 */
package com.ai.cdpf.teacher.publicside;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ai.cdpf.teacher.CityActivity;
import com.ai.cdpf.teacher.ConsultationActivity;
import com.ai.cdpf.teacher.DocRegisterActivity;
import com.ai.cdpf.teacher.DoctorActivity;
import com.ai.cdpf.teacher.HearingTestActivity;
import com.ai.cdpf.teacher.HelpActivity;
import com.ai.cdpf.teacher.HospitalDetailActivity;
import com.ai.cdpf.teacher.LessonActivity;
import com.ai.cdpf.teacher.ProductDetailActivity;
import com.ai.cdpf.teacher.QAActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.SearchActivity;
import com.ai.cdpf.teacher.ServiceActivity;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.fragment.HomeFragment;
import com.ai.cdpf.teacher.utils.AudioRecordUtil;
import com.ai.cdpf.teacher.view.DBTestPopupWindow;
import com.ai.cdpf.teacher.view.MoreMenuPopupWindow;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.ai.cdpf.teacher.publicside.PublicSide.attach;
import static com.ai.cdpf.teacher.publicside.PublicSide.rows;
import static com.ai.cdpf.teacher.publicside.PublicSide.settle;
import static com.ai.cdpf.teacher.publicside.PublicSide.started;
import static com.ai.cdpf.teacher.publicside.PublicSide.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home page and what it opens (NOTES 10.4), and the hospital page's service and customise tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Most recent PopupWindow the Robolectric application shadow saw shown.
     */
    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void eachHomeTileOpensItsScreen() {
        // Each click below is followed by started, which is expected to give the class name of the
        // screen that tap opened.
        HomeFragment home = attach(new HomeFragment());
        // LinkedHashMap keeps insertion order, so tiles are tapped in the listed order, and a
        // failure points at the first tile that misbehaves.
        Map<Integer, Class<?>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.home_location, CityActivity.class);
        tiles.put(R.id.home_search, SearchActivity.class);
        tiles.put(R.id.home_consultation, ConsultationActivity.class);
        tiles.put(R.id.home_register, DocRegisterActivity.class);
        // Two tiles, register and nearby, both open the doctor-register screen.
        tiles.put(R.id.home_nearbyPro, DocRegisterActivity.class);
        tiles.put(R.id.home_advisory, DoctorActivity.class);
        tiles.put(R.id.home_service, ServiceActivity.class);
        tiles.put(R.id.home_hearingTest, HearingTestActivity.class);
        tiles.put(R.id.home_class, LessonActivity.class);
        tiles.put(R.id.home_qa, QAActivity.class);
        tiles.put(R.id.home_help, HelpActivity.class);
        tiles.put(R.id.home_product1, ProductDetailActivity.class);
        tiles.put(R.id.home_product4, ProductDetailActivity.class);
        for (Map.Entry<Integer, Class<?>> tile : tiles.entrySet()) {
            home.requireView().findViewById(tile.getKey()).performClick();
            assertEquals(tile.getValue().getName(), started(home.requireActivity()));
        }
    }

    @Test
    public void homeShowsTheLocatedCityAndTheBannerAndItsMoreMenuOpensTheNoiseTest() {
        HomeFragment home = attach(new HomeFragment());
        View root = home.requireView();
        assertEquals("杭州市", ((TextView) root.findViewById(R.id.home_location)).getText().toString());
        // the banner turns every 10 s, its indicator following
        ViewPager banner = root.findViewById(R.id.home_viewPager);
        RadioGroup indicator = root.findViewById(R.id.home_indicator);
        // On start, the first indicator button is checked.
        assertEquals(indicator.getChildAt(0).getId(), indicator.getCheckedRadioButtonId());
        // Idling the main looper 10 s advances the banner by one page, from item 0 to 1, and the
        // indicator follows.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, banner.getCurrentItem());
        assertEquals(indicator.getChildAt(1).getId(), indicator.getCheckedRadioButtonId());

        root.findViewById(R.id.home_more).performClick();
        PopupWindow menu = latestPopup();
        assertTrue(menu instanceof MoreMenuPopupWindow);
        // Choosing the noise test closes the more menu and shows a new popup, read again through
        // latestPopup.
        menu.getContentView().findViewById(R.id.more_dbTest).performClick();
        assertFalse(menu.isShowing());
        PopupWindow noise = latestPopup();
        assertTrue(noise instanceof DBTestPopupWindow && noise.isShowing());
        // Dismissed so the popup does not stay open past this test.
        noise.dismiss();
    }

    @Test
    public void theNoiseMeterMeasuresAgainAfterItWasStopped() throws Exception {
        // Built with a null argument; the test makes no assertions and passes only if starting,
        // stopping and starting again all run without throwing.
        AudioRecordUtil meter = new AudioRecordUtil(null);
        meter.getNoiseLevel();
        meter.stopTest();
        // The pause lets the first stop take effect before measuring resumes.
        Thread.sleep(300);
        meter.getNoiseLevel();
        meter.stopTest();
    }

    @Test
    public void screensAddedForTheHomeTilesShowTheirContent() throws Exception {
        TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
        DocRegisterActivity register = Robolectric.buildActivity(DocRegisterActivity.class).setup().get();
        ListView hospitals = register.findViewById(R.id.doc_register_listView);
        // The list adapter is set once the hospitals arrive, so its presence marks the load as
        // done, with up to 10 s allowed.
        TestSupport.waitUntil(() -> hospitals.getAdapter() != null, 10000);
        assertEquals(2, rows(hospitals).size());
        // Taps the second of the two hospitals; its id is passed on as the "id" extra.
        tapRow(hospitals, 1);
        Intent detail = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(HospitalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ORG12", detail.getStringExtra("id"));
    }

    @Test
    public void hospitalTabsShowTheServicePackagesAndTheCustomisingChoices() {
        // The detail screen reads its name, id and phone from these extras.
        Intent intent = new Intent().putExtra("name", "市儿童医院听力中心").putExtra("id", "ORG12").putExtra("phone", "0571-88873321");
        HospitalDetailActivity a = Robolectric.buildActivity(HospitalDetailActivity.class, intent).setup().get();
        // The phone is shown after a label with a full-width colon and a space.
        assertEquals("联系电话： 0571-88873321", ((TextView) a.findViewById(R.id.hospital_contactNum)).getText().toString());
        ViewPager pager = a.findViewById(R.id.hospital_detail_viewPager);

        ((RadioGroup) a.findViewById(R.id.hospital_detail_tabs)).check(R.id.hospital_detail_tab2);
        // Lets the switch the tab check triggers finish before the pager position is read.
        settle();
        // Tab two maps to pager index 1, and tab three to index 2 below.
        assertEquals(1, pager.getCurrentItem());
        ListView services = a.findViewById(R.id.service_listView);
        // Each row's texts are joined with " / ", and 医保 appears only on the packages that have
        // it.
        assertEquals(Arrays.asList("初级听力障碍康复标准全套 / 合计：100元 / 听力评估(3次) / 言语矫治(10次) / 随访(5次)",
                "在线听力评测 / 医保 / 合计：50元 / 听力评测(3次)",
                "专家一对一授课 / 合计：2000元 / 专家授课(2次)",
                "集体教学 / 医保 / 合计：200元 / 集体教学(2次)"), rows(services));
        tapRow(services, 0);
        // Compared by name string, since the class is not imported here.
        assertEquals("com.ai.cdpf.teacher.ServiceDetailActivity", started(a));

        ((RadioGroup) a.findViewById(R.id.hospital_detail_tabs)).check(R.id.hospital_detail_tab3);
        settle();
        assertEquals(2, pager.getCurrentItem());
        // Each of the three customise groups opens with its matching button already checked.
        assertEquals(R.id.cust_tab1, ((RadioGroup) a.findViewById(R.id.cust_tabs1)).getCheckedRadioButtonId());
        assertEquals(R.id.cust_tab2, ((RadioGroup) a.findViewById(R.id.cust_tabs2)).getCheckedRadioButtonId());
        assertEquals(R.id.cust_tab3, ((RadioGroup) a.findViewById(R.id.cust_tabs3)).getCheckedRadioButtonId());
    }
}
