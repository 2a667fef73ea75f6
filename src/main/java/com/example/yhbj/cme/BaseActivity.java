/*
 * Shared base for screens that use a custom title bar with four bottom radio buttons: home, score,
 * certificate and exit. onCreate requests the custom-title window feature and installs StrictMode
 * policies. onStart then installs the title layout and wires the buttons, so a subclass must set
 * its content view in its own onCreate, before onStart runs. The score and certificate buttons go
 * through setWebButton, which opens WebViewActivity on an address made from the web_url string
 * resource plus a relative page that carries MainActivity.personId.
 */
package com.example.yhbj.cme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before any content view is set, which is
		// why it comes here, ahead of a subclass's setContentView call.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // Disk and network access on this thread are only logged, not blocked.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
        .detectDiskReads()
        .detectDiskWrites()
        .detectNetwork()   
        .penaltyLog()
        .build());
		// Leaked SQLite or closeable objects are logged, and then penaltyDeath ends the process.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
        .detectLeakedSqlLiteObjects()
        .detectLeakedClosableObjects()
        .penaltyLog()
        .penaltyDeath()
        .build());
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// The title layout is set in onStart, after the subclass's onCreate has already set its
		// content view.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.common_titel);
		
		
        RadioButton rbHome = (RadioButton) findViewById(R.id.main_ibtnBottomHome);
        
        rbHome.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BaseActivity.this, MainActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the task and
				// closes the screens above it, instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivityForResult(intent, 0);
			}
		});
        
        RadioButton rbScore = (RadioButton) findViewById(R.id.main_ibtnBottomScore);
        rbScore.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// personId is the static value set at login or read from preferences; if it is
				// empty, the page gets an empty PersonID.
				setWebButton("personScoreEligibilitySearch.aspx?PersonID="+MainActivity.personId);
			}
		});
        
        RadioButton rbCitif = (RadioButton) findViewById(R.id.main_ibtnBottomCitif);
        rbCitif.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				setWebButton("ScoreCheckSituation.aspx?PersonID="+MainActivity.personId);
			}
		});
        
        RadioButton rbExit = (RadioButton) findViewById(R.id.main_ibtnBottomExit);
        rbExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BaseActivity.this, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				// The isReLogin extra makes LoginActivity show its form instead of skipping
				// straight to MainActivity with the stored id.
				intent.putExtra("isReLogin","1");
				startActivityForResult(intent, 0);
			}
		});
	}
	
	

	/**
	 * The relative url is appended to the web_url resource with no separator added, and the result
	 * travels as the weburl extra; for example, "ProjectQuery.aspx" is joined directly onto the
	 * resource text.
	 */
	protected void setWebButton(String url){
		 Intent intent = new Intent();
		intent.setClass(BaseActivity.this, WebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		intent.putExtra("weburl",getString(R.string.web_url)+url);
		startActivityForResult(intent, 0);
	}


}
