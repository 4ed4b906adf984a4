/*
 * Keeps a camera preview and an outgoing live push on one engine. On startup the engine calls run
 * in this order: construction and init, then startPreview, then configEngine, createEngine and
 * startPush with the fixed settings of applyPushConfig. The isPreviewing and isPushing flags
 * record what this class has started and drive the button toggles. Engine status arrives in
 * onPushMessage, which hands screen text to pushHandler. Lifecycle callbacks stop and restart
 * preview, and surface callbacks move a running push in and out of background mode.
 */
package com.ixtavik.yagupusher;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.support.Ids;
import app.common.support.Layouts;
import app.common.support.SpinnerInitializer;
import app.common.support.TimerHelper;

import com.ixtavex.engine.live.BeautyFlag;
import com.ixtavex.engine.live.CameraCapture;
import com.ixtavex.engine.live.EffectParam;
import com.ixtavex.engine.live.MAudioRecord;
import com.ixtavex.engine.push.BaseEngine;
import com.ixtavex.engine.push.PushParam;
import com.ixtavex.engine.render.YaguGLSurfaceView;
import com.ixtavex.engine.render.YaguImageRenderer;
import com.ixtavex.engine.utils.AndroidUtils;
import com.ixtavex.engine.yagulivepush.YaguLiveEngine;
import com.ixtavex.engine.yagulivepush.YaguLiveEngine_Ex;
import com.ixtavex.engine.yagulivepush.YaguPushConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * Single screen that owns the GL preview, the push engine and the controls; onCreate builds the
 * engine, starts preview and schedules the push without user input, once camera and audio are
 * granted or the permission request is answered.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends Activity
		implements SurfaceHolder.Callback, View.OnClickListener,
		View.OnTouchListener, TimerHelper.Callback,
		AdapterView.OnItemSelectedListener,
		CompoundButton.OnCheckedChangeListener,
		BaseEngine.OnPushMessageListener,
		MAudioRecord.AudioInterface,
		YaguImageRenderer.OnPreviewMessageListener,
		YaguImageRenderer.OnGetMixTextureListener,
		YaguLiveEngine.BitmapReadyCallbacks,
		MAudioRecord.AudioDataCallbackInterface {
	public static String TAG = "MainActivity";
	public static final String storagePath;
	static {
		// Runs once when the class loads, so the native pushengine library is loaded before any
		// engine object exists; storagePath holds the external storage root as an absolute path.
		System.loadLibrary("pushengine");
		storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String pushDataFile = storagePath + File.separator + "pushData.pcm";
	}

	/**
	 * Looked up in onCreate; pushMessageView and fpsView are written only from pushHandler, and
	 * androidVersionView is set once to the SDK level.
	 */
	public TextView fpsView;
	public TextView arcsoftPreprocessTimeView;
	public TextView speedView;
	public TextView cpuUsedView;
	public TextView pushMessageView;
	public TextView supportHardView;
	public TextView androidVersionView;

	public Button startButton;
	public Button initButton;
	public Button startPreviewButton;
	public Button switchCamButton;
	public Button test1Button;
	public Button recordScreenButton;
	public Button audioMixButton;

	public Paint paint;
	public ImageView bmpView;
	public Spinner ratioSpinner;

	public RelativeLayout previewContainer;
	public YaguGLSurfaceView glSurfaceView;
	public AndroidUtils androidUtils = null;

	public SurfaceHolder surfaceHolder;
	public PushParam pushParam = new PushParam();
	public YaguPushConfig pushConfig = new YaguPushConfig();
	public EffectParam.BeautyParam beautyParam = null;

	/**
	 * Camera handed to startPreview; the switch camera button replaces it with the id the engine
	 * returns, so onResume reopens the camera chosen last.
	 */
	public int cameraId = 1;
	/**
	 * Set by this class when it starts or stops a push, not by engine callbacks, so it stays true
	 * while a connection is failing; the Start button, the surface callbacks and releaseAndFinish
	 * all read it.
	 */
	public boolean isPushing = false;
	public TimerHelper timerHelper = null;
	public YaguLiveEngine_Ex liveEngine;
	/**
	 * Not reassigned in this class; onResume skips its preview restart only when this is 1.
	 */
	public int state = 2;
	/**
	 * Ordinal passed both to the engine constructor and to init in initEngine.
	 */
	public int engineType = YaguLiveEngine_Ex.Engine_Type.yaguengine.ordinal();
	public int engineFlag = BeautyFlag.YAGU_ENGINE;
	public boolean effectEnabled = false;
	/**
	 * Address given to liveEngine.startPush by both the delayed startup push and the Start button.
	 */
	public String pushUrl = "rtmp://push.example/live/stream?auth_key=AUTH_KEY_PLACEHOLDER";
	public boolean isPreviewing = false;
	/**
	 * Carries engine results to views: onPushMessage posts status text here with what 1.
	 */
	private Handler pushHandler;

	public MainActivity() {

		// Created in the constructor, which the framework runs on the main thread, so
		// handleMessage runs there too and may touch views.
		pushHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Float f = null;
				BigDecimal b = null;
				// what 1 carries a String for pushMessageView and what 2 a Float frame rate for
				// fpsView; any other what is ignored.
				final int PUSH_MESSAGE_MSG = 1;
				final int FPS_MSG = 2;
				switch (msg.what) {
					case PUSH_MESSAGE_MSG:
						String tempStr = (String) msg.obj;
						getPushMessageView().setText(tempStr);
						break;
					case FPS_MSG:
						Float fps = (Float) msg.obj;
						b = new BigDecimal(fps.floatValue());
						// Rounds to two decimals, half up: a rate of 29.456 shows as 29.46, and
						// 30.0 shows as 30.0.
						f = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
						fpsView.setText(Float.toString(f));
						break;
					default:
				}
			}
		};
		new Handler(Looper.getMainLooper());
	}

	/**
	 * Builds a GL view that fills previewContainer and makes this activity its surface and touch
	 * listener, so losing the surface drives enterBackGround and taps drive focus.
	 */
	public void initGlSurface(int width, int height) {
		glSurfaceView = new YaguGLSurfaceView(MainActivity.this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		glSurfaceView.setLayoutParams(params);
		glSurfaceView.setIsRemoveOrAdd(true);
		previewContainer.addView(glSurfaceView);
		surfaceHolder = glSurfaceView.getHolder();
		surfaceHolder.addCallback(MainActivity.this);  // 监听SurfaceView的生命周期
		glSurfaceView.setPreserveEGLContextOnPause(true);
		glSurfaceView.setOnTouchListener(MainActivity.this);
		glSurfaceView.setKeepScreenOn(true); // preview时不允许屏幕休眠自动锁屏
	}

	/**
	 * Stops preview, then takes the push engine down only if a push is running, then finishes.
	 * Each stage has its own try, so a throwing engine call is logged and finish still runs; a
	 * flag is cleared only when its stage succeeded.
	 */
	public final void releaseAndFinish() {
		if (isPreviewing) {
			try {
				liveEngine.stopPreview();
				isPreviewing = false;
			} catch (Exception e) {
				Log.d("Main", "stopPreview error");
			}
		}
		if (isPushing) {
			try {
				liveEngine.stopPush();
				liveEngine.destroyEngine();
				liveEngine.uinit();
				isPushing = false;
			} catch (Exception e) {
				Log.d("Main", "stopPreview error");
			}
		}
		finish();
	}

	public TextView getPushMessageView() {
		return pushMessageView;
	}

	/**
	 * 初始化spinner
	 */
	public final void initSpinners() {
		// All five spinners are set up with this activity, so their selections arrive in
		// onItemSelected; the ratio spinner is wired separately in onCreate.
		SpinnerInitializer mInitSpinners = new SpinnerInitializer();
		mInitSpinners.initBitRate((Spinner) findViewById(Ids.bitRate), MainActivity.this, MainActivity.this);
		mInitSpinners.initEncodeType((Spinner) findViewById(Ids.EncodeType), MainActivity.this, MainActivity.this);
		mInitSpinners.initCameraType((Spinner) findViewById(Ids.CameraType), MainActivity.this, MainActivity.this);
		mInitSpinners.initCameraMode((Spinner) findViewById(Ids.CameraMode), MainActivity.this, MainActivity.this);
		mInitSpinners.initEffect((Spinner) findViewById(Ids.Effect), MainActivity.this, MainActivity.this);
	}

	/**
	 * 初始化引擎
	 */
	public final void initEngine() {
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Each call adds one more GL view to previewContainer and builds a new engine on it; the
		// Init button removes the old view and takes the old engine down before calling this.
		initGlSurface(width, height);

		liveEngine = new YaguLiveEngine_Ex(
				glSurfaceView, MainActivity.this, engineType, engineFlag, true);

		// onCreate calls startPreview right after this method, and the Start preview button
		// refuses to run while liveEngine is null.
		liveEngine.init(MainActivity.this, engineType);
		liveEngine.setLog(true); // 设置打印log信息
	}

	/**
	 * 申请权限, android版本23时，需要获取存储、摄像头、录音权限
	 */
	public final boolean requestAppPermissions() {
		// Requests are asynchronous and one made while another is showing is dropped, so all three
		// go in a single request. Returns whether camera and audio are granted already; if not,
		// onCreate leaves the engine and preview to onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] permissionList = {
					android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
			int requestCode = 101;
			for (int i = 0; i < permissionList.length; i++) {
				// One missing permission is enough to request all three, including those already
				// granted, and the loop stops after that single request.
				if (ContextCompat.checkSelfPermission(this, permissionList[i]) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, permissionList, requestCode);
					break;
				}
			}
		}
		// Storage is requested but not checked here: the result depends on camera and audio alone.
		// Below Android 6 permissions are granted at install time, so true is returned.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
			}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// If onCreate waited for this answer, granted or not, the screen is built again and this
		// time starts the engine.
		if (liveEngine == null) {
			recreate();
		}
	}

	/*
	* 以下均为硬编码。
	* */
	public void applyPushConfig() {
		// Spinner choices change pushParam, not pushConfig, so each push started by startPush uses
		// exactly these values.
		pushConfig.setAudioBitRate(50000);          /* 参数值hard code */
		pushConfig.setEncodeType(2);
		pushConfig.setVideoBitRate(2500000);        /* 码率这个参数值hard code */
		pushConfig.setCrf(26);

		pushConfig.setNoVideo(false);               /* 无图 */
		pushConfig.setVideoFormat(17);              /* 视频格式图像 */
		pushConfig.setVideoFrameRate(30);          /* 帧率 */
		pushConfig.setVideoSize(YaguPushConfig.Push_Video_Size.SIZE_720); /* 分辨率 */

		pushConfig.setProfile(3);
		pushConfig.setVideoFlip(0);  // 视频翻转
		pushConfig.setDynamicRate(false);
		pushConfig.setLogFlag(2);
	}


	/**
	 * 开始推流
	 */
	public final void startPush() {
		// The settings and the adaptive bitrate level are set before createEngine, and the
		// listeners before startPush, so messages raised while connecting can reach onPushMessage.
		applyPushConfig();  // 配置推流参数。

		liveEngine.setIsAdaptiveBitrate(true, YaguLiveEngine_Ex.AdaptiveBitrate_level.AdaptiveBitrate_1.ordinal());
		liveEngine.configEngine(pushConfig);  // 配置推流参数
		liveEngine.createEngine();
		liveEngine.setOnMessageListener(this, this, this, this);  // 注册监听PushMessage回调

		liveEngine.startPush(pushUrl, true);  // 开始推流

		liveEngine.setAudioDataCallbackInterface(this);
		// Set as soon as startPush returns; whether the connection actually succeeds is reported
		// later through onPushMessage.
		isPushing = true;
	}

	public final void stopPush() {
		// Leaves isPushing and the button text to the Start branch of onClick, its only caller;
		// unlike releaseAndFinish and onDestroy, it does not call uinit.
		liveEngine.stopPush();
		liveEngine.destroyEngine();
	}

	@Override
	public int onGetMixTextureCallBack() {
		return -1;
	}

	@Override
	public void onPreviewMessage(int msgType, Object arg, Object extra) {
	}

	@Override
	public void volumeChange(int volume) {
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG, "MainActivity: onItemSelected");
		System.out.println("MainActivity: onItemSelected");
		if (parent.getId() == Ids.bitRate) {
		} else if (parent.getId() == Ids.EncodeType) {
			// Choosing the soft encoder name sets encode type 1; any other name also sets 1 below
			// Android 4.4, and otherwise pushParam is left as it was.
			if (SpinnerInitializer.encodeTypeNames[position].equals(SpinnerInitializer.softEncodeTypeName)) {
				pushParam.getEncodeType();
				pushParam.setEncodeType(1);
			} else {
				if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
					Log.i(TAG, "Phone does not support the MediaCodec API, SDK need > JELLY_BEAN_MR2");
					System.out.println("Phone does not support the MediaCodec API, SDK need > JELLY_BEAN_MR2");
					pushParam.setEncodeType(1);
				} else {
					pushParam.getEncodeType();
				}
			}
		} else if (parent.getId() == Ids.CameraType) {
		} else if (parent.getId() == Ids.ratio) {
		} else if (parent.getId() == Ids.Effect) {
			Object item = parent.getItemAtPosition(position);
			int nChooseEffectType = SpinnerInitializer.effectTypeMap.get(item);
		} else {
			parent.getId();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		buttonView.getId();
	}

	@Override
	public void onBitmapReady(Bitmap bitmap) {
		// Writes the bitmap as a JPEG at quality 90 into the external storage root, named after
		// System.currentTimeMillis; two bitmaps in the same millisecond share a name, and the
		// second overwrites the first.
		File sdCardDir = Environment.getExternalStorageDirectory();
		File f = new File(sdCardDir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
			} finally {
				// Closing in finally releases the file even when compress or flush throws; any
				// IOException, including one from opening, is printed and the callback returns
				// normally.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void audioDataCallback(byte[] bytes) {
	}

	@Override
	public void onTimer(TimerHelper timer) {}

	@Override
	public void onPushMessage(int msgType, Object arg, Object extra) {
		// Only type 268435465 reaches the screen; the labelled connection and bitrate events are
		// logged, and types not listed fall to default and are ignored.
		switch (msgType) {
			case 268435456: // connect success
				Log.e("dev", "dev onPushMessage YAGUPUSH_MSG_CONNECT_SUCCESS");
				Message.obtain().arg1 = (Integer) arg;
				liveEngine.getPushIp();
				break;
			case 268435461: // connect timeout
				Log.e("dev", "dev onPushMessage PushMsg.YAGUPUSH_MSG_CONNECT_TIMEOUT");
				break;
			case 268435462: // connect failed
				Log.e("dev", "dev onPushMessage YAGUPUSH_MSG_CONNECT_FAILED");
				break;
			case 268435463: // push failed
				Log.e("dev", "dev onPushMessage YAGUPUSH_MSG_PUSH_FAILED");
				break;
			case 268435464: // network block
				Log.e(TAG, "dev onPushMessage YAGUPUSH_MSG_NETWORK_BLOCK");
				break;
			case 268435465:
				// The text goes through pushHandler rather than being set here, so the TextView is
				// updated on the main thread that pushHandler handles messages on.
				pushHandler.obtainMessage(1, (String) arg).sendToTarget();
				break;
			case 268435468:
				Message.obtain().arg1 = (Integer) arg;
				break;
			case 268435469:
				Message.obtain().arg1 = (Integer) arg;
				break;
			case 268435474:
				Message.obtain().arg1 = (Integer) arg;
				break;
			case 268435475:
				Message.obtain().arg1 = (Integer) arg;
				break;
			case 268435476:
				Message.obtain().arg1 = (Integer) arg;
				break;
			case 268435477:
				Message.obtain().arg1 = (Integer) arg;
				break;
			case 268435478: // bitrate down
				Log.e("dev", "dev onPushMessage PushMsg.YAGUPUSH_MSG_BITRATE_DOWN");
				break;
			case 268435479: // bitrate recover
				Log.e("dev", "dev onPushMessage PushMsg.YAGUPUSH_MSG_BITRATE_RECOVER");
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// The id checks are not chained, so every check runs for each click. Every Init press
		// stops the current engine and GL view, then builds new ones.
		if (v.getId() == Ids.init) {
			// The old engine comes down in the order push, preview, GL view, engine, then uinit,
			// so initEngine below builds on a container without the previous GL view.
			if (liveEngine != null) {
				if (isPushing) {
					liveEngine.stopPush();
					isPushing = false;
					startButton.setText("Start");
				}
				liveEngine.stopPreview();
				isPreviewing = false;
				previewContainer.removeView(glSurfaceView);
				liveEngine.destroyEngine();
				liveEngine.uinit();
			}
			initEngine();
		}
		// Toggles preview on isPreviewing. The last startPreview argument is true only for a 90 or
		// 270 degree display rotation, such as a phone turned sideways, and false for 0 or 180.
		if (v.getId() == Ids.startpreview) {
			if (liveEngine == null) {
				Toast.makeText(this, "请先init", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!isPreviewing) {
				WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				int rotation = manager.getDefaultDisplay().getRotation();
				this.liveEngine.setPreviewSizeType(CameraCapture.PreviewSizeType.PREVIEWSIZE16_9);
				this.liveEngine.startPreview(cameraId, null,
						YaguLiveEngine_Ex.Render_Mode.fit_out.ordinal(),
						(rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) ? true : false);
				this.liveEngine.getPreviewSize();

				isPreviewing = true;
			} else {
				this.liveEngine.stopPreview();
				isPreviewing = false;
			}
		}

		// Toggles the push on isPushing, and the button text follows: Stop while pushing, Start
		// otherwise.
		if (v.getId() == Ids.start) {
			if (!isPushing) {
				startPush();
				startButton.setText("Stop");
			} else {
				stopPush();
				startButton.setText("Start");
				isPushing = false;
			}
		} else if (v.getId() == Ids.switch_cam) {
			cameraId = this.liveEngine.switchCamera();
		} else if (v.getId() == Ids.add_shelter) {
			// Each press stacks another full-size black view over the preview inside
			// previewContainer; tapping one removes only that view.
			View shelterView = new View(MainActivity.this);
			// view背景色为黑色
			shelterView.setBackgroundColor(getResources().getColor(android.R.color.black));
			shelterView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					previewContainer.removeView(v);
				}
			});
			ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			shelterView.setLayoutParams(viewParams);
			previewContainer.addView(shelterView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else if (v.getId() == Ids.Test1) {
			// The first press applies effect type 1 with beautyParam; the next press only clears
			// effectEnabled without calling the engine, so the press after that applies the effect
			// again.
			if (!effectEnabled) {
				this.liveEngine.setEffectType(1, beautyParam);
				effectEnabled = true;
			} else {
				effectEnabled = false;
			}
		} else if (v.getId() == Ids.record_sreen) {
			// Any failure while opening or decoding the file is logged, after the camera has
			// already been switched.
			this.liveEngine.switchCamera();
			Uri url = Uri.fromFile(new File("/sdcard/test.bmp"));
			try {
				InputStream in = getContentResolver().openInputStream(url);
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
				// decodeStream gives null for data it cannot decode; the throw routes that case to
				// the log below instead of pushing a null bitmap.
				if (bitmap == null) {
					throw new IOException("cannot decode " + url);
				}
				this.liveEngine.pushExternalPic(bitmap, true);
			} catch (Exception e) {
				Log.e(TAG, "pushExternalPic error", e);
			}
		} else if (v.getId() == Ids.audio_mix) {
			try {
				// The button's selected state serves as the on/off flag; it flips before the
				// engine call, so it has already changed if that call throws.
				if (!this.audioMixButton.isSelected()) {
					this.audioMixButton.setSelected(true);
					this.liveEngine.startAudioMixing("/sdcard/MixTest.mp3", false, false,  10);
				} else {
					this.audioMixButton.setSelected(false);
					this.liveEngine.stopAudioMixing();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.e(TAG, "MainActivity: --------surfaceCreated-----");
		System.out.println("MainActivity: surfaceCreated");

		// Only an active push is switched out of background mode here; preview restarts in
		// onResume.
		if (isPushing && null != liveEngine) {
			liveEngine.enterBackGround(false);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.e(TAG, "MainActivity: --------surfaceChanged-----");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e(TAG, "MainActivity: --------surfaceDestroyed-----");
		System.out.println("MainActivity: surfaceDestroyed");
		// Preview stops on every loss of the surface, and a running push is told to enter
		// background mode, which surfaceCreated undoes.
		liveEngine.stopPreview();
		if (isPushing && null != liveEngine) {
			liveEngine.enterBackGround(true);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "MainActivity : onCreate");
		super.onCreate(savedInstanceState);
		// The views below are wired whether or not permissions have been granted yet; only the
		// engine, the preview and the push wait for permitted.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Layouts.activity_main);
		// A re-created screen (after the permission answer) does not ask again.
		boolean permitted = savedInstanceState != null || requestAppPermissions();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		timerHelper = new TimerHelper(1000, true, this);
		androidUtils = new AndroidUtils();
		previewContainer = (RelativeLayout) findViewById(Ids.pushpreview_container);
		initButton = (Button) findViewById(Ids.init);
		initButton.setOnClickListener(this);
		startPreviewButton = (Button) findViewById(Ids.startpreview);
		startPreviewButton.setOnClickListener(this);
		startButton = (Button) findViewById(Ids.start);
		startButton.setOnClickListener(this);
		switchCamButton = (Button) findViewById(Ids.switch_cam);
		switchCamButton.setOnClickListener(this);
		test1Button = (Button) findViewById(Ids.Test1);
		test1Button.setOnClickListener(this);
		View addShelterView = findViewById(Ids.add_shelter);
		addShelterView.setOnClickListener(this);
		recordScreenButton = (Button) findViewById(Ids.record_sreen);
		recordScreenButton.setOnClickListener(this);
		this.audioMixButton = (Button) findViewById(Ids.audio_mix);
		audioMixButton.setOnClickListener(this);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			test1Button.setEnabled(false);
			recordScreenButton.setEnabled(false);
		}

		initSpinners();
		ratioSpinner = (Spinner) findViewById(Ids.ratio);
		ratioSpinner.setOnItemSelectedListener(this);

		fpsView = (TextView) findViewById(Ids.fps);
		arcsoftPreprocessTimeView = (TextView) findViewById(Ids.arcsoftPreprocessTime);
		speedView = (TextView) findViewById(Ids.Speed);
		cpuUsedView = (TextView) findViewById(Ids.cpuUsed);
		pushMessageView = (TextView) findViewById(Ids.pushMessage);
		pushMessageView.setText("");
		supportHardView = (TextView) findViewById(Ids.supportHard);
		androidVersionView = (TextView) findViewById(Ids.androidVersion);
		androidVersionView.setText(Integer.toString(Build.VERSION.SDK_INT));

		bmpView = (ImageView) findViewById(Ids.Bmp);

		androidUtils = new AndroidUtils();
		androidUtils.loadImageBuf(this);

		// Values used by the Test1 button when it applies effect type 1.
		beautyParam = new EffectParam.BeautyParam();
		beautyParam.bright = 0.7f;
		beautyParam.red = 0.7f;
		beautyParam.strength = 0.7f;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStrokeWidth(8);

		Canvas canvas = new Canvas();

		// Without camera and audio the engine stays null; onRequestPermissionsResult then sees
		// null and recreates the activity, whose non-null saved state makes permitted true.
		if (!permitted) {
			return;
		}
		initEngine();

		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int rotation = manager.getDefaultDisplay().getRotation();
		this.liveEngine.setPreviewSizeType(CameraCapture.PreviewSizeType.PREVIEWSIZE16_9);
		this.liveEngine.startPreview(cameraId, null,
				YaguLiveEngine_Ex.Render_Mode.fit_out.ordinal(),
				(rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) ? true : false);
		isPreviewing = true;

		// 延时400ms后开始推流
		new Handler().postDelayed(new Runnable(){
			public void run() {
				// Runs on the main thread, where this Handler was created; startPush sets
				// isPushing, so the next Start press stops this push.
				startPush();
			}
		}, 400);
	}

	@Override
	public void onResume() {
		Log.d(TAG, "MainActivity: onResume");
		System.out.println("MainActivity: onResume");

		super.onResume();
		// Accelerometer listening is registered here and released in onPause.
		YaguLiveEngine.registerAccelerometer(MainActivity.this);
		if (state != 1) {   // 这一步必执行。
			// Restarts the preview that onStop stopped, using the camera chosen last; this is
			// skipped while no engine exists, as before permissions are answered.
			if (null != liveEngine && cameraId >= 0) {
				int rotation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
				liveEngine.startPreview(cameraId, null,
						YaguLiveEngine_Ex.Render_Mode.fit_out.ordinal(),
						(rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) ? true : false);
			}
		}
	}

	@Override
	public void onPause() {
		Log.d(TAG, "MainActivity: onPause");
		System.out.println("MainActivity: onPause");

		super.onPause();
		YaguLiveEngine.unregisterAccelerometer();
		timerHelper.stop();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only preview stops here; an active push is handled by the surface callbacks, and
		// teardown waits for onDestroy.
		if (null != liveEngine) {
			liveEngine.stopPreview();
		}
	}

	@Override
	public void onDestroy() {
		// Destroys and uninitialises the engine whenever one exists, whether or not a push is
		// running.
		if (null != liveEngine) {
			liveEngine.destroyEngine();
			liveEngine.uinit();
		}
		Log.d(TAG, "MainActivity: onDestroy");
		System.out.println("MainActivity: onDestroy");
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only lifting the finger passes the event to focusOnTouch; returning true consumes every
		// event, so later events of the gesture keep coming here.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			liveEngine.focusOnTouch(event);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back asks for confirmation: "是" calls releaseAndFinish and "否" only dismisses the
		// dialog. Returning true for Back means the default Back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			new AlertDialog.Builder(this)
					.setMessage("您确定退出吗？")
					.setPositiveButton("否", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).setNegativeButton("是", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					releaseAndFinish();
				}
			}).create().show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, "onConfigurationChanged:" + newConfig.orientation);
		// Called for changes the activity handles itself; landscape and portrait are forwarded to
		// switchLand, and any other orientation value changes nothing.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (null != liveEngine) {
				liveEngine.switchLand(true);
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (null != liveEngine) {
				liveEngine.switchLand(false);
			}
		}
	}

}
