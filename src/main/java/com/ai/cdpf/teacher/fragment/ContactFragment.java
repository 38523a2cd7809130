/*
 * Shows the teacher's contacts in two panes that the user switches between: a person list sorted
 * by first-letter key with a letter side bar, and a group list read from the chat client's group
 * manager. initView wires all views and listeners, then posts one contact request. The person list
 * has no adapter until a callback for Constants.GET_CONTACT_LIST builds one. On success, the
 * parent and teacher lists are merged, tagged with sort letters by filledData, sorted with the
 * pinyin comparator and shown. On error or exception an empty list is shown instead. Tapping a
 * person or a group opens ChatActivity with the chat id and display name as extras.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.ContactSortAdapter;
import com.ai.cdpf.teacher.adapter.GroupAdapter;
import com.ai.cdpf.teacher.chat.ui.ChatActivity;
import com.ai.cdpf.teacher.model.RspContact;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.view.CharacterParser;
import com.ai.cdpf.teacher.view.PinyinContactComparator;
import com.ai.cdpf.teacher.view.SideBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactFragment extends BaseFragment {

	public final String TAG = ContactFragment.class.getSimpleName();

	private RadioGroup contactRG;
	private RadioButton peopleRadioBtn, groupRadioBtn;
	private LinearLayout groupBlock;
	private FrameLayout peopleBlock;
	private ListView sortListView;
	private ListView groupListView;
	private SideBar sideBar;
	private TextView dialog;
	/**
	 * Stays null until a contact response arrives; the side-bar listener checks for null before it
	 * jumps.
	 */
	private ContactSortAdapter adapter;
	private EditText searchText;
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;

	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinContactComparator pinyinComparator;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStat) {
		View v = inflater.inflate(R.layout.fragment_contact, null);
		initView(v);
		return v;
	}

	private void initView(View v) {
		initToolbar(v);
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinContactComparator();
		peopleBlock = (FrameLayout) v.findViewById(R.id.people_block);
		groupBlock = (LinearLayout) v.findViewById(R.id.group_block);
		peopleRadioBtn = (RadioButton) v.findViewById(R.id.contact_peopele_r);
		groupRadioBtn = (RadioButton) v.findViewById(R.id.contact_group_r);
		contactRG = (RadioGroup) v.findViewById(R.id.contact_radio_group);
		// Swaps the highlighted text colour and which pane is visible; a checked id other than the
		// two known buttons leaves the state unchanged.
		contactRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.contact_peopele_r) {
					peopleRadioBtn.setTextColor(getResources().getColor(R.color.white));
					groupRadioBtn.setTextColor(getResources().getColor(R.color.themeBlue));
					peopleBlock.setVisibility(View.VISIBLE);
					groupBlock.setVisibility(View.GONE);
				} else if (checkedId == R.id.contact_group_r) {
					groupRadioBtn.setTextColor(getResources().getColor(R.color.white));
					peopleRadioBtn.setTextColor(getResources().getColor(R.color.themeBlue));
					peopleBlock.setVisibility(View.GONE);
					groupBlock.setVisibility(View.VISIBLE);
				}
			}
		});

		sideBar = (SideBar) v.findViewById(R.id.contact_sidebar);
		dialog = (TextView) v.findViewById(R.id.contact_dialog);
		searchText = (EditText) v.findViewById(R.id.contact_search);
		sortListView = (ListView) v.findViewById(R.id.contact_listView);

		groupListView = (ListView) v.findViewById(R.id.group_list);
		List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
		// A null or empty group result hides the group pane, but selecting the group tab later
		// makes it visible again, with no adapter set on its list.
		if (groups != null && groups.size() > 0) {
			groupListView.setAdapter(new GroupAdapter(groups, getActivity()));
			groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					EMGroup item = (EMGroup) parent.getItemAtPosition(position);
					Intent intent = new Intent(getActivity(), ChatActivity.class);
					intent.putExtra("userId", item.getGroupId());
					intent.putExtra("name", item.getGroupName());
					// chatType 2 marks a group chat; the person-list click below sends no chatType
					// extra.
					intent.putExtra("chatType", 2);
					startActivity(intent);
				}
			});
		} else {
			groupBlock.setVisibility(View.GONE);
		}

		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter != null && adapter.getCount() > 0) {
					// Only the first character of the touched letter is used as the section key;
					// -1 means no contact carries that letter, so the list keeps its position.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				}

			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RspContact.ContactInfo item = (RspContact.ContactInfo) parent.getItemAtPosition(position);
				String userId = "";
				String name = "";
				// Type "2" contacts are addressed by telephone number and shown by student name;
				// every other type uses id and name.
				if ("2".equals(item.getType())) {
					userId = item.getTelNo();
					name = item.getStuName();
				} else {
					userId = item.getId();
					name = item.getName();
				}
				Intent intent = new Intent(getActivity(), ChatActivity.class);
				intent.putExtra("userId", userId);
				intent.putExtra("name", name);
				startActivity(intent);

			}
		});

		// The operator id is taken from the current user, and the reply is routed to the callbacks
		// below by the request code Constants.GET_CONTACT_LIST.
		String url = "http://www.service.example/chinadeaf-api/api/contacts/queryClassContacts?id=" + UserInfo.Companion.get().getOperatorId() + "&type=1";
		post(url, "", Constants.GET_CONTACT_LIST, "");

	}

	private void initToolbar(View v) {
		Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
		TextView title = (TextView) toolbar.findViewById(R.id.title);
		title.setText("通讯录");

		toolbar.setNavigationIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_back_arrow));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar back arrow hands off to the host activity's back handling.
				getActivity().onBackPressed();
			}
		});
	}

	@Override
	public void onResponseSucc(int requestCode, String resonseStr) {
		if (Constants.GET_CONTACT_LIST == requestCode) {
			// A null parse result counts as a failed fetch. A code other than "100" shows the
			// server's message, and a null data block leaves the list as it was.
			RspContact respon = (RspContact) ObjUtils.json2Obj(resonseStr, RspContact.class);
			if (respon != null) {
				if ("100".equals(respon.getCode())) {
					RspContact.Contact contact = respon.getData();
					if (contact != null) {
						ArrayList<RspContact.ContactInfo> sourceDateList = new ArrayList<RspContact.ContactInfo>();
						// Parents are added before teachers; Collections.sort is stable, so
						// contacts with equal sort keys keep that parents-first order.
						sourceDateList.addAll(contact.getParentList());
						sourceDateList.addAll(contact.getTeachersList());
						ArrayList<RspContact.ContactInfo> filledData = filledData(sourceDateList);

						// 根据a-z进行排序源数据
						Collections.sort(filledData, pinyinComparator);
						adapter = new ContactSortAdapter(getActivity(), filledData);
						sortListView.setAdapter(adapter);
					}

				} else {
					Toast.makeText(getActivity(), respon.getMessage(), Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(getActivity(), "获取联系人失败", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onResponseError(int requestCode, String errorStr) {
		if (Constants.GET_CONTACT_LIST != requestCode) return;
		Toast.makeText(getActivity(), "获取联系人失败", Toast.LENGTH_SHORT).show();

		// An empty adapter replaces any earlier list, so its count is zero and the side bar
		// ignores touches.
		adapter = new ContactSortAdapter(getActivity(), new ArrayList<RspContact.ContactInfo>());
		sortListView.setAdapter(adapter);
	}

	@Override
	public void onResponseException(int requestCode, String exceptionMsgStr) {
		if (Constants.GET_CONTACT_LIST != requestCode) return;
		Toast.makeText(getActivity(), "获取联系人失败", Toast.LENGTH_SHORT).show();
		adapter = new ContactSortAdapter(getActivity(), new ArrayList<RspContact.ContactInfo>());
		sortListView.setAdapter(adapter);
	}

	/**
	 * Tags each contact in place with a sort letter and returns the same objects, in input order,
	 * in a new list. For example, type "2" with pinyin starting "z" gets "Z", type "1" gets "@"
	 * whenever its pinyin is non-empty, and type "2" starting with a digit, any other type, or
	 * empty pinyin gets "#".
	 */
	private ArrayList<RspContact.ContactInfo> filledData(ArrayList<RspContact.ContactInfo> date) {
		ArrayList<RspContact.ContactInfo> mSortList = new ArrayList<RspContact.ContactInfo>();

		for (int i = 0; i < date.size(); i++) {
			RspContact.ContactInfo sortModel = date.get(i);
			String name = sortModel.getName();
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(name);
			if (pinyin.length() > 0) {

				// Keeps only the first pinyin character, upper-cased, so "li" gives "L".
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]") && "2".equals(sortModel.getType())) {
					sortModel.setSortLetter(sortString.toUpperCase());
				} else if ("1".equals(sortModel.getType())) {
					sortModel.setSortLetter("@");
				} else {
					sortModel.setSortLetter("#");
				}
			} else {
				sortModel.setSortLetter("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;

	}



}
