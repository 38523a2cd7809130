/*
 * Presents four service types chosen with a radio tab group; each tab rewrites the title, the
 * action text and the description through updateText. Tab 1 is checked during setup, and that
 * fires the listener, so the texts are filled in from the start. A grid below shows eight doctors
 * from a fixed list. Tapping any doctor, or the action view, opens DoctorActivity the same way
 * whatever tab or item is chosen.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ai.cdpf.teacher.adapter.GridViewDoctorAdapter;
import com.ai.cdpf.teacher.model.Doctor;

import java.util.ArrayList;

public class ServiceActivity extends BaseActivity implements View.OnClickListener {
	private TextView title;
	private TextView doService;
	private TextView detail;
	private final String TAG = ServiceActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		initTabs();
	}

	private void initTabs() {
		title = (TextView) findViewById(R.id.service_title);
		doService = (TextView) findViewById(R.id.service_do);
		detail = (TextView) findViewById(R.id.service_detail);
		RadioGroup group = (RadioGroup) findViewById(R.id.service_tabs);
		// The listener must be attached before group.check below, or the first check would not
		// reach onTabChanged and the texts would stay as the layout sets them.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabChanged(checkedId);
			}
		});
		group.check(R.id.service_tab1);
		// The activity handles this click itself in onClick, which dispatches on the view id.
		doService.setOnClickListener(this);

		GridView gridView = (GridView) findViewById(R.id.service_gridView);
		gridView.setAdapter(new GridViewDoctorAdapter(getList(), this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// position and id are not read, so every grid item opens DoctorActivity with no
				// extras.
				startActivity(new Intent(ServiceActivity.this,
						DoctorActivity.class));
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Ids other than service_do fall to default and are ignored.
		switch (v.getId()) {
		case R.id.service_do:
			startActivity(new Intent(ServiceActivity.this, DoctorActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Ids outside the four tabs leave the current texts unchanged.
	 */
	private void onTabChanged(int checkId) {
		switch (checkId) {
		case R.id.service_tab1:
			updateText("专属私人服务", "签约", "签约开通专属私人服务，享有免费咨询、报告免费解读和优先挂号的服务");
			break;
		case R.id.service_tab2:
			updateText("一对一授课", "选择",
					"一对一授课，享受专家级教授，引进国内外先进课程，并有高级个别化教育服务");
			break;
		case R.id.service_tab3:
			updateText("挂号直通车", "挂号", "预约专家直通车，与专家沟通后，可加号，一般人不告诉他");
			break;
		case R.id.service_tab4:
			updateText("报告解读", "解读",
					"看不明白各种指标代表什么意思？不确定最后评测结果？评测后如何操作？赶紧约个专家解读！");
			break;

		default:
			break;
		}
	}

	private void updateText(String titleTxt, String doTxt, String detailTxt) {
		title.setText(titleTxt);
		doService.setText(doTxt);
		// The six leading spaces indent the first line of the description.
		detail.setText("      " + detailTxt);
	}

	@Override
	public void back(View view) {
		finish();
	}

	private ArrayList<Doctor> getList() {
		ArrayList<Doctor> list = new ArrayList<Doctor>();

		// Only the first doctor has its own drawable; the other seven share person_default.
		Doctor d1 = new Doctor("赵敏", R.drawable.doc1);
		Doctor d2 = new Doctor("林壑", R.drawable.person_default);
		Doctor d3 = new Doctor("赵贺", R.drawable.person_default);
		Doctor d4 = new Doctor("王朝", R.drawable.person_default);
		Doctor d5 = new Doctor("马汉", R.drawable.person_default);
		Doctor d6 = new Doctor("张三", R.drawable.person_default);
		Doctor d7 = new Doctor("李四", R.drawable.person_default);
		Doctor d8 = new Doctor("王五", R.drawable.person_default);
		list.add(d1);
		list.add(d2);
		list.add(d3);
		list.add(d4);
		list.add(d5);
		list.add(d6);
		list.add(d7);
		list.add(d8);
		return list;

	}
}
