/*
 * Overlay layout whose bindSurface, called after inflation, finds the inner SurfaceView and
 * registers this view for its surface lifecycle callbacks.
 */
package com.ixtavik.yagupusher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import app.push.common.R;

@SuppressLint("NewApi") 
public class VideoWindow extends LinearLayout implements SurfaceHolder.Callback{
	public SurfaceView surfaceView;
	/**
	 * This two-argument constructor is the one layout inflation calls, so inflating the view from
	 * XML depends on it.
	 */
	public VideoWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void bindSurface(){
		surfaceView = (SurfaceView) findViewById(R.id.demo_surface_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
}
