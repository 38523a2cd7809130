/*
 * Shows one feedback record in read-only form, taken from a JSON string in the "feedback" intent
 * extra. init parses the record and setData fills the radio buttons and text fields. setData also
 * adds one ImageView per pipe-separated image URL and one per video thumbnail, and each bitmap is
 * loaded through ImageLoader. Tapping an image opens a PicturePopupWindow, and tapping a thumbnail
 * starts VideoActivity with the video URL at the same index. getImageFromWebOperations fetches a
 * Drawable on a worker thread and stores it in imgMap. It then posts DOWN_IMG_DONE, so
 * subHandlerMessage updates the matching view on the handler's thread.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ImageLoader;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.utils.Utils;
import com.ai.cdpf.teacher.view.PicturePopupWindow;
import com.ry.cdpf.teacher.net.model.resp.data.HomeWorkFeedbackData;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

public class HomeWorkFeedbackActivity extends BaseActivity {
    /**
     * Stays null when the intent has no extras or the JSON does not parse, and init then shows a
     * toast instead of filling the views.
     */
    private HomeWorkFeedbackData fb;

    private final String TAG = "HomeWorkFeedbackActivity";
    private RadioButton r11, r12, r21, r22;
    private EditText news, remarks;
    private Button confirm, cancel;
    private LinearLayout imgContainer, videoContainer;
    /**
     * Created in init before setData runs, because setData loads every thumbnail through it.
     */
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_feedback);
        init();
    }

    private void init() {
        imageLoader = new ImageLoader(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String feedback = extras.getString("feedback");
            fb = (HomeWorkFeedbackData) ObjUtils.json2Obj(feedback, HomeWorkFeedbackData.class);
        }
        r11 = (RadioButton) findViewById(R.id.task_radio11);
        r12 = (RadioButton) findViewById(R.id.task_radio12);
        r21 = (RadioButton) findViewById(R.id.task_radio21);
        r22 = (RadioButton) findViewById(R.id.task_radio22);
        news = (EditText) findViewById(R.id.task_result_new);
        remarks = (EditText) findViewById(R.id.task_result_remarks);
        confirm = (Button) findViewById(R.id.task_result_confirm);
        imgContainer = (LinearLayout) findViewById(R.id.feedback_imgContainer);
        videoContainer = (LinearLayout) findViewById(R.id.feedback_videoContainer);
        // All views must be looked up before this call, since setData writes into them straight
        // away.
        if (fb != null) {
            setData(fb);
        } else {
            Toast.makeText(this, "反馈内容为空", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResponseSucc(int code, String jsonString) {

    }

    @Override
    public void back(View view) {
        finish();
    }

    private void startVideo(String url) {
        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("path", url);
        startActivity(intent);
    }

    /**
     * Created lazily on the first image tap and reused for later taps.
     */
    PicturePopupWindow picPop;
    /**
     * Maps an image URL to its downloaded Drawable. It is written by the worker thread in
     * getImageFromWebOperations and read on the UI side by showPicPop and subHandlerMessage.
     */
    HashMap<String, Drawable> imgMap = new HashMap<>();

    private void showPicPop(String url) {
        if (picPop == null) {
            picPop = new PicturePopupWindow(this);
        }
        // The popup is shown first and its image is set afterwards, either straight away or once
        // loadUrlImg finishes.
        picPop.showAtLocation(getRootView(this), Gravity.TOP, 0, 0);
        // When the map holds any entry, the popup uses the cached drawable for this URL. Otherwise
        // a URL starting with "http" is loaded remotely, and anything else is treated as a local
        // file path and decoded with Utils.getBitmapByPath.
        if (imgMap != null && imgMap.size() > 0) {
            Drawable d = imgMap.get(url);
            picPop.setImageDrawable(d);
        } else {
            if (url.startsWith("http")) {
                picPop.loadUrlImg(url);
            } else {
                Bitmap bitmap = Utils.getBitmapByPath(url, 2);
                picPop.setImage(bitmap);
            }
        }
    }

    private View.OnClickListener imgListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the URL string set on the view in setData.
            String url = (String) v.getTag();
            showPicPop(url);
        }
    };

    private View.OnClickListener videoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = (String) v.getTag();
            startVideo(url);
        }
    };

    @Override
    public void subHandlerMessage(Message msg) {
        super.subHandlerMessage(msg);
        int what = msg.what;
        switch (what) {
            // The URL arrives in the message bundle under "url", written by
            // getImageFromWebOperations.
            case Constants.DOWN_IMG_DONE: // image loaded by getImageFromWebOperations
                String url = (String) msg.getData().get("url");
                int count = imgContainer.getChildCount();
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        // The cast holds because setData adds only ImageViews to imgContainer.
                        ImageView v = (ImageView) imgContainer.getChildAt(i);
                        Drawable d = imgMap.get(url);
                        // Only views whose tag equals the downloaded URL receive the drawable, so
                        // duplicate URLs update every matching view.
                        if (url.equals(v.getTag())) {
                            if (d != null) {
                                v.setImageDrawable(d);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onResponseError(int code, String jsonString) {
        super.onResponseError(code, jsonString);
    }

    @Override
    public void onResponseException(int code, String jsonString) {
        super.onResponseException(code, jsonString);
    }

    @SuppressWarnings("deprecation")
    public void setData(HomeWorkFeedbackData data) {
        if (data != null) {
            // Hiding confirm makes the screen display-only for an existing feedback record.
            confirm.setVisibility(View.GONE);
            // Only "1" selects r21; any other value, including null, selects r22. The
            // understanding flag below maps to r11 and r12 in the same way.
            if ("1".equals(data.getGraspSkill())) {
                r21.setChecked(true);
            } else {
                r22.setChecked(true);
            }
            if ("1".equals(data.getIsUnderstand())) {
                r11.setChecked(true);
            } else {
                r12.setChecked(true);
            }
            news.setText(data.getAdvance());
            remarks.setText(data.getRemark());
            String img = data.getImgFileUrl();
            if (StringUtil.isNotBlank(img)) {
                // split takes a regex, so the pipe is escaped. For example, "a.jpg|b.jpg" gives
                // two views, and trailing empty segments are dropped by split.
                String[] imgs = img.split("\\|");
                if (imgs != null && imgs.length > 0) {
                    for (int i = 0; i < imgs.length; i++) {
                        String url = imgs[i];
                        final ImageView iv = new ImageView(this);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 0, 10, 0);
                        // Views are full width with wrapped height and 10-pixel side margins;
                        // adjustViewBounds keeps each image's aspect ratio.
                        imgContainer.addView(iv, lp);
                        iv.setAdjustViewBounds(true);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iv.setTag(url);
                        iv.setOnClickListener(imgListener);

                        // The callback writes into the final iv captured for this loop pass, so
                        // each bitmap lands on its own view.
                        imageLoader.laodImage(url, url, new ImageLoader.OnImageLoadListener() {
                            @Override
                            public void onImageLoad(String url, Bitmap bitmap) {
                                iv.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            }
            String vs = data.getVideoFileUrl();
            String vimg = data.getVideoFileImg();
            // Thumbnails drive the loop; without any thumbnail URL no video entry is shown, even
            // if video URLs exist.
            if (StringUtil.isNotBlank(vimg)) {
                String[] videos = StringUtil.isNotBlank(vs) ? vs.split("\\|") : new String[0];
                String[] videoImg = vimg.split("\\|");

                if (videoImg != null && videoImg.length > 0) {
                    for (int i = 0; i < videoImg.length; i++) {
                        String url = videoImg[i];
                        // Videos pair with thumbnails by index. With three thumbnails and two
                        // videos, the third thumbnail gets an empty tag.
                        String vsurl = i < videos.length ? videos[i] : "";
                        final ImageView iv = new ImageView(this);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 0, 10, 0);
                        videoContainer.addView(iv, lp);

                        iv.setAdjustViewBounds(true);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iv.setTag(vsurl);
                        iv.setOnClickListener(imgListener);

                        imageLoader.laodImage(url, url, new ImageLoader.OnImageLoadListener() {
                            @Override
                            public void onImageLoad(String url, Bitmap bitmap) {
                                iv.setImageBitmap(bitmap);
                            }
                        });
                        // This replaces the listener set above, so tapping a thumbnail starts
                        // VideoActivity with the tagged video URL.
                        iv.setOnClickListener(videoListener);
                    }
                }
            }
        }
    }

    /**
     * Each call starts its own thread; any failure is only printed, no message is sent, and the
     * views keep their current image.
     */
    private void getImageFromWebOperations(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL urlObj = new URL(url);
                    InputStream is = (InputStream) urlObj.getContent();
                    Drawable d = Drawable.createFromStream(is, "src name");
                    imgMap.put(url, d);
                    Message msg = new Message();
                    msg.what = Constants.DOWN_IMG_DONE;
                    Bundle b = new Bundle();
                    b.putString("url", url);
                    msg.setData(b);
                    // The message is sent through the activity handler because views may only be
                    // changed on the thread that owns them.
                    getHandler().sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
