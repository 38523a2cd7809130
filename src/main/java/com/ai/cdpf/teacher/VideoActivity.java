/*
 * Plays a video whose path comes in the launching intent's "path" extra. A MediaController gives
 * the playback controls, and a progress layout is hidden once the player is prepared. Without
 * extras nothing is played and the progress view keeps the state the layout gives it. The cancel
 * button, the confirm button and back each finish the activity.
 */
package com.ai.cdpf.teacher;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ai.cdpf.teacher.utils.Logs;

public class VideoActivity extends BaseActivity{
	private LinearLayout progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_video);
		init();
	}
	
	
	public void init(){
		Bundle bundle=getIntent().getExtras();
		VideoView videoView=(VideoView)findViewById(R.id.video_videoView);
		progress=(LinearLayout) findViewById(R.id.video_progress);
		// getExtras returns null when the intent has no extras. A bundle without a "path" key
		// gives a null path, and that null is passed to setVideoPath.
		if(bundle!=null){
			String path=bundle.getString("path");
			Logs.i("video ac", "play video:"+path);
			MediaController mc = new MediaController(this);   
			videoView.setMediaController(mc); 
			videoView.setVideoPath(path);   
			videoView.requestFocus();    
			// The prepared listener is set before start so the progress view is hidden once the
			// media is ready.
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					progress.setVisibility(View.GONE);
				}
			});
			// start can be called before preparation finishes; VideoView begins playing once the
			// media is prepared.
			videoView.start();  

		}
		Button cancel=(Button) findViewById(R.id.video_cancel);
		Button confirm=(Button) findViewById(R.id.video_confirm);
		 VideoView mVideoView=(VideoView) findViewById(R.id.video_videoView);   
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	

	@Override
	public void back(View view) {
		finish();
	}
}
