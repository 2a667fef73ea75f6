package com.example.yhbj.cme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends WithBackEnd {

	@Test
	public void goodLoginOpensMainAndSavesThePerson() throws Exception {
		MainActivity main = loginToMain();
		SharedPreferences sp = main.getSharedPreferences(MainActivity.SP_PARAMETE, 0);
		assertEquals("1001", sp.getString(MainActivity.SP_USER_ID, ""));
		assertEquals("张三", sp.getString(MainActivity.SP_PERSON_NAME, ""));
		assertEquals("北京市第一人民医院", sp.getString(MainActivity.SP_UNIT_NAME, ""));
	}

	@Test
	public void badLoginShowsTheServersMessage() {
		LoginActivity login = login("110101198001011234", "李四");
		assertEquals("证书编号或姓名不正确", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void savedPersonOpensMainAtOnceUnlessReLogin() throws Exception {
		loginToMain();
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent reLogin = new Intent().putExtra("isReLogin", "1");
		LoginActivity form = Robolectric.buildActivity(LoginActivity.class, reLogin).setup().get();
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals("张三", ((EditText) form.findViewById(R.id.login_txtPersonName)).getText().toString());
		assertEquals("网络尚未连接,请先设置网络连接.", ShadowToast.getTextOfLatestToast());
	}
}
