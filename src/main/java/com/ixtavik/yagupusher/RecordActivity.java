/*
 * Drives a screen-capture push session: the screen shows a room number, four spinners that fill a
 * PushParam, and a Start/Stop button. On Lollipop and later it asks for screen-capture consent at
 * creation and hands the resulting MediaProjection to a ScreenRecord; on KitKat it instead checks
 * for root in the background and keeps the button disabled until that check succeeds. Pressing the
 * button either builds a ScreenRecord from pushParam, runs it in a RecordThread and starts
 * recording to a path ending in the room number, or tears both down. Engine events reach
 * onPushMessage and are re-posted to a main-thread Handler that shows a toast, and a floating
 * overlay window is added before the first recording and removed in onDestroy.
 */
package com.ixtavik.yagupusher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.push.common.R;
import app.push.common.RecordThread;
import app.push.common.SpinnerConfig;
import app.push.common.VideoMonitor;
import app.push.common.VideoMonitor.OnVideoMonitorListener;

import com.ixtavex.engine.push.BaseEngine.OnPushMessageListener;
import com.ixtavex.engine.push.PushParam;
import com.ixtavex.engine.push.ScreenRecord;

/**
 * Acts as its own listener for spinner selections, clicks, monitor updates and engine messages, so
 * each callback below is wired to this instance in onCreate or onClick.
 */
public class RecordActivity extends Activity implements OnItemSelectedListener,OnCheckedChangeListener,OnClickListener,OnVideoMonitorListener,OnPushMessageListener{

	// request code of the screen capture permission
	private static final int PROJECTION_REQUEST = 1;
	// message codes reported by the push engine
	private static final int PUSH_MESSAGE_NETWORK_BLOCK = 268435464;
	private static final int PUSH_MESSAGE_TUNED_BITRATE = 268435466;
	// message codes handled by messageHandler
	private static final int MESSAGE_NETWORK_BLOCK = 10;
	private static final int MESSAGE_TUNED_BITRATE = 11;

	public TextView roomNoView = null;
	public Button pushButton = null;
	public boolean	recording = false;
	public RecordThread recorder;
	public VideoMonitor monitor = null;
	public ScreenRecord screenRecord;
	public boolean	rooted = false;
	public SharedPreferences preferences;
	public PushParam pushParam = new PushParam();
	public String filePathPrefix = "";
	public VideoWindow videoWindow;
	public MediaProjectionManager projectionManager;
	/**
	 * Static so that a projection granted once stays reachable after screenRecord is discarded on
	 * Stop; onClick passes it to each new ScreenRecord.
	 */
	public static MediaProjection mediaProjection;
	@Override
	public void onPushMessage(int arg1, Object arg2, Object arg3) {
		switch(arg1){
		case PUSH_MESSAGE_NETWORK_BLOCK:
			messageHandler.removeMessages(MESSAGE_NETWORK_BLOCK);
			messageHandler.sendEmptyMessage(MESSAGE_NETWORK_BLOCK);
			break;
		case PUSH_MESSAGE_TUNED_BITRATE:
			messageHandler.removeMessages(MESSAGE_TUNED_BITRATE);
			Message message = Message.obtain();
			message.what=MESSAGE_TUNED_BITRATE;
			message.arg1=(Integer) arg2;
			messageHandler.sendMessage(message);
			break;
		}
		
	}
	/**
	 * Created with the no-argument constructor while the activity is built, so it binds to the
	 * main looper and its toasts run on the UI thread whichever thread called onPushMessage.
	 */
	public Handler	messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch(msg.what){
			case MESSAGE_TUNED_BITRATE:
				Toast.makeText(RecordActivity.this, "MESSAGE_TUNED_BITRATE", Toast.LENGTH_SHORT).show();
				break;
			case MESSAGE_NETWORK_BLOCK:
				Toast.makeText(RecordActivity.this, "MESSAGE_NETWORK_BLOCK", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	/**
	 * Only PROJECTION_REQUEST is expected. A denial just toasts and leaves screenRecord without a
	 * projection; the request itself is only sent on Lollipop and later.
	 */
	@Override
	@TargetApi(21)
	public void onActivityResult(int requestCode, int resultCode, Intent data){

		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case PROJECTION_REQUEST:
			if(resultCode != RESULT_OK){
				Toast.makeText(this, "Screen Cast Permission Denied", Toast.LENGTH_SHORT).show();
			}else{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
					// Kept in the static field as well as given to the current ScreenRecord, so
					// later ScreenRecord instances built in onClick can reuse it.
					mediaProjection = projectionManager.getMediaProjection(resultCode, data);
					screenRecord.setMediaProjection(mediaProjection);
				}
				Log.e("---", "RecordActivity onActivityResult");
			}
			break;
		default:
			Log.e("", "Unknown request code: " + requestCode);
		}
	}
	@Override
	@SuppressLint("NewApi") 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before setContentView, since Android refuses window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.getBoolean("has_system_privilege", false);
		setContentView(R.layout.record);
		SpinnerConfig factory = new SpinnerConfig();
		roomNoView = (TextView)findViewById(R.id.R_RoomNo);
		// This text becomes the suffix of the recording path passed to startRecord in onClick.
		roomNoView.setText("76043170");
		Spinner spinner = (Spinner)findViewById(R.id.R_videoFPS);
		// Each spinner reports selections to onItemSelected, which writes the chosen value into
		// pushParam.
		factory.setupFrameRateSpinner(spinner, this, this);
		spinner = (Spinner)findViewById(R.id.R_bitRate);
		factory.setupBitRateSpinner(spinner, this, this);
		spinner = (Spinner)findViewById(R.id.R_Profile);
		factory.setupProfileSpinner(spinner, this, this);
		spinner = (Spinner)findViewById(R.id.R_ratio);
		factory.setupRatioSpinner(spinner, this, this);
		pushButton = (Button)findViewById(R.id.screenPush);
		pushButton.setOnClickListener(this);
		// KitKat needs root for capture here, so the button stays off until checkRootAccess
		// enables it; onClick repeats the check.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			pushButton.setEnabled(false);
		// Audio settings are fixed here; only video settings come from the spinners.
		pushParam.setAudioBitRate(128000);
		pushParam.setAudioChannel(android.media.AudioFormat.CHANNEL_IN_STEREO);
		pushParam.setAudioSampleRate(44100);
		pushParam.setLogFlag(2);
		pushParam.setDynamicRate(true);
		// Updates from the monitor reach onMonitorUpdate, which redraws the overlay.
		monitor = new VideoMonitor(30, true, this);
		// Created now so onActivityResult has an instance to attach the projection to.
		screenRecord = new ScreenRecord(this);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
			// The user's answer returns through onActivityResult with PROJECTION_REQUEST.
			startActivityForResult(projectionManager.createScreenCaptureIntent(), PROJECTION_REQUEST
			);
		}else{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
				Log.e("", "=======getPackageCodePath:" + this.getPackageCodePath() + "  getPackageName:" + this.getPackageName());
				// Skips the root check when the activity is recreated from saved state.
				if(savedInstanceState == null){
					checkRootAccess();
				}
			}
		}
	}
	/**
	 * Runs the blocking superUser call off the UI thread, then switches back with runOnUiThread
	 * for the toast and to enable the button, since views may only be touched on the UI thread.
	 * rooted is written from the background thread and read later by onClick.
	 */
	public final void checkRootAccess(){
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>(){
			@Override
			protected Void doInBackground(Void... params) {
				rooted = screenRecord.superUser();
				Log.e("", "===============isRooted = " + rooted);
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						if(rooted){
							Toast.makeText(RecordActivity.this, "Device is rooted", Toast.LENGTH_SHORT).show();
							pushButton.setEnabled(true);
						}else{
							Toast.makeText(RecordActivity.this, "Device us unrooted! You won't be able to use"
									+ "this device to record", Toast.LENGTH_SHORT).show();
						}
					}
				});
				return null;
			}
		};
		task.execute();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(recording){
			if(screenRecord != null){
				screenRecord.stopRecord();
				screenRecord.destory();
				screenRecord = null;
			}
			if(recorder != null){
				recorder.stopRunning();
				recorder.release();
				recorder = null;
			}
			recording = false;
		}
		if(monitor != null)
			monitor.stop();
		if(videoWindow != null){
			((WindowManager)getSystemService(Context.WINDOW_SERVICE)).removeView(videoWindow);
			videoWindow = null;
		}
	}

	@Override
	public void onClick(View v) {
		if(!rooted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
			Toast.makeText(this, "Device us unrooted! You won't be able to use"
					+ "this device to record", Toast.LENGTH_SHORT).show();
			return;
		}
		// A code path under /data/data marks an ordinary user install; the dialog offers to move
		// the package to /system instead.
		if(this.getPackageCodePath().contains("/data/data")){
			DialogFragment df = new InstallDialog();
			df.show(getFragmentManager(), "INSTALL_DIALOG");
			return;
		}
		if(v.getId() == R.id.screenPush){
			if(recording){
				// Stop: the ScreenRecord is stopped and destroyed before its RecordThread is
				// stopped and released, and both references are nulled so the next Start builds
				// fresh ones.
				if(screenRecord != null){
					screenRecord.stopRecord();
					screenRecord.destory();
					screenRecord = null;
				}
				if(recorder != null){
					recorder.stopRunning();
					recorder.release();
					recorder = null;
				}
				pushButton.setText("Start");
				recording = false;
			}else{
				// The overlay is added once and kept across Stop and Start until onDestroy.
				if(videoWindow == null){
					addVideoWindow();
				}
				// After a Stop screenRecord is null, so a new one is built and given the static
				// projection if consent was granted earlier.
				if(screenRecord == null){
					screenRecord = new ScreenRecord(this);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mediaProjection != null){
						screenRecord.setMediaProjection(mediaProjection);
					}
				}
				if(screenRecord != null){
					// Start configures the engine from the current pushParam, attaches the
					// listener, starts the RecordThread around it, and begins recording last. With
					// an empty filePathPrefix and the room text 76043170 the path argument is
					// 76043170.
					screenRecord.create(pushParam);
					screenRecord.setOnMessageListener(this);
					recorder = new RecordThread(screenRecord);
					recorder.start();
					screenRecord.startRecord(filePathPrefix + roomNoView.getText().toString());
				}
				pushButton.setText("Stop");
				recording = true;
			}
		}
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the SpinnerConfig array that matches the spinner, so those arrays must
		// stay parallel to the spinner entries. The bit-rate entry is scaled by 1000, so an entry
		// of 800 becomes 800000.
		if(parent.getId() == R.id.R_bitRate){
			pushParam.setVideoBitRate(SpinnerConfig.BIT_RATES[position] * 1000);
		}else if(parent.getId() == R.id.R_Profile){
			String	profile = SpinnerConfig.PROFILES[position];
			// Only the three named profiles are mapped; any other string leaves the previous
			// profile in place.
			if(profile.equals(SpinnerConfig.PROFILE_1))
				pushParam.setProfile(1);
			else if(profile.equals(SpinnerConfig.PROFILE_2))
				pushParam.setProfile(2);
			else if(profile.equals(SpinnerConfig.PROFILE_3))
				pushParam.setProfile(3);
		}else if(parent.getId() == R.id.R_ratio){
			// entries are written as "<height>X<width>"
			String [] hw = SpinnerConfig.RESOLUTIONS[position].split("X");
			// For an entry 720X1280, hw[0] is 720 and becomes the height while hw[1] is 1280 and
			// becomes the width; a non-numeric part makes parseInt throw NumberFormatException.
			pushParam.setVideoWidth(Integer.parseInt(hw[1]));
			pushParam.setVideoHeight(Integer.parseInt(hw[0]));
		}else if(parent.getId() == R.id.R_videoFPS){
			pushParam.setVideoFrameRate(SpinnerConfig.FRAME_RATES[position]);
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
	}
	@Override
	public void onPause() {
		Log.d("","onPause");
		super.onPause();
	}
	@Override
	public void onMonitorUpdate(VideoMonitor monitor) {
		if(videoWindow != null){
			videoWindow.invalidate();
		}
	}

	/**
	 * Builds a system-overlay window pinned to the top-left that takes no focus or touches, so
	 * input still reaches whatever lies beneath it. The layout is inflated with no parent because
	 * the window manager supplies the layout parameters on addView; bindSurface then hooks the
	 * inner SurfaceView's holder.
	 */
	public final void addVideoWindow(){
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	                     | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
	                     | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
	                     | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		videoWindow = (VideoWindow) inflater.inflate(R.layout.video_window, null);
		wm.addView(videoWindow, params);
		videoWindow.bindSurface();
	}
	/**
	 * Offers to copy the app into /system. It reads the hosting activity through getActivity, so
	 * it must be shown from RecordActivity, and has a public no-argument constructor so the
	 * framework can recreate it.
	 */
	@SuppressLint("ValidFragment")
	public static class InstallDialog extends DialogFragment{

		public InstallDialog() {
		}
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState){
			final RecordActivity activity = (RecordActivity) getActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Install the script");
			builder.setMessage("It's necessary to install this app in the /system partition. Proceed?");
			builder.setPositiveButton("Install", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					// Runs in the background because the su shell script blocks. The toast is
					// posted to the UI thread, has_system_privilege is saved with a synchronous
					// commit before the script runs, and the script then remounts /system
					// writable, copies the current APK into priv-app, uninstalls the running
					// package, moves and reinstalls the copy, waits five seconds and starts
					// MainActivity of com.ixtavex.engine. The first %s is the code path and the
					// second the package name.
					AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>(){
						@Override
						protected Void doInBackground(Void... params) {
							activity.runOnUiThread(new Runnable(){
								public void run() {
									Toast.makeText(activity, "Installing", Toast.LENGTH_SHORT).show();
								}
							});
							Editor editor = activity.preferences.edit();
							editor.putBoolean("has_system_privilege", true);
							editor.commit();
							activity.screenRecord.suShellRun(String.format(
									"mount -o rw,remount /system\n" +
									"cat %s > /system/priv-app/pushTestbed.apk.tmp\n" +
									"chmod 644 /system/priv-app/pushTestbed.apk.tmp\n" +
									"pm uninstall %s\n" +
									"mv /system/priv-app/pushTestbed.apk.tmp /system/priv-app/pushTestbed.apk\n" +
									"pm install -r /system/priv-app/pushTestbed.apk\n" +
									"sleep 5\n" +
									"am start -n com.ixtavex.engine/.MainActivity", activity.getPackageCodePath(), activity.getPackageName()));
							return null;
						}
					};
					task.execute();
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					// Cancel only warns; the next press of the button shows the dialog again while
					// the app still runs from /data/data.
					Toast.makeText(activity, "This app won't run unless it is installed in the system partition", Toast.LENGTH_SHORT).show();
				}
			});
			return builder.create();
		}
	}

}
