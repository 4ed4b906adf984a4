/*
 * Plays a video in a VideoView when started with a non-empty videoUrl extra, and lets a seek bar
 * jump within it. onCreate binds the seek bar, path field, video view and four buttons, with all
 * four buttons sharing one click listener.
 */
package com.ixtavik.yagupusher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.VideoView;

import app.push.common.R;

public class VideoViewActivity extends Activity
{
	public SeekBar seekBar;
	public EditText pathEditText;
	public VideoView videoView;
	public Button playButton, pauseButton, replayButton, stopButton;
	public OnSeekBarChangeListener seekListener = new OnSeekBarChangeListener()
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}

		// Seeks only when the user releases the thumb and only while playing; the progress value
		// is passed straight to seekTo, which takes milliseconds.
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			int i = seekBar.getProgress();
			if (null != videoView && videoView.isPlaying())
			{
				videoView.seekTo(i);
			}
		}
	};

	public OnClickListener clickListener = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoview);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		pathEditText = (EditText) findViewById(R.id.et_path);
		videoView = (VideoView) findViewById(R.id.vv_videoview);

		playButton = (Button) findViewById(R.id.btn_play);
		pauseButton = (Button) findViewById(R.id.btn_pause);
		replayButton = (Button) findViewById(R.id.btn_replay);
		stopButton = (Button) findViewById(R.id.btn_stop);

		playButton.setOnClickListener(clickListener);
		pauseButton.setOnClickListener(clickListener);
		replayButton.setOnClickListener(clickListener);
		stopButton.setOnClickListener(clickListener);

		seekBar.setOnSeekBarChangeListener(seekListener);
		// A missing intent, a missing extra or an empty string skips playback.
		if (null != getIntent() && null != getIntent().getStringExtra("videoUrl") && !getIntent().getStringExtra("videoUrl").equals(""))
		{
			videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
			videoView.start();
		}
	}
}
