/*
 * Shows parent consultations in a list, each row with a time, the asker's name, the question and
 * an answer field. Answered entries show the stored answer and hide the reply button, while
 * unanswered ones leave the field editable. Each bind rewires the field's focus listener and the
 * button's click listener to the current entry, and a click passes the entry's consult id and the
 * typed text to the listener given through setOnReplyClickedListener.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspMsg;
import com.ai.cdpf.teacher.utils.StringUtil;

import java.util.ArrayList;

public class ListViewMsgConsultAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RspMsg.ConsultInfo> list;
	/**
	 * Set after construction; while it is null, reply clicks do nothing.
	 */
	private OnReplyClickedListener listener;

	public ListViewMsgConsultAdapter(ArrayList<RspMsg.ConsultInfo> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_msg_consult, null);
			holder.time = (TextView) convertView.findViewById(R.id.msg_consult_item_time);
			holder.askName = (TextView) convertView.findViewById(R.id.msg_consult_item_askName);
			holder.askContent = (TextView) convertView.findViewById(R.id.msg_consult_item_askContent);
			holder.ans = (EditText) convertView.findViewById(R.id.msg_consult_item_ans);
			holder.btn = (Button) convertView.findViewById(R.id.msg_consult_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RspMsg.ConsultInfo data = list.get(position);
		// The answer date wins when present, so an answered entry shows when it was answered and
		// an open one when it was asked.
		if(StringUtil.isNotBlank(data.getAnswerDate())){
			holder.time.setText(data.getAnswerDate());
		}else{
			holder.time.setText(data.getQuestionDate());
		}
		
		holder.askName.setText(data.getParentName());
		holder.askContent.setText(data.getQuestion());
		
		if(StringUtil.isNotBlank(data.getAnswer())){
			holder.ans.setText("回复：" + data.getAnswer());
			// With focus taken away, the focus listener can't show the hidden button again on an
			// answered row.
			holder.ans.setFocusable(false);
			holder.btn.setVisibility(View.GONE);
		}else{
			// Undoes what a recycled answered row left: its answer text, and the touch focus that
			// setFocusable(false) took away.
			holder.ans.setText("");
			holder.ans.setFocusableInTouchMode(true);
		}
		
		// Listeners are replaced on every bind, so a click on a recycled row replies to the entry
		// it now shows, not the one it showed before.
		setListener(data, holder.btn, holder.ans);

		return convertView;
	}
	
	public void setListener(final RspMsg.ConsultInfo data, final Button btn, final EditText answer) {
		// The reply button appears once the answer field gains focus
		answer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					btn.setVisibility(View.VISIBLE);
				}
			}
		});
		
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					// The text is read when the button is clicked, not when the row is bound, so
					// it holds whatever was typed up to then.
					listener.onReply(data.getConsultId(), answer.getText().toString());
				}
			}
		});
	}
	
	public void setOnReplyClickedListener(OnReplyClickedListener listener){
		this.listener = listener;
	}

	class ViewHolder {
		TextView askName;
		TextView askContent;
		EditText ans;
		TextView time;
		Button btn;
	}
	
	/**
	 * Receives the consult id and the reply text; the adapter only hands them over.
	 */
	public interface OnReplyClickedListener{
		public void onReply(String consultId, String content);
	}
}
