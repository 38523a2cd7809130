/*
 * Shows the installed app version as "V" plus the package's versionName, and opens a help page in
 * WebViewActivity when asked.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        textView = (TextView) findViewById(R.id.about_versionNum);

        try {
            // Prefixes the version name with "V", so "1.2" shows as "V1.2". If the lookup throws,
            // the failure is only logged and the layout's default text stays.
            textView.setText("V"+getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_CONFIGURATIONS).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void help(View v){
        // WebViewActivity receives the page address and the screen title through the "url" and
        // "title" extras.
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("url","http://docs.example/help/152479");
        intent.putExtra("title","帮助");
        startActivity(intent);
    }

    @Override
    public void back(View v) {
        this.finish();
    }
}
