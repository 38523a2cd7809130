/*
 * Shows consultation records, each row holding a question with its time and the doctor's answer
 * with its time. The doctor's name is clickable, and a tap reports the row position to the
 * AdvisoryListener so the caller can fetch the record with getItem. Until setAdvisoryListener is
 * called, or after it is set to null, taps on the name do nothing.
 */
package com.ai.cdpf.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.AdvisoryRecord;

import java.util.ArrayList;

/**
 * Question and answer rows. Tapping the answering doctor's name reports the row position to the
 * AdvisoryListener.
 */
public class ListViewAdvisoryAdapter extends BaseAdapter {
	private ArrayList<AdvisoryRecord> list;
	private LayoutInflater inflater;
	/**
	 * Optional, and read when the tap happens rather than at bind time, so a listener set after
	 * the rows are drawn still receives taps.
	 */
	private AdvisoryListener listener;
	
	public ListViewAdvisoryAdapter(ArrayList<AdvisoryRecord> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_advisory, null);
			view.question = (TextView) convertView.findViewById(R.id.advisory_item_question);
			view.questionTime = (TextView) convertView.findViewById(R.id.advisory_item_questionTime);
			view.doctor = (TextView) convertView.findViewById(R.id.advisory_item_doctor);
			view.answer = (TextView) convertView.findViewById(R.id.advisory_item_answer);
			view.answerTime = (TextView) convertView.findViewById(R.id.advisory_item_answerTime);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		// Every text field is set on each bind, so a recycled row never keeps text from the record
		// it showed before.
		AdvisoryRecord model = list.get(position);
		view.question.setText(model.getQuestion());
		view.questionTime.setText(model.getQuestionTime());
		view.doctor.setText(model.getDoctor());
		view.answer.setText(model.getAnswer());
		view.answerTime.setText(model.getAnswerTime());
		// Rebound on every call so a recycled row reports its current position.
		view.doctor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// position indexes into list and stays valid for getItem only while the list
					// is unchanged since this row was bound.
					listener.onDoctorClicked(position);
				}
			}
		});
		
		return convertView;
	}
	
	public void setAdvisoryListener(AdvisoryListener listener) {
		this.listener = listener;
	}
	
	class ViewHolder {
		TextView question;
		TextView questionTime;
		TextView doctor;
		TextView answer;
		TextView answerTime;
	}
	
	public interface AdvisoryListener {
		public void onDoctorClicked(int position);
	}
}
