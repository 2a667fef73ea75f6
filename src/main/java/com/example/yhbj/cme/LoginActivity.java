/*
 * Entry screen that either skips to MainActivity when a person id is stored in preferences, or
 * shows a form for certificate id and name. The stored id is copied into the static
 * MainActivity.personId before anything else reads it. Submitting calls NetHelper.login, which
 * posts the credentials, saves the reply into the shared preferences and sets personId. Only a
 * true result opens MainActivity.
 */
package com.example.yhbj.cme;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class LoginActivity extends Activity {
	NetHelper netHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
				.detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog().penaltyDeath().build());

		// 读取上次登录信息
		SharedPreferences spParamete = getSharedPreferences(
				MainActivity.SP_PARAMETE, MODE_PRIVATE);
		// An empty default means no earlier login, and the check below depends on that.
		MainActivity.personId = spParamete.getString(MainActivity.SP_USER_ID, "");

		netHelper = new NetHelper(this);

		// 上次是登录状态,且未注销
		if (!MainActivity.personId.equals("")
				&& !getIntent().hasExtra("isReLogin")) {
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, MainActivity.class);
			startActivityForResult(intent, 0);
		} else {
			// This is only a warning; the form still appears and submit still runs without a
			// network.
			if (!netHelper.isOpenNetwork()) {
				Toast.makeText(this, "网络尚未连接,请先设置网络连接.",
						Toast.LENGTH_LONG).show();
			}

			final EditText txtPersonName = (EditText) findViewById(R.id.login_txtPersonName);
			// Prefills the name saved by the last successful login.
			txtPersonName.setText(spParamete.getString(
					MainActivity.SP_PERSON_NAME, ""));

		}
		Button btnSubmit = (Button) findViewById(R.id.logint_submit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText txtCerId = (EditText) findViewById(R.id.login_txtCertId);
				EditText txtPersonName = (EditText) findViewById(R.id.login_txtPersonName);

				// The request runs synchronously inside this click handler, so the screen waits
				// for the reply or for the five-second connect timeout.
				boolean returnValue = netHelper.login(txtCerId.getText()
						.toString(), txtPersonName.getText().toString());
				if (returnValue) {
					Intent intent = new Intent();
					intent.setClass(LoginActivity.this, MainActivity.class);
					startActivityForResult(intent, 0);
				}

			}
		});

	}

}
