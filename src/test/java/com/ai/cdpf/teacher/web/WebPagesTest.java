/*
 * Tests the screens that host web pages. One group is the WebViewActivity in the ui.activity
 * package, built on a system WebView. Another is the X5 WebViewActivity and HorizontalWebActivity,
 * where the X5 view wraps a system WebView reached through getView. About and WebViewActivity1 are
 * checked as well. Robolectric's ShadowWebView records loaded URLs, JavaScript interfaces, clients
 * and a pushable history. The tests therefore call the installed client callbacks themselves, as
 * the engine would, and inspect the views, dialogs and intents that result. Back handling is
 * checked across page history, page-opened windows and finishing.
 */
package com.ai.cdpf.teacher.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.widget.TextView;

import com.ai.cdpf.teacher.AboutActivity;
import com.ai.cdpf.teacher.HorizontalWebActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.WebViewActivity;
import com.ai.cdpf.teacher.WebViewActivity1;
import com.ai.cdpf.teacher.view.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Area 7: the Kotlin Vue page host, the Java X5 page host, About, WebViewActivity1 and HorizontalWebActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The start page; links that share its site are expected to load inside the view.
     */
    private static final String PAGE = "https://www.app-host.example/app/#/hearservice/teach-record-info?teacherId=T1001";

    /**
     * Builds an explicit intent for the class, copies in any extras and runs the full lifecycle.
     */
    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ShadowWebView vueView(Activity a) {
        return Shadows.shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view));
    }

    /** The system WebView inside the X5 view (no X5 core under Robolectric, so X5 runs on it). */
    private static com.tencent.smtt.sdk.WebView x5(Activity a) {
        return (com.tencent.smtt.sdk.WebView) a.findViewById(R.id.base_msg_webView);
    }

    private static ShadowWebView x5Shadow(Activity a) {
        // Robolectric's shadow records what happens on the inner system WebView, not on the X5
        // wrapper.
        return Shadows.shadowOf((android.webkit.WebView) x5(a).getView());
    }

    @Test
    public void vuePageLoadsTheUrlWithZoomFromTheExtraAndScriptOnAndAndroidCloseFinishes() throws Exception {
        com.ry.cdpf.teacher.ui.activity.WebViewActivity a = open(com.ry.cdpf.teacher.ui.activity.WebViewActivity.class,
                new Intent().putExtra("url", PAGE).putExtra("isZoom", true));
        android.webkit.WebView view = a.findViewById(R.id.web_view);
        assertEquals(PAGE, vueView(a).getLastLoadedUrl());
        // With isZoom true both zoom support and built-in controls are on; without the extra, zoom
        // support is off.
        assertTrue(view.getSettings().supportZoom());
        assertTrue(view.getSettings().getBuiltInZoomControls());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        com.ry.cdpf.teacher.ui.activity.WebViewActivity plain = open(com.ry.cdpf.teacher.ui.activity.WebViewActivity.class,
                new Intent().putExtra("url", PAGE));
        assertFalse(((android.webkit.WebView) plain.findViewById(R.id.web_view)).getSettings().supportZoom());

        Object bridge = vueView(a).getJavascriptInterface("android");
        // The bridge object's class is not visible to the test, so close is found and called by
        // reflection.
        bridge.getClass().getMethod("close").invoke(bridge);
        assertTrue(a.isFinishing());
    }

    @Test
    public void vuePageKeepsOnlyItsOwnSiteBehindTheBridgeAndRefusesMixedContent() {
        com.ry.cdpf.teacher.ui.activity.WebViewActivity a = open(com.ry.cdpf.teacher.ui.activity.WebViewActivity.class,
                new Intent().putExtra("url", PAGE));
        android.webkit.WebView view = a.findViewById(R.id.web_view);
        // Mixed content is set to never allowed, so http resources are blocked on the https page.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        // A link on the same site returns true and is loaded into the view by the client itself.
        assertTrue(vueView(a).getWebViewClient().shouldOverrideUrlLoading(view, PAGE + "&next=1"));
        assertEquals(PAGE + "&next=1", vueView(a).getLastLoadedUrl());
        // A link on another site is also consumed, but it is handed to an ACTION_VIEW intent
        // instead of being loaded.
        assertTrue(vueView(a).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.service.example/news"));
        assertEquals(PAGE + "&next=1", vueView(a).getLastLoadedUrl());
        Intent out = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://www.service.example/news", out.getDataString());
    }

    @Test
    public void vuePageAlertShowsMyDialogWhoseYesConfirms() throws Exception {
        com.ry.cdpf.teacher.ui.activity.WebViewActivity a = open(com.ry.cdpf.teacher.ui.activity.WebViewActivity.class,
                new Intent().putExtra("url", PAGE));
        List<Object> confirmed = new ArrayList<>();
        // JsResult's constructor takes a hidden receiver interface; this proxy records the
        // completion callback that confirm triggers.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object recorder = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, args) -> {
            if (m.getName().equals("onJsResultComplete")) {
                confirmed.add(((JsResult) args[0]));
            }
            return null;
        });
        Constructor<JsResult> make = JsResult.class.getDeclaredConstructor(receiver);
        // The constructor is not public, so it is made accessible before use.
        make.setAccessible(true);
        JsResult result = make.newInstance(recorder);
        android.webkit.WebView view = a.findViewById(R.id.web_view);
        assertTrue(vueView(a).getWebChromeClient().onJsAlert(view, PAGE, "保存成功", result));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyDialog && dialog.isShowing());
        assertEquals("保存成功", ((TextView) dialog.findViewById(R.id.my_dialog_content)).getText().toString());
        // An alert has only a confirm button, so the cancel button is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.my_dialog_no).getVisibility());
        dialog.findViewById(R.id.my_dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed.size());
    }

    @Test
    public void vuePageOpenedWindowIsAddedToTheScreenAndRemovedWhenItCloses() {
        com.ry.cdpf.teacher.ui.activity.WebViewActivity a = open(com.ry.cdpf.teacher.ui.activity.WebViewActivity.class,
                new Intent().putExtra("url", PAGE));
        android.webkit.WebView view = a.findViewById(R.id.web_view);
        android.view.ViewGroup parent = a.findViewById(R.id.ll_parent);
        android.webkit.WebView.WebViewTransport transport = view.new WebViewTransport();
        // onCreateWindow fills the transport with the new view; the message's target handler
        // delivers it.
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        // Arguments: not a dialog, opened by a user gesture.
        assertTrue(vueView(a).getWebChromeClient().onCreateWindow(view, false, true, msg));
        // The new view is appended as the second child of the page's parent layout.
        assertEquals(2, parent.getChildCount());
        android.webkit.WebView child = transport.getWebView();
        assertEquals(child, parent.getChildAt(1));
        assertTrue(child.getSettings().getJavaScriptEnabled());
        vueView(a).getWebChromeClient().onCloseWindow(child);
        // Closing the window removes the view it added.
        assertEquals(1, parent.getChildCount());
    }

    /** Opens a window from the Java page as window.open does; returns the new view. */
    private static com.tencent.smtt.sdk.WebView openWindow(Activity a) {
        com.tencent.smtt.sdk.WebView.WebViewTransport transport = x5(a).new WebViewTransport();
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(x5(a).getWebChromeClient().onCreateWindow(x5(a), false, true, msg));
        return transport.getWebView();
    }

    @Test
    public void backGoesBackThroughThePageHistoryBeforeLeaving() {
        com.ry.cdpf.teacher.ui.activity.WebViewActivity vue = open(com.ry.cdpf.teacher.ui.activity.WebViewActivity.class,
                new Intent().putExtra("url", PAGE));
        // Two history entries make canGoBack true, so the first back goes back instead of
        // finishing.
        vueView(vue).pushEntryToHistory(PAGE);
        vueView(vue).pushEntryToHistory(PAGE + "&next=1"); // the page followed a link
        vue.onBackPressed();
        assertEquals(1, vueView(vue).getGoBackInvocations());
        assertFalse(vue.isFinishing());
        vue.onBackPressed();
        assertTrue(vue.isFinishing());

        HorizontalWebActivity horizontal = open(HorizontalWebActivity.class, new Intent().putExtra("url", "http://h5.example/a"));
        x5Shadow(horizontal).pushEntryToHistory("http://h5.example/a");
        x5Shadow(horizontal).pushEntryToHistory("http://h5.example/b");
        horizontal.back(null);
        assertEquals(1, x5Shadow(horizontal).getGoBackInvocations());
        assertFalse(horizontal.isFinishing());
        openWindow(horizontal);
        android.view.ViewGroup container = horizontal.findViewById(R.id.container_wb);
        assertEquals(2, container.getChildCount());
        // With an opened window present, back removes that window before it would leave the
        // screen.
        horizontal.back(null); // closes the page-opened window
        assertEquals(1, container.getChildCount());
        assertFalse(horizontal.isFinishing());
        horizontal.back(null);
        assertTrue(horizontal.isFinishing());
    }

    @Test
    public void javaPageShowsTitleLoadsUrlAndNativeCloseReturnsRefresh() throws Exception {
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("title", "工作日志")
                .putExtra("url", "http://h5.example/worklog/toEdit?operatorId=T1001"));
        assertEquals("工作日志", ((TextView) a.findViewById(R.id.base_msg_title)).getText().toString());
        assertEquals("http://h5.example/worklog/toEdit?operatorId=T1001", x5Shadow(a).getLastLoadedUrl());
        assertTrue(x5(a).getSettings().getJavaScriptEnabled());
        // closeActivity finishes with result code 1001 and refresh "1", so the caller can reload.
        Object nativeObj = x5Shadow(a).getJavascriptInterface("nativeObj");
        nativeObj.getClass().getMethod("closeActivity").invoke(nativeObj);
        assertTrue(a.isFinishing());
        assertEquals(1001, Shadows.shadowOf(a).getResultCode());
        assertEquals("1", Shadows.shadowOf(a).getResultIntent().getStringExtra("refresh"));
    }

    @Test
    public void javaPageFollowsLinksOfItsSiteAndOpensOtherSitesOutside() {
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", "http://h5.example/a"));
        android.webkit.WebView inner = (android.webkit.WebView) x5(a).getView();
        assertTrue(x5Shadow(a).getWebViewClient().shouldOverrideUrlLoading(inner, "http://h5.example/b"));
        assertEquals("http://h5.example/b", x5Shadow(a).getLastLoadedUrl());
        assertTrue(x5Shadow(a).getWebViewClient().shouldOverrideUrlLoading(inner, "https://other.example/x"));
        assertEquals("http://h5.example/b", x5Shadow(a).getLastLoadedUrl());
        Intent out = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://other.example/x", out.getDataString());
    }

    @Test
    public void javaPageAlertShowsMyDialogAndBackGoesThroughHistoryThenClosesTheOpenedWindow() {
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", "http://h5.example/a"));
        boolean[] confirmed = {false};
        assertTrue(x5(a).getWebChromeClient().onJsAlert(x5(a), "http://h5.example/a", "保存成功",
                new com.tencent.smtt.export.external.interfaces.JsResult() {
                    public void cancel() {
                    }

                    public void confirm() {
                        confirmed[0] = true;
                    }
                }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("保存成功", ((TextView) dialog.findViewById(R.id.my_dialog_content)).getText().toString());
        dialog.findViewById(R.id.my_dialog_yes).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());

        android.view.ViewGroup container = a.findViewById(R.id.container_wb);
        com.tencent.smtt.sdk.WebView child = openWindow(a);
        assertEquals(child, container.getChildAt(1));
        x5(a).getWebChromeClient().onCloseWindow(child);
        assertEquals(1, container.getChildCount());
        x5Shadow(a).pushEntryToHistory("http://h5.example/a");
        x5Shadow(a).pushEntryToHistory("http://h5.example/b");
        // With both history and a window present, the first back goes back in history, the second
        // removes the window and the third finishes.
        openWindow(a);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, x5Shadow(a).getGoBackInvocations());
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, container.getChildCount());
        assertFalse(a.isFinishing());
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void javaPageWithBlankUrlLoadsNothingAndBackCloses() {
        // A blank URL is not loaded at all, and with no history back finishes at once.
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", " "));
        assertNull(x5Shadow(a).getLastLoadedUrl());
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(a.isFinishing());
    }

    @Test
    public void javaPageFilePickHandsThePickedImageOrNullWhenCancelled() {
        WebViewActivity a = open(WebViewActivity.class, new Intent().putExtra("url", "http://h5.example/upload"));
        List<Uri[]> answers = new ArrayList<>();
        com.tencent.smtt.sdk.ValueCallback<Uri[]> callback = answers::add;
        // A file-chooser request starts a chooser for a result that wraps an image GET_CONTENT
        // intent.
        assertTrue(x5(a).getWebChromeClient().onShowFileChooser(x5(a), callback, null));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The delivered result reaches the activity's onActivityResult, which passes the picked
        // URI on.
        Shadows.shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, answers.get(0)[0]);
        assertTrue(x5(a).getWebChromeClient().onShowFileChooser(x5(a), callback, null));
        pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        // On cancel the callback is still called, with null, so the page is not left waiting.
        Shadows.shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void aboutShowsTheVersionAndHelpOpensTheHelpPage() {
        AboutActivity a = open(AboutActivity.class, null);
        assertEquals("V1.0.0", ((TextView) a.findViewById(R.id.about_versionNum)).getText().toString());
        a.help(null);
        Intent help = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://docs.example/help/152479", help.getStringExtra("url"));
        assertEquals("帮助", help.getStringExtra("title"));
    }

    @Test
    public void reportPageTitleFollowsTheType() {
        // Each pair is a type and its expected title; type "5" has no title and shows an empty
        // one.
        String[][] cases = {{"1", "首诊病例"}, {"3", "首次评估"}, {"6", "教学计划"}, {"10", "回访"}, {"5", ""}};
        for (String[] c : cases) {
            WebViewActivity1 a = open(WebViewActivity1.class, new Intent().putExtra("type", c[0]));
            // The type is used as the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], ((TextView) a.findViewById(R.id.base_msg_title)).getText().toString());
        }
    }
}
