/*
 * Binds ShowModel posts to feed rows with an avatar, an author, text, a time, an optional image
 * and a small menu opened from a comment button. getView inflates the row and caches its views in
 * a ViewHolder once. On every call it refills the text, rebuilds the media area and hides the
 * menu. setListener then attaches fresh click handlers to the comment button and the like and
 * reply items, all closing over the current row's menu, so a recycled row's handlers are replaced
 * rather than stacked.
 */
package com.ai.cdpf.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.ShowModel;

import java.util.ArrayList;

public class ListViewShowAdapter extends BaseAdapter {
	private ArrayList<ShowModel> list;
	private LayoutInflater inflater;
	/**
	 * Needed to create the ImageView that getView adds to the media area at run time.
	 */
	private Context context;
	
	public ListViewShowAdapter(ArrayList<ShowModel> list, Context context) {
		this.context = context;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_show, null);
			view.media = (LinearLayout) convertView.findViewById(R.id.show_item_media);
			view.menu = (LinearLayout) convertView.findViewById(R.id.show_item_menu);
			view.commentContent = (LinearLayout) convertView.findViewById(R.id.show_item_commentContent);
			view.like = (LinearLayout) convertView.findViewById(R.id.show_item_like);
			view.reply = (LinearLayout) convertView.findViewById(R.id.show_item_reply);
			view.avatar = (ImageView) convertView.findViewById(R.id.show_item_avatar);
			view.comment = (ImageView) convertView.findViewById(R.id.show_item_comment);
			view.author = (TextView) convertView.findViewById(R.id.show_item_author);
			view.content = (TextView) convertView.findViewById(R.id.show_item_content);
			view.time = (TextView) convertView.findViewById(R.id.show_item_time);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		ShowModel model = list.get(position);
		// getAvatar must be a drawable resource id, since it goes straight to setImageResource.
		view.avatar.setImageResource(model.getAvatar());
		view.author.setText(model.getAuthor());
		view.content.setText(model.getContent());
		view.time.setText(model.getTime());
		
		// Only the first entry of getImgList() is shown, and getImgList() must not be null. The
		// image is 700 raw pixels wide, not dp, and keeps its aspect ratio through
		// adjustViewBounds. A recycled row first drops the image of the post it showed before.
		view.media.removeAllViews();
		if (model.getImgList().size() > 0) {
			ImageView img = new ImageView(context);
			img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			img.setAdjustViewBounds(true);
			img.setImageResource(model.getImgList().get(0));
			view.media.addView(img, new ViewGroup.LayoutParams(700, ViewGroup.LayoutParams.WRAP_CONTENT));
			// The comment area is shown only for posts with at least one image; a post with an
			// empty image list hides it with GONE.
			view.commentContent.setVisibility(View.VISIBLE);
		} else {
			view.commentContent.setVisibility(View.GONE);
		}
		
		// Every bind closes the menu, including when a recycled row had it open for another post.
		view.menu.setVisibility(View.GONE);
		
		// Runs on every bind so the handlers refer to this row's current views; each
		// setOnClickListener call replaces the handler set on an earlier bind.
		setListener(view.menu, view.comment, view.like, view.reply);
		
		return convertView;
	}
	
	/**
	 * The comment button toggles the menu, opening it when it is not shown and closing it when it
	 * is. The like and reply items only close an open menu and do nothing when it is already
	 * hidden.
	 */
	private void setListener(final LinearLayout menu, final ImageView comment, final LinearLayout like, final LinearLayout reply) {
		comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isShown also requires every ancestor to be visible, so a menu that is VISIBLE
				// inside a hidden parent counts as not shown, and a tap sets it VISIBLE again
				// rather than hiding it.
				if (menu.isShown()) {
					menu.setVisibility(View.GONE);
				} else {
					menu.setVisibility(View.VISIBLE);
				}
			}
		});
		
		like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menu.isShown()) {
					menu.setVisibility(View.GONE);
				}
			}
		});
		
		reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menu.isShown()) {
					menu.setVisibility(View.GONE);
				}
			}
		});
	}

	class ViewHolder {
		LinearLayout media;
		LinearLayout menu;
		LinearLayout commentContent;
		LinearLayout like;
		LinearLayout reply;
		ImageView avatar;
		ImageView comment;
		TextView author;
		TextView content;
		TextView time;
	}
}
