/*
 * Robolectric tests for homework attachments, covering upload while assigning and download then
 * open from the detail screen. The upload test answers the assign screen's GET_CONTENT request
 * with a FileProvider URI. It then checks that the saved homework points at an uploaded copy the
 * server serves back byte for byte. The two download tests play the system's part of
 * DownloadManager by writing the file, setting the request status and broadcasting
 * ACTION_DOWNLOAD_COMPLETE, then check the view intent that follows or the failure toast. setUp
 * must run before each test, and ShadowFinishedDownloads answers the two download queries
 * Robolectric leaves unanswered, using a static map the test fills.
 */
package com.ry.cdpf.teacher.ui;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ry.cdpf.teacher.ui.activity.AddHomeWorkActivity;
import com.ry.cdpf.teacher.ui.activity.HomeworkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.server.StandInServer;

import static com.ry.cdpf.teacher.ui.AttendanceScreensTest.boundRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Homework attachments (area 4): uploading one through Qiniu while assigning, downloading and opening one. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkAttachmentTest {
    /**
     * Both the picker result and the view intent are checked against this authority, so it must
     * match the FileProvider authority the app declares.
     */
    private static final String AUTHORITY = "com.ai.cdpf.teacher.fileprovider";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a server from TestSupport.freshServer and a signed-in teacher; the tests
        // later read that server's JSON data under its lock.
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
        // As on a device, public Downloads lies in external storage (Robolectric keeps two temp dirs), and
        // FileProvider's static root cache must not keep the previous test's temp dirs.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider caches a path strategy per authority in this static map, built from the
        // directories that existed when first used; without clearing it, getUriForFile and the
        // content resolver would resolve against the previous test's deleted temp dirs.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Robolectric's DownloadManager answers neither the MIME type nor the file of a finished download;
     * here they come from what the "system" recorded when it finished the download.
     */
    @Implements(DownloadManager.class)
    public static class ShadowFinishedDownloads extends ShadowDownloadManager {
        /**
         * Keyed by download id and static so the test and the shadow instance share it; the test
         * puts the type before broadcasting completion, and an id with no entry answers null.
         */
        static final Map<Long, String> MIME_TYPES = new HashMap<>();

        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            // Returns the type recorded for this download; an id that was never put yields null.
            return MIME_TYPES.get(id);
        }

        @Implementation
        protected ParcelFileDescriptor openDownloadedFile(long id) throws FileNotFoundException {
            // Opens the file at the destination the request was enqueued with, read-only, so the
            // app reads exactly the bytes the test wrote there; if that file does not exist,
            // ParcelFileDescriptor.open throws FileNotFoundException.
            ShadowRequest request = Shadow.extract(getRequest(id));
            return ParcelFileDescriptor.open(new File(request.getDestination().getPath()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Test
    public void assigningWithAnAttachmentUploadsItToQiniuAndSavesItsUrl() throws Exception {
        AddHomeWorkActivity add = Robolectric.buildActivity(AddHomeWorkActivity.class).setup().get();
        RecyclerView students = add.findViewById(R.id.rv_students);
        // The student list loads asynchronously; saving later checks the first row, so the four
        // students of the class must be bound first.
        TestSupport.waitUntil(() -> students.getAdapter().getItemCount() == 4, 10000);

        byte[] content = "红、黄、蓝三色卡片各一张".getBytes(StandardCharsets.UTF_8);
        File picked = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "color-cards.txt");
        // Robolectric's temp external storage may not contain the Downloads directory yet, and
        // Files.write would fail without it.
        picked.getParentFile().mkdirs();
        Files.write(picked.toPath(), content);
        add.findViewById(R.id.btn_attachment).performClick();
        // The attachment button must start a picker for a result; the test answers it with a
        // content URI, as a real document picker would, rather than a file path.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri chosen = FileProvider.getUriForFile(add, AUTHORITY, picked);
        Shadows.shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        // The upload runs off the main thread, so the test polls for the success toast for up to
        // 15 s before reading the label, which shows the picked file's display name.
        TestSupport.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 15000);
        assertEquals("color-cards.txt", ((TextView) add.findViewById(R.id.tv_attachment)).getText().toString());

        ((EditText) add.findViewById(R.id.et_title)).setText("认识颜色卡片");
        ((EditText) add.findViewById(R.id.et_content)).setText("按附件里的颜色卡片和孩子一起练习。");
        // One recipient is checked so the homework is assigned to a student before saving.
        boundRow(students, 0).findViewById(R.id.accb_check).performClick();
        add.findViewById(R.id.btn_save).performClick();
        TestSupport.waitUntil(() -> "作业布置成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // The last homework whose title matches is kept.
        JsonObject saved = null;
        // Reads the server's data under its lock so the scan does not race the server thread
        // handling requests.
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("homework")) {
                if ("认识颜色卡片".equals(e.getAsJsonObject().get("homeworkTitle").getAsString())) {
                    saved = e.getAsJsonObject();
                }
            }
        }
        String url = saved.get("homeworkAttachment").getAsString();
        // The stored URL is the file host plus a 36-character name of hex digits and dashes (the
        // length of a UUID string) with the picked file's .txt extension; the picked name itself
        // is kept in extend1.
        assertTrue(url, url.matches("http://files\\.teacher-service\\.example/[0-9a-f-]{36}\\.txt"));
        assertEquals("color-cards.txt", saved.get("extend1").getAsString());
        // Fetching the stored URL and comparing bytes proves the UTF-8 content reached the server
        // whole.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(content, readAll(in));
        }
    }

    @Test
    @Config(shadows = ShadowFinishedDownloads.class)
    public void attachmentIsDownloadedThenOpenedThroughTheFileProvider() throws Exception {
        // The detail screen takes the homework id from the home_work_id extra; this homework's
        // attachment is the .pdf URL asserted below.
        Intent start = new Intent().putExtra("home_work_id", "H7003");
        start.setClassName("com.ai.cdpf.teacher", HomeworkDetailActivity.class.getName());
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class, start).setup().get();
        // The attachment icon gets a tag only after the detail has loaded; clicking before that
        // would have nothing to download.
        TestSupport.waitUntil(() -> detail.findViewById(R.id.iv_attachment).getTag() != null, 10000);
        detail.findViewById(R.id.iv_attachment).performClick();
        assertEquals("附件下载中，请稍后...", ShadowToast.getTextOfLatestToast());

        // The system's side: the queued request fetches the attachment URL into public Downloads.
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Activity.DOWNLOAD_SERVICE);
        long id;
        // An empty Query matches every request, and the first row is taken as the one the click
        // enqueued.
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
            assertEquals("http://www.teacher-service.example/files/homework/H7003.pdf",
                    queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        }
        // The destination is named after the URL's last segment, H7003.pdf; the test writes to it
        // because Robolectric fetches nothing.
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(Shadows.shadowOf(downloads).getRequest(id));
        File file = new File(request.getDestination().getPath());
        assertEquals("H7003.pdf", file.getName());
        file.getParentFile().mkdirs();
        byte[] pdf = "%PDF-1.4 礼貌用语记录表".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), pdf);
        // The status and MIME type must be set before the broadcast, because the completion is
        // handled while the looper idles below.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        ShadowFinishedDownloads.MIME_TYPES.put(id, "application/pdf");
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Broadcast receivers run on the main looper, so idling it makes the completion handling
        // finish before the assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(detail.findViewById(R.id.iv_attachment).isEnabled());
        Intent view = Shadows.shadowOf(detail).getNextStartedActivity();
        // Uses the latest toast as the failure message, so if nothing was opened the reported text
        // says why.
        assertTrue(ShadowToast.getTextOfLatestToast(), view != null);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals(AUTHORITY, view.getData().getAuthority());
        assertEquals("application/pdf", view.getType());
        // Without the read grant the viewing app could not open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver goes through FileProvider, proving the URI maps
        // back to the downloaded file.
        try (InputStream in = detail.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(pdf, readAll(in));
        }
    }

    @Test
    @Config(shadows = ShadowFinishedDownloads.class)
    public void failedDownloadIsToldAndOpensNothing() throws Exception {
        Intent start = new Intent().putExtra("home_work_id", "H7003");
        start.setClassName("com.ai.cdpf.teacher", HomeworkDetailActivity.class.getName());
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class, start).setup().get();
        TestSupport.waitUntil(() -> detail.findViewById(R.id.iv_attachment).getTag() != null, 10000);
        detail.findViewById(R.id.iv_attachment).performClick();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Activity.DOWNLOAD_SERVICE);
        long id;
        try (Cursor queued = downloads.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(Shadows.shadowOf(downloads).getRequest(id));
        // No file is written for this request; only the status tells the app the download failed.
        request.setStatus(DownloadManager.STATUS_FAILED); // e.g. the server answered an error
        detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("附件下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(detail).getNextStartedActivity());
        // The icon must be usable again after a failure so the user can retry.
        assertTrue(detail.findViewById(R.id.iv_attachment).isEnabled());
    }

    /**
     * Copies 4096-byte chunks until read returns -1 at end of stream and returns all bytes read.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
