/*
 * Entry screen that shows the guide layout and, through toMainAction, opens MainActivity on top of
 * itself without finishing.
 */
package com.ixtavik.yagupusher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.common.support.Layouts;

public class GuideActivity extends Activity{
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.activity_guide);
	}

	public void toMainAction(View view){
		startActivity(new Intent(this, MainActivity.class));
	}

	public void openWebView(View view) {
	}
}
