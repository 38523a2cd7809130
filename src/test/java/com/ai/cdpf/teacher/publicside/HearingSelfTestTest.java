/*
 * Exercises the hearing self-test screen through Robolectric shadows in place of real audio. The
 * first test plays a sound: the report panel shows, and the icon switches while playing and back
 * when playback ends. Saving then hides the panel. The second test opens the noise popup, feeds it
 * fixed samples through a shadowed AudioRecord, and waits for the gauge to show the level.
 */
package com.ai.cdpf.teacher.publicside;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ai.cdpf.teacher.HearingTestActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Hearing self-test (NOTES 10.2): sound buttons with their report panel, and the noise gauge. */
@RunWith(RobolectricTestRunner.class)
public class HearingSelfTestTest {

    /**
     * Resource id the image's drawable was created from, so icons can be compared with R.drawable
     * ids.
     */
    private static int icon(ImageView view) {
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSoundPlaysWithItsIconAndOpensItsReportUntilSaved() {
        // Every media source reports a 300 ms duration and no preparation delay, so playback ends
        // at a known time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        HearingTestActivity a = Robolectric.buildActivity(HearingTestActivity.class).setup().get();
        View report = a.findViewById(R.id.test_reportContent);
        ImageView tagM = a.findViewById(R.id.test_tagM);

        a.findViewById(R.id.test_m).performClick();
        assertEquals(View.VISIBLE, report.getVisibility());
        assertEquals("M 测试结果:", ((TextView) a.findViewById(R.id.test_reportType)).getText().toString());
        // While the sound plays, the tag shows the play_ icon.
        assertEquals(R.drawable.play_, icon(tagM));
        // Idling 400 ms on the main looper passes the 300 ms duration, so completion fires and the
        // icon reverts to play.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(R.drawable.play, icon(tagM));

        // save is called as a click handler with a null view; afterwards the report panel must be
        // hidden.
        a.save(null);
        assertEquals(View.GONE, report.getVisibility());
    }

    @Test
    public void theNoiseGaugeShowsTheLevelOfTheSamplesRead() throws Exception {
        // every read fills only half the buffer; the rest still holds earlier samples, which must not count
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                Arrays.fill(buffer, (short) 100);
                // Claims only half the requested samples were read, though the whole buffer holds
                // 100.
                return size / 2;
            }
        });
        HearingTestActivity a = Robolectric.buildActivity(HearingTestActivity.class).setup().get();
        // Opens the noise popup as a click handler would, with a null view.
        a.environmentTest(null);
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View gauge = pop.getContentView().findViewById(R.id.pop_oilView);
        // 100 on every sample: 10 * log10(100 * 100) = 40 dB
        TestSupport.waitUntil(() -> "40 dB".equals(String.valueOf(gauge.getContentDescription())), 5000);
        // The close button must dismiss the popup.
        pop.getContentView().findViewById(R.id.pop_close).performClick();
        assertFalse(pop.isShowing());
    }
}
