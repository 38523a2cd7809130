/*
 * Runs a hearing test screen: each test button plays a sound, marks its icon as playing and opens
 * a result panel titled with the sound's label. play maps the clicked view id to its icon and
 * label. playSound resets the result choices so each test starts unanswered. save hides the panel
 * again, and environmentTest shows a popup centred over the activity's root view.
 */
package com.ai.cdpf.teacher;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ai.cdpf.teacher.view.DBTestPopupWindow;

/**
 * 听力测试
 */

public class HearingTestActivity extends BaseActivity {
    private final String TAG = "HearingTestActivity";
    /**
     * Icons of the six sound buttons; each switches to the playing image while its sound runs and
     * switches back when it ends.
     */
    private ImageView tagA, tagM, tagI, tagSH, tagU, tagS;
    private LinearLayout reportContent;
    private TextView reportType;
    private RadioGroup report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hearingtest);
        init();
    }

    private void init() {
        tagA = (ImageView) findViewById(R.id.test_tagA);
        tagM = (ImageView) findViewById(R.id.test_tagM);
        tagI = (ImageView) findViewById(R.id.test_tagI);
        tagSH = (ImageView) findViewById(R.id.test_tagSH);
        tagU = (ImageView) findViewById(R.id.test_tagU);
        tagS = (ImageView) findViewById(R.id.test_tagS);

        reportContent = (LinearLayout) findViewById(R.id.test_reportContent);
        reportType = (TextView) findViewById(R.id.test_reportType);
        report = (RadioGroup) findViewById(R.id.test_report);

    }

    public void play(View v) {
        // A view id not listed here does nothing.
        switch (v.getId()) {
            case R.id.test_a:
                playSound(R.raw.a, tagA, "A");
                break;
            case R.id.test_m:
                playSound(R.raw.a,tagM, "M");
                break;
            case R.id.test_i:
                playSound(R.raw.a,tagI, "I");
                break;
            case R.id.test_sh:
                playSound(R.raw.a,tagSH, "SH");
                break;
            case R.id.test_u:
                playSound(R.raw.a,tagU, "U");
                break;
            case R.id.test_s:
                playSound(R.raw.a,tagS, "S");
                break;
        }
    }

    /**
     * 环境测试
     */
    public void environmentTest(View v) {
        DBTestPopupWindow popupWindow = new DBTestPopupWindow(this);
        View rootView = getRootView(this);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void back(View v) {
        finish();
    }

    public void save(View v) {
        reportContent.setVisibility(View.GONE);
    }

    private void playSound(int resId, final ImageView tag, String type) {
        Log.i(TAG, "onplay");
        // The panel is made visible on every play, whether save hid it or it was never shown.
        if (!reportContent.isShown()) {
            reportContent.setVisibility(View.VISIBLE);
        }
        reportType.setText(type + " 测试结果:");
        // Unchecking each child relies on every child of the result group being a RadioButton; any
        // other view type would fail the cast.
        for (int i = 0; i < report.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) report.getChildAt(i);
            radioButton.setChecked(false);
        }

        tag.setImageResource(R.drawable.play_);
        // Each play creates its own player, so pressing a button again while a sound runs starts a
        // second player alongside the first.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, resId);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i(TAG, "onCompletion");
                // The player is released once it finishes, so each one is freed after a full
                // playback.
                mp.reset();
                mp.release();
                tag.setImageResource(R.drawable.play);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                tag.setImageResource(R.drawable.play);
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener also runs and releases the player.
                return false;
            }

        });

    }


}
