/*
 * Shows a forum page in an embedded WebView and signs the user in through query parameters built
 * from the current user's operator code and password. Two text buttons open the forum's post and
 * home pages in a separate WebViewActivity.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.WebViewActivity;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.utils.Utils;
import com.ry.cdpf.teacher.event.UserInfo;

public class ModuleFragment extends BaseFragment implements View.OnClickListener{
	public final String TAG = "ModuleFragment";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_module,null);
		initView(view);
		return view;
	}
	
	private void initView(View view){
		TextView newContent = (TextView) view.findViewById(R.id.module_new);
		TextView add = (TextView) view.findViewById(R.id.module_add);
		
		WebView webView = (WebView) view.findViewById(R.id.module_webView);
		
		// Zoom is disabled and JavaScript is enabled. Wide viewport with overview mode makes the
		// page fit the screen width.
		WebSettings webFlag = webView.getSettings();
		webFlag.setSupportZoom(false);
		webFlag.setBuiltInZoomControls(false);
		
		webFlag.setJavaScriptEnabled(true);
		webFlag.setJavaScriptCanOpenWindowsAutomatically(true);
		webFlag.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webFlag.setLoadWithOverviewMode(true);
		webFlag.setUseWideViewPort(true);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		webView.setWebChromeClient(new WebChromeClient());
		// The key is the lowercase MD5 hex of the stored password, reversed by StringUtil.reverse.
		// It is sent with the operator code and is_hide=1 in the auto-login query.
		String passWord = Utils.stringMD5(UserInfo.Companion.get().getPassword()).toLowerCase();
		String value = "user_name=" + UserInfo.Companion.get().getOperatorCode() + "&key=" + StringUtil.reverse(passWord) + "&is_hide=1";

		String url = "https://www.service.example/wecenter/index.php?/account/auto/?"+ value;		
		webView.loadUrl(url);
        newContent.setOnClickListener(this);
        add.setOnClickListener(this);
        
	}
	@Override
	public void onClick(View v) {
		// Each button opens WebViewActivity with a title and a URL extra: module_add opens the
		// posting page, module_new the forum home.
		switch (v.getId()) {
		case R.id.module_add:
			Intent add = new Intent(getActivity(), WebViewActivity.class);
			add.putExtra("title", "发帖");
			add.putExtra("url", "http://www.service.example/wecenter/index.php?/m/pubarticle/");
			startActivity(add);
			break;
		case R.id.module_new:
			Intent new2 = new Intent(getActivity(), WebViewActivity.class);
			new2.putExtra("title", "动态");
			new2.putExtra("url", "http://www.service.example/wecenter/index.php?/m/home/");
			startActivity(new2);
			break;
		default:
			break;
		}
	}
}
