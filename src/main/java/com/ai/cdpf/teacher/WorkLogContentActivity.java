/*
 * Shows one work log entry passed in through intent extras. The name becomes the title, and the
 * content string is rendered from HTML into styled text.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ai.cdpf.teacher.utils.StringUtil;

/**
 * 工作日志详情：标题为name，内容为HTML格式的content
 */
public class WorkLogContentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_log_content);
        init();
    }

    private void init() {
        TextView title = (TextView) findViewById(R.id.work_log_content_title);
        TextView content = (TextView) findViewById(R.id.work_log_content_text);
        Bundle extras = getIntent().getExtras();
        // With no extras at all, both views keep whatever text the layout gives them.
        if (extras != null) {
            title.setText(extras.getString("name"));
            String html = extras.getString("content");
            // Blank or missing content skips HTML parsing, so the content view keeps its layout
            // text.
            if (StringUtil.isNotBlank(html)) {
                content.setText(Html.fromHtml(html));
            }
        }
    }

    @Override
    public void back(View view) {
        finish();
    }
}
