/*
 * Shows one chat conversation as plain text rows and sends text messages to it. onCreate reads the
 * peer or group id and the chat type from the intent, binds the list to the lines buffer and loads
 * the history. send builds a text message, hands it to the chat manager and rebuilds the rows.
 * Both paths read the conversation through getConversation, which creates a local conversation
 * when none exists yet. A send failure shows a toast posted back to the UI thread.
 */
package com.ai.cdpf.teacher.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.BaseActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;

/**
 * 聊天：extras userId（对方或群组id）、name（标题）、chatType（2为群聊，否则单聊）
 */
public class ChatActivity extends BaseActivity {
	private String userId;
	/**
	 * A value of 2 selects group chat; any other value, including the default 1 when the extra is
	 * missing, means one-to-one chat.
	 */
	private int chatType;
	private EditText input;
	/**
	 * Backing list for adapter; showMessages clears and refills it, so rows are always rebuilt
	 * from the conversation rather than appended.
	 */
	private ArrayList<String> lines = new ArrayList<>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		userId = getIntent().getStringExtra("userId");
		chatType = getIntent().getIntExtra("chatType", 1);

		TextView title = (TextView) findViewById(R.id.chat_title);
		title.setText(getIntent().getStringExtra("name"));

		ListView listView = (ListView) findViewById(R.id.chat_listView);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
		listView.setAdapter(adapter);

		input = (EditText) findViewById(R.id.chat_input);
		Button send = (Button) findViewById(R.id.chat_send);
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});

		// Must come after the adapter is created, because showMessages ends by calling
		// notifyDataSetChanged on it.
		showMessages();
	}

	private EMConversation getConversation() {
		EMConversation.EMConversationType type = chatType == 2
				? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
		// The true argument asks for the conversation to be created if it is missing, so a first
		// chat gives an empty history.
		return EMClient.getInstance().chatManager().getConversation(userId, type, true);
	}

	/**
	 * One row per message, oldest first: "我：" for sent text, otherwise the sender's id.
	 */
	private void showMessages() {
		lines.clear();
		for (EMMessage message : getConversation().getAllMessages()) {
			// A message whose body is not text still takes one row, with empty text.
			String text = message.getBody() instanceof EMTextMessageBody
					? ((EMTextMessageBody) message.getBody()).getMessage() : "";
			// Example: the text hi received from user u1 gives the row u1：hi, and the same text
			// sent from here gives 我：hi.
			String from = message.direct() == EMMessage.Direct.SEND ? "我" : message.getFrom();
			lines.add(from + "：" + text);
		}
		adapter.notifyDataSetChanged();
	}

	private void send() {
		String text = input.getText().toString();
		// Blank input returns early, so an empty message is never sent.
		if (!StringUtil.isNotBlank(text)) {
			return;
		}
		EMMessage message = EMMessage.createTxtSendMessage(text, userId);
		// Without this the message goes out as a one-to-one chat, so a group send needs it set
		// before sendMessage.
		if (chatType == 2) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		}
		// Only onError does anything. The callback can run off the UI thread, so the toast is
		// posted with runOnUiThread.
		message.setMessageStatusCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onError(int code, String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
		EMClient.getInstance().chatManager().sendMessage(message);
		input.setText("");
		// The rows are rebuilt straight after the message is handed off; a later failure only
		// shows the toast and does not refresh the list.
		showMessages();
	}
}
