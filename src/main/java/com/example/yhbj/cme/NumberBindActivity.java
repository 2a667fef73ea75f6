/*
 * Fills the number field with the SIM's line number, without "+86", and on submit sends the
 * field's text to NetHelper.personMobileBinding and shows the returned string as a toast.
 */
package com.example.yhbj.cme;

import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class NumberBindActivity extends BaseActivity {

	
	NetHelper netHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_number_bind);
		netHelper = new NetHelper(this);
		
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// 部分设备无法读取本机号码，返回null
		String line1Number = tm.getLine1Number();
		// replace drops every "+86" in the string, not only a leading one; a null number leaves
		// the field empty.
		String phoneNumber = line1Number == null ? "" : line1Number.replace("+86", "");
		EditText txtCode = (EditText) findViewById(R.id.number_bind_txtcode);
		txtCode.setText(phoneNumber);
		
		Button btnSubmit = (Button)findViewById(R.id.number_bind_submit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The field is read again at click time, so edits the user made count.
				EditText txtCode = (EditText) findViewById(R.id.number_bind_txtcode);
				String sCode = txtCode.getText().toString();
				// The call runs inside the click handler on the UI thread, and its result replaces
				// sCode as the toast text.
				sCode = netHelper.personMobileBinding(sCode) ;
				Toast.makeText(NumberBindActivity.this, sCode, Toast.LENGTH_LONG).show() ;
			}
		}) ;
	}


}
