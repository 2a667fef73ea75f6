/*
 * Home screen shown after login. It asks the server for a newer app version and shows the user's
 * name, unit and a QR code built from the stored id and name. It also wires six menu buttons: four
 * open pages in WebViewActivity through the inherited setWebButton, and two start native screens.
 * It owns the preference file and key constants and the static personId, which LoginActivity,
 * NetHelper and BaseActivity read and write. Back opens a confirm dialog whose exit choice ends
 * the process.
 */
package com.example.yhbj.cme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.zxing.encoding.EncodingHandler;

public class MainActivity extends BaseActivity {
	NetHelper netHelper;
	String weburl = "";
	/**
	 * getNewVersionUrl sends this to the server as currVersion, so 1.01 is concatenated as "1.01".
	 */
	private double softVersion = 1.01; // 版本号
	private UpdateManager mUpdateManager;
	/**
	 * Shared across activities and set at login or from preferences; LoginActivity treats an empty
	 * string as not logged in.
	 */
	public static String personId = "";

	// SharedPreferences参数名称常量
	public static final String SP_UNIT_NAME = "unit_name";
	public static final String SP_PERSON_NAME = "person_name";
	public static final String SP_USER_ID = "user_id";
	/**
	 * Name of the private preferences file that holds the three keys above.
	 */
	public static final String SP_PARAMETE = "paramete";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		netHelper = new NetHelper(this);
		// 检查新版本
		String updateUrl = netHelper.getNewVersionUrl(softVersion);
		if (!updateUrl.equals("")) {
			mUpdateManager = new UpdateManager(this);
			mUpdateManager.checkUpdateInfo(updateUrl);
		}
		// 生成二维码
		try {

			ImageView qrImgImageView = (ImageView) findViewById(R.id.iv_qr_image);

			// These values come from preferences rather than from personId, so they show what the
			// last successful login saved.
			SharedPreferences spParamete = getSharedPreferences(
					MainActivity.SP_PARAMETE, MODE_PRIVATE);
			String userId = spParamete.getString(SP_USER_ID, "");
			String userName = spParamete.getString(SP_PERSON_NAME, "");
			TextView txtUserName = (TextView) findViewById(R.id.main_username);
			txtUserName.setText(userName);
			TextView txtUnitName = (TextView) findViewById(R.id.main_unit);
			txtUnitName.setText(spParamete.getString(SP_UNIT_NAME, ""));
			// 二维码内容为 "userId;userName"
			Bitmap qrCodeBitmap = EncodingHandler.createQRCode(userId + ";"
					+ userName, 350);

			qrImgImageView.setImageBitmap(qrCodeBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}

		// 证明打印
		RadioButton rbMenuCitif = (RadioButton) findViewById(R.id.main_ibtnMenucitif);
		rbMenuCitif.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setWebButton("CertificateQuery.aspx");
			}
		});

		// 项目通知
		RadioButton rbMenuNotice = (RadioButton) findViewById(R.id.main_ibtMenuNotice);
		rbMenuNotice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setWebButton("ProjectNotice.aspx");
			}
		});

		// 项目查询
		RadioButton rbMenuProjectSearch = (RadioButton) findViewById(R.id.main_ibtMenuProjectSearch);
		rbMenuProjectSearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setWebButton("ProjectQuery.aspx");
			}
		});

		// 人员绑定
		RadioButton rbMenuNumberBind = (RadioButton) findViewById(R.id.main_ibtMenu_number_bind);
		rbMenuNumberBind.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, NumberBindActivity.class);
				// CLEAR_TOP closes any screens above an existing NumberBindActivity in the task.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 0);
			}
		});

		// 上传照片
		RadioButton rbMenuUpPhoto = (RadioButton) findViewById(R.id.main_ibtMenuUpPhoto);
		rbMenuUpPhoto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setWebButton("UpPersonPhoto.aspx?PersonID=" + MainActivity.personId);
			}
		});

		// 最新资讯
		RadioButton rbMenuNews = (RadioButton) findViewById(R.id.main_ibtMenuNews);
		rbMenuNews.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, NewsActivity.class);

				// Unlike the other native button, this starts NewsActivity with no flags and no
				// request code.
				startActivity(intent);
			}
		});
	}

	// 对返回键进行监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key opens the exit dialog; other keys fall straight through.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("系统提示")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("确定要退出吗")
					.setNegativeButton("取消", null)
					.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Sends the user to the home screen first, then kills this
									// app's process so that no activity remains behind it.
									Intent intent = new Intent(
											Intent.ACTION_MAIN);
									intent.addCategory(Intent.CATEGORY_HOME);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(intent);
									android.os.Process
											.killProcess(android.os.Process
													.myPid());

								}
							}).show();
		}
		// Every key, including back, is reported as not handled by this method.
		return false;
	}
}
