/*
 * Shows the city from the shared Constants.location on a single screen, and the back action closes
 * it.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.StringUtil;

/**
 * 城市：显示首页定位到的城市
 */
public class CityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        init();
    }

    private void init() {
        TextView current = (TextView) findViewById(R.id.city_current);
        // A null location and a blank city both lead to the fallback, so with no location the
        // label reads 当前城市：未定位.
        String city = Constants.location == null ? null : Constants.location.getCity();
        current.setText("当前城市：" + (StringUtil.isNotBlank(city) ? city : "未定位"));
    }

    @Override
    public void back(View v) {
        finish();
    }
}
