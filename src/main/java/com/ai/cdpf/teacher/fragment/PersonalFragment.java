/*
 * Shows the signed-in user's name and avatar on the personal screen. Menu rows open other
 * activities, log out, or launch a QQ group-join link. initView reads the UserInfo singleton and
 * registers this fragment as the click listener for every row, and onClick then picks the action
 * by view id. The avatar is loaded once in initView, and only when a token is present. It is
 * loaded again on each onResume whenever a head image is set. Logout clears the token, logs out of
 * EMClient, and then restarts LoginActivity in a fresh task.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.AboutActivity;
import com.ai.cdpf.teacher.MsgActivity;
import com.ai.cdpf.teacher.PersonalActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.utils.ImageLoader;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.ui.activity.LoginActivity;

public class PersonalFragment extends BaseFragment implements View.OnClickListener{
	private final String TAG = PersonalFragment.class.getSimpleName();
	private ImageView avatar;
	private TextView name;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The null parent means the root's layout_* attributes are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.fragment_personal, null);
		initView(view);
		return view;
	}

	private void initView(View v) {
		avatar = (ImageView) v.findViewById(R.id.personal_avatar);
		name = (TextView) v.findViewById(R.id.personal_name);
		v.findViewById(R.id.personal_baseMsg).setOnClickListener(this);
		v.findViewById(R.id.personal_document).setOnClickListener(this);
		v.findViewById(R.id.personal_authContent).setOnClickListener(this);
		v.findViewById(R.id.personal_about).setOnClickListener(this);
		v.findViewById(R.id.personal_msg).setOnClickListener(this);
		v.findViewById(R.id.personal_logout).setOnClickListener(this);
		v.findViewById(R.id.join_group).setOnClickListener(this);
		// With an empty or null token the name and avatar stay at their layout defaults, and no
		// image load is started.
		if (!TextUtils.isEmpty(UserInfo.Companion.get().getToken())){
			name.setText(UserInfo.Companion.get().getOperatorName());
			if (StringUtil.isNotBlank(UserInfo.Companion.get().getHeadImg())){
				ImageLoader imageLoader = new ImageLoader(getActivity());
				// The callback writes straight to the avatar field and ignores the returned id.
				imageLoader.laodImage(UserInfo.Companion.get().getOperatorId(), UserInfo.Companion.get().getHeadImg(), new ImageLoader.OnImageLoadListener() {
					@Override
					public void onImageLoad(String id, Bitmap bitmap) {
						avatar.setImageBitmap(bitmap);
					}
				});
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This repeats the avatar load on every resume, so a head image changed while the fragment
		// was paused is shown. Unlike initView, it does not check the token.
		if (StringUtil.isNotBlank(UserInfo.Companion.get().getHeadImg())){
			ImageLoader imageLoader = new ImageLoader(getActivity());
			imageLoader.laodImage(UserInfo.Companion.get().getOperatorId(), UserInfo.Companion.get().getHeadImg(), new ImageLoader.OnImageLoadListener() {
				@Override
				public void onImageLoad(String id, Bitmap bitmap) {
					avatar.setImageBitmap(bitmap);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.personal_baseMsg:
				startActivity(new Intent(getActivity(), PersonalActivity.class));
				break;
			// The document and authContent rows have listeners but no action here.
			case R.id.personal_document:
				break;
			case R.id.personal_authContent:
			break;
			case R.id.personal_about:
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
			case R.id.personal_msg:
				startActivity(new Intent(getActivity(), MsgActivity.class));
				break;

			case R.id.personal_logout:
				// The token is cleared before the chat logout and the relaunch, so nothing started
				// from this point sees the old token.
				UserInfo.Companion.get().changeToken(null);
				EMClient.getInstance().logout(true);
				clearAndReLogin();
				break;

			case R.id.join_group:
				String keyVal = "qoCKakdm4EQ8IlOvUy8P2p10Ff-nhe4K";
				// The key is passed unchanged and becomes the last query value of the URL built in
				// joinQQGroup.
				joinQQGroup(keyVal);
				break;
		}


	}

	private void clearAndReLogin() {
		Intent intent = new Intent(getContext(), LoginActivity.class);
		// CLEAR_TASK together with NEW_TASK finishes every activity in the task, so LoginActivity
		// becomes the root and Back cannot return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}


	/****************
	 *
	 * @param key 群的 key，用于发起手Q客户端申请加群
	 * @return 返回true表示呼起手Q成功，返回false表示呼起失败
	 ******************/
	public boolean joinQQGroup(String key) {
		Intent intent = new Intent();
		// The inner URL is already percent-encoded, and the key is appended raw as the value of
		// its k parameter.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {

			// startActivity throws ActivityNotFoundException when no installed app handles this
			// scheme, and the catch below turns that into a toast and false.
			startActivity(intent);

			return true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			Toast.makeText(getActivity(), "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
			return false;
		}
	}

}
