package com.example.yhbj.cme;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

/**
 * 加载新闻通告流程
 */
public class NewsContentActivity extends BaseActivity {

	private TextView title;
	private TextView date;
	private TextView content;
	private NetHelper netHelper ;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_content_layout);
		
		netHelper = new NetHelper(this);
		
		title = (TextView) findViewById(R.id.news_title_text);
		date = (TextView) findViewById(R.id.news_date_text);
		content = (TextView) findViewById(R.id.news_content_text);
        
		Intent intent = getIntent();
		// Extras "title", "redate" and "infoId" are those NewsActivity puts when a row is clicked.
		title.setText(Html.fromHtml(intent.getStringExtra("title")));
		date.setText(Html.fromHtml(intent.getStringExtra("redate") + "<hr>"));
		Html.ImageGetter imageGetter = new Html.ImageGetter() {
			
			// Html.fromHtml calls this for each img tag on the calling thread, here the main
			// thread. It returns null if the URL or stream fails or the content is no image.
			public Drawable getDrawable(String source) {
				Drawable drawable ;
				try {
					URL url = new URL(source);
					InputStream in = url.openStream();
					drawable = Drawable.createFromStream(in, "");
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
				if (drawable == null) // 不是图片的内容
					return null;
				// The image keeps its intrinsic size, offset by 20,5.
				drawable.setBounds(20, 5, 20 + drawable.getIntrinsicWidth(), 5 + drawable.getIntrinsicHeight());
				return drawable;
			}
		};
		
		// Defaults to 0 when the extra is missing.
		int infoId = intent.getIntExtra("infoId",0) ;
		if(netHelper.isOpenNetwork()){
			String sText = netHelper.downLoaddata("Action=GetInfoContent&infoId="+infoId);
			content.setText(Html.fromHtml(sText,imageGetter,null));
		}else{
			Toast.makeText(this, "网络尚未连接,请先设置网络连接.", Toast.LENGTH_LONG).show();
		}
	}
	
}
