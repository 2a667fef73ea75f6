package com.example.yhbj.cme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends WithBackEnd {

	@Test
	public void mainScreenShowsPersonAndQrCodeOfIdAndName() throws Exception {
		MainActivity main = loginToMain();
		assertEquals("张三", ((TextView) main.findViewById(R.id.main_username)).getText().toString());
		assertEquals("北京市第一人民医院", ((TextView) main.findViewById(R.id.main_unit)).getText().toString());
		Bitmap qr = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_qr_image)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
		assertEquals("1001;张三", new QRCodeReader().decode(image).getText());
	}

	@Test
	public void newerVersionAsksAndYesHandsTheAddressToTheSystem() throws Exception {
		MainActivity main = loginToMain();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(backEnd.downloadUrl, view.getDataString());
	}

	@Test
	public void currentVersionAsksNothing() throws Exception {
		backEnd.newestVersion = "1.01";
		loginToMain();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void menuAndBottomBarOpenWebPages() throws Exception {
		String web = RuntimeEnvironment.getApplication().getString(R.string.web_url);
		MainActivity main = loginToMain();
		main.findViewById(R.id.main_ibtMenuUpPhoto).performClick();
		WebViewActivity page = open(main);
		assertEquals(web + "UpPersonPhoto.aspx?PersonID=1001",
				shadowOf((WebView) page.findViewById(R.id.wvWebView)).getLastLoadedUrl());
		page.findViewById(R.id.main_ibtnBottomScore).performClick();
		WebViewActivity score = open(page);
		assertEquals(web + "personScoreEligibilitySearch.aspx?PersonID=1001",
				shadowOf((WebView) score.findViewById(R.id.wvWebView)).getLastLoadedUrl());
	}

	@Test
	public void bottomBarGoesHomeAndExitsToTheLoginForm() throws Exception {
		MainActivity main = loginToMain();
		main.findViewById(R.id.main_ibtnBottomExit).performClick();
		Intent exit = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), exit.getComponent().getClassName());
		assertTrue(exit.hasExtra("isReLogin"));
		main.findViewById(R.id.main_ibtnBottomHome).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出吗", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(main.isFinishing());
	}

	@Test
	public void bindingANumberShowsTheServersReply() throws Exception {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setLine1Number("+8613800138000");
		MainActivity main = loginToMain();
		main.findViewById(R.id.main_ibtMenu_number_bind).performClick();
		NumberBindActivity bind = open(main);
		EditText number = (EditText) bind.findViewById(R.id.number_bind_txtcode);
		assertEquals("13800138000", number.getText().toString());
		bind.findViewById(R.id.number_bind_submit).performClick();
		assertEquals("手机号码13800138000绑定成功", ShadowToast.getTextOfLatestToast());
		number.setText("12345");
		bind.findViewById(R.id.number_bind_submit).performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		backEnd.stop();
		bind.findViewById(R.id.number_bind_submit).performClick();
		assertEquals("数据下载失败,请检查网络连接是否正常.", ShadowToast.getTextOfLatestToast());
	}
}
