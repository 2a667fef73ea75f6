/*
 * Network helper bound to one activity, which it uses for system services, string resources,
 * preferences and toasts. Each server call goes through downLoaddata, which POSTs a form-encoded
 * body to the login_url resource. It returns the UTF-8 reply, or an empty string after a toast
 * when there is no network or the request fails. login, getNewVersionUrl and personMobileBinding
 * build the Action parameters and read the semicolon-separated replies. login also writes the
 * person's id, name and unit into the shared preferences and into the static
 * MainActivity.personId.
 */
package com.example.yhbj.cme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetHelper {
	private Activity currAct;

	public NetHelper(Activity act) {
		currAct = act;
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, and that case reports false
	 * here.
	 */
	public boolean isOpenNetwork() {
		ConnectivityManager connManager = (ConnectivityManager) currAct
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager.getActiveNetworkInfo() != null) {
			return connManager.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

	public String downLoaddata(String parameter) {
		String result = "";

		if (this.isOpenNetwork()) {

			HttpURLConnection conn = null;
			try {
				// The body is encoded with the platform default charset, and the Content-Length
				// sent below is taken from this same array.
				byte[] data = parameter.getBytes();
				// 向服务器提交请求并读取返回数据
				URL url = new URL(currAct.getString(R.string.login_url));

				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(5 * 1000);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				conn.setRequestProperty("Content-Length",
						String.valueOf(data.length));
				conn.setRequestProperty("contentType", "utf-8");

				OutputStream outStream = conn.getOutputStream();
				outStream.write(data);
				outStream.flush();
				outStream.close();
				// Any status other than 200 becomes an exception, so it reaches the same catch as
				// I/O errors and the method returns an empty result.
				if (conn.getResponseCode() == 200) {
					result = readData(conn.getInputStream(), "utf-8");

				} else {
					throw new RuntimeException("请求url失败");
				}
				conn.disconnect();
			} catch (Exception e) {
				if (conn != null)
					conn.disconnect();
				Toast.makeText(currAct, "数据下载失败,请检查网络连接是否正常.",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(currAct, "网络尚未连接,请先设置网络连接.", Toast.LENGTH_LONG)
					.show();
		}
		return result;
	}

	/**
	 * 从输入流中获取数据
	 * 
	 * @param inStream
	 *            输入流
	 */
	public static String readData(InputStream inStream, String charsetName)
			throws Exception {
		// Reads 1024-byte chunks until end of stream, then decodes the whole body at once, so a
		// multibyte character split across chunks stays whole; the caller's stream is closed here.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}

		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return new String(data, charsetName);
	}

	public boolean login(String certId, String personName) {
		boolean returnValue = false;
		final SharedPreferences spParamete = currAct.getSharedPreferences(
				MainActivity.SP_PARAMETE, Context.MODE_PRIVATE);

		// Each '&' in the inputs becomes a space so a value stays one form field; for example,
		// "A&B" is sent as "A B".
		String para = "&Cert_id=" + certId.replace('&', ' ') + "&PersonName="
				+ personName.replace('&', ' ');
		String reply = downLoaddata("Action=StudentLogin" + para);
		// For a reply of "1;42;Dept", personId becomes "42" and "Dept" is saved as the unit. Any
		// other first field counts as failure, and a fourth field, if present, replaces the
		// default message. A failed download gives "", which splits to [""] and shows the default
		// text.
		String[] arr = reply.split(";");
		if (arr[0].equals("1")) {
			MainActivity.personId = arr[1];
			SharedPreferences.Editor edit = spParamete.edit();
			edit.putString(MainActivity.SP_PERSON_NAME, personName);
			edit.putString(MainActivity.SP_USER_ID, arr[1]);
			edit.putString(MainActivity.SP_UNIT_NAME, arr[2]);

			// commit writes synchronously, so MainActivity reads the new values when it starts.
			edit.commit();
			returnValue = true;
		} else {
			String msg = "登录失败,用户名或密码错误.";
			if (arr.length > 3) {
				msg = arr[3];
			}
			Toast.makeText(currAct, msg, Toast.LENGTH_LONG).show();
		}
		return returnValue;
	}

	/**
	 * 获取SIM卡序列号
	 */
	public String GetEquipmentID() {
		TelephonyManager tm = (TelephonyManager) currAct
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimSerialNumber();
	}

	/**
	 * 获取最新版本地址
	 * 
	 * @param currVersion
	 *            当前版本号
	 * @return 成功返回地址 失败返回 ""
	 */

	public String getNewVersionUrl(double currVersion) {
		String result = "";
		if (isOpenNetwork()) {
			// For version 1.01, the body is
			// "Action=GetAppNewVersion&currVersion=1.01&appType=android", and the raw reply is
			// returned as the address.
			result = downLoaddata("Action=GetAppNewVersion&currVersion="
					+ currVersion + "&appType=android");
		}
		return result;
	}

	public String personMobileBinding(String mobile) {
		String s = "网络尚未连接,请先设置网络连接";
		if (isOpenNetwork()) {
			// %1$s takes personId and %2$s takes the mobile number; certId is sent empty.
			String para = String.format(
					"Action=PersonMobileBinding&PersonID=%1$s&certId=&Mobile=%2$s",
					MainActivity.personId, mobile);
			String[] arr = downLoaddata(para).split(";");
			// The message is the second ';' field of the reply. A reply without one, including the
			// empty string from a failed request, gives the download-failure text instead.
			s = arr.length > 1 ? arr[1] : "数据下载失败,请检查网络连接是否正常.";
		}
		return s;
	}
}
