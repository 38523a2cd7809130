/*
 * Drives four public-side fragments, each attached to a bare FragmentActivity through
 * PublicSide.attach, and checks their list rows and where their clicks lead. Rows are compared as
 * the visible texts of each adapter view joined with " / ". Navigation is checked by popping the
 * host activity's next started intent with started(). The forum test writes an operator code and
 * password into the shared UserInfo singleton before attaching, and resets the token in a finally
 * block so that call runs even when an assertion fails.
 */
package com.ai.cdpf.teacher.publicside;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ai.cdpf.teacher.DoctorDetailActivity;
import com.ai.cdpf.teacher.ProActivity;
import com.ai.cdpf.teacher.ProLocationActivity;
import com.ai.cdpf.teacher.ProductDetailActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.ReActivity;
import com.ai.cdpf.teacher.WebViewActivity;
import com.ai.cdpf.teacher.fragment.AdvisoryFragment;
import com.ai.cdpf.teacher.fragment.DiscoveryFragment;
import com.ai.cdpf.teacher.fragment.ModuleFragment;
import com.ai.cdpf.teacher.fragment.ShopFragment;
import com.ry.cdpf.teacher.event.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static com.ai.cdpf.teacher.publicside.PublicSide.attach;
import static com.ai.cdpf.teacher.publicside.PublicSide.rows;
import static com.ai.cdpf.teacher.publicside.PublicSide.started;
import static com.ai.cdpf.teacher.publicside.PublicSide.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Unhosted public-side fragments, each shown in a plain FragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class PublicFragmentsTest {

    @Test
    public void discoveryListsNewsAndOpensExpertsAndRehab() {
        // attach commits the fragment with commitNow and then idles the main looper for 100 ms, so
        // requireView() is usable as soon as it returns.
        DiscoveryFragment f = attach(new DiscoveryFragment());
        ListView news = f.requireView().findViewById(R.id.discovery_listView);
        // rows builds every row through adapter.getView, so this counts what the adapter reports
        // rather than what fits on screen.
        assertEquals(3, rows(news).size());
        // Only the prefix is checked, because the row's later fields continue after the title and
        // its " / " separator.
        assertTrue(rows(news).get(2).startsWith("\"助听计划\"呵护儿童听力健康 / "));
        f.requireView().findViewById(R.id.discovery_pro).performClick();
        // started pops the intent from the shadow's queue, so the next click check sees only the
        // start caused by that click.
        assertEquals(ProActivity.class.getName(), started(f.requireActivity()));
        f.requireView().findViewById(R.id.discovery_re).performClick();
        assertEquals(ReActivity.class.getName(), started(f.requireActivity()));
    }

    @Test
    public void shopListsProductsTogglesTheFilterAndOpensDetailAndFittingPoints() {
        ShopFragment f = attach(new ShopFragment());
        View root = f.requireView();
        ListView products = root.findViewById(R.id.shop_listView);
        assertEquals(4, rows(products).size());
        assertEquals("聋儿家长必读 / ¥ 192 / 总销量 100 笔", rows(products).get(0));
        View filter = root.findViewById(R.id.shop_filterContent);
        // The first click on the filter button shows the filter panel; confirming the search hides
        // it again.
        root.findViewById(R.id.shop_filter).performClick();
        assertEquals(View.VISIBLE, filter.getVisibility());
        root.findViewById(R.id.shop_searchConfirm).performClick();
        assertEquals(View.GONE, filter.getVisibility());
        // tapRow inflates a fresh row view and passes the position as both position and id.
        tapRow(products, 3);
        assertEquals(ProductDetailActivity.class.getName(), started(f.requireActivity()));
        root.findViewById(R.id.shop_pro).performClick();
        assertEquals(ProLocationActivity.class.getName(), started(f.requireActivity()));
    }

    @Test
    public void moduleLogsTheUserIntoTheForumAndOpensPosting() throws Exception {
        // These must be set before attach, because the asserted URL has already been loaded by the
        // time attach returns.
        UserInfo.Companion.get().setOperatorCode("teacher1");
        UserInfo.Companion.get().setPassword("123456");
        try {
            ModuleFragment f = attach(new ModuleFragment());
            // %032x left-pads with zeros, which BigInteger's hex form would otherwise drop for
            // digests that start with a zero nibble.
            String md5 = String.format("%032x", new BigInteger(1,
                    MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))));
            // The expected key is that 32-digit lowercase hex string reversed character by
            // character.
            String key = new StringBuilder(md5).reverse().toString();
            WebView web = f.requireView().findViewById(R.id.module_webView);
            assertEquals("https://www.service.example/wecenter/index.php?/account/auto/?user_name=teacher1&key="
                    + key + "&is_hide=1", Shadows.shadowOf(web).getLastLoadedUrl());
            f.requireView().findViewById(R.id.module_add).performClick();
            // The intent is read directly rather than through started(), because its extras are
            // also checked.
            Intent next = Shadows.shadowOf(f.requireActivity()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("发帖", next.getStringExtra("title"));
            assertEquals("http://www.service.example/wecenter/index.php?/m/pubarticle/", next.getStringExtra("url"));
        } finally {
            UserInfo.Companion.get().changeToken(null);
        }
    }

    @Test
    public void advisoryListsRecordsAndOpensTheAnsweringDoctor() {
        AdvisoryFragment f = attach(new AdvisoryFragment());
        ListView list = f.requireView().findViewById(R.id.advisory_listView);
        assertEquals(4, rows(list).size());
        assertEquals("【基因筛查】基因检查多少钱？ / 2016-03-18 17:02 / 张老师 / 家长您好！1000元/例，3人一起做检测就是3000元。 / 2016-03-18 17:08",
                rows(list).get(2));
        // The row is inflated with a null convertView, so the doctor view's click listener must be
        // set by the adapter's getView itself.
        list.getAdapter().getView(2, null, list).findViewById(R.id.advisory_item_doctor).performClick();
        assertEquals(DoctorDetailActivity.class.getName(), started(f.requireActivity()));
    }
}
