package com.example.yhbj.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.example.yhbj.cme.R;

public class DialogUtil {

	/**
	 * 进度对话框：progress_img 图标和提示文字
	 */
	public static Dialog createProgressDialog(Context context, String msg) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.progress_dialog);
		((TextView) dialog.findViewById(R.id.progress_msg)).setText(msg);
		return dialog;
	}
}
