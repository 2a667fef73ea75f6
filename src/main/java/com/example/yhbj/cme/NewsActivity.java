/*
 * Shows news items under tabs, one per category: the category list comes from NetHelper or,
 * offline, from SharedPreferences, and each category gets a radio button and a ViewPager page with
 * its own ListView. Loads run on new threads via freshRunnable (first page, replaces data) or
 * moreRunnable (next page, appends) and report through handler, whose codes 1 to 4 close the
 * progress dialog and update the list at loadPosition. Tabs and pages follow each other both ways.
 * The worker threads and the UI thread share isLoadData, isLoadAll, page and loadPosition.
 */
package com.example.yhbj.cme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.yhbj.entity.Notice;
import com.example.yhbj.util.DialogUtil;
import com.example.yhbj.util.JsonUtil;
import com.example.yhbj.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻动态
 */
public class NewsActivity extends Activity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {

	private RadioGroup mRadioGroup;
	private HorizontalScrollView mHorizontalScrollView;
	private ViewPager mViewPager;

	private List<RadioButton> mRadioButtonList = new ArrayList<RadioButton>() ;
	private float mCurrentCheckedRadioLeft;
	private ArrayList<View> mViews = new ArrayList<View>();
	private List<ListView> newsList = new ArrayList<ListView>();

	private int noticeLimit = 0; // 每次加载条目数
	private List<Notice> data = new ArrayList<Notice>();  //新闻通告内容

	/**
	 * Blocks a second load while one runs: set before a load thread starts, cleared by every
	 * message the handler handles.
	 */
	private boolean isLoadData = false;
	/**
	 * Set when a page returns fewer than Setting.PAGE_SIZE rows or cannot be parsed; it switches
	 * the footer to the end layout and makes loadMoreData skip the request.
	 */
	private boolean isLoadAll = false;
	/**
	 * Next page index to request: 0 after a tab change, 1 after a first page, then one more after
	 * each non-empty loadMoreData response.
	 */
	private int page = 0;			   //刷新滚动条目的页面数
	private List<Boolean> viewLoaded = new ArrayList<Boolean>();    //标记子viewpager初始化加载首页数据
	private Dialog progressDialog ; // 进度对话框
	/**
	 * Index of the category being loaded, read by both runnables and by handler; loadSubPager sets
	 * it before starting a load.
	 */
	private int loadPosition = 0;  //装载动作执行对象位置
	private View viewDefault ; 
	private Button navBackBtn;
	private NetHelper netHelper ;
	/**
	 * Category id per tab index, taken from the first field of each category entry and sent as
	 * typeId.
	 */
	private List<String> idList = new ArrayList<String>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			commHandleMessage(msg, loadPosition);
		}
	};
	
	
	private Runnable freshRunnable = new Runnable() {
		public void run() {
			commonLoadData(handler, loadPosition);
		}
	};
	
	private Runnable moreRunnable =new Runnable() {
		public void run() {
			loadMoreData(handler, loadPosition) ;
		}
	} ;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_layout);
		// Disk and network use on the main thread is only logged, while a leaked SQLite or
		// closable object kills the process.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites()
				.detectNetwork().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
				.penaltyLog().penaltyDeath().build());
		// iniController must come first, as the listeners and iniVariable use its views and
		// netHelper.
		iniController();
		iniListener();
		iniVariable();
		// No button is checked yet, so the id is -1 and the result is (-1 + 1) * rdo1 = 0.
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		navBackBtn = (Button) findViewById(R.id.second_nav_back);
		navBackBtn.setOnClickListener(this);
	}

	private void iniListener() {
		mRadioGroup.setOnCheckedChangeListener(this);
		mViewPager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	private void iniController() {
		netHelper  = new NetHelper(this) ;
		mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		mViewPager = (ViewPager) findViewById(R.id.pager);
	}

	@SuppressLint("ShowToast")
	private void commHandleMessage(Message msg, int position) {
		// The list is picked by loadPosition as it stands when the message is handled, not when
		// the load began.
		ListView listView = newsList.get(position);
		switch (msg.what) {
		case 1: // 加载全部，没有数据
			progressDialog.dismiss();
			isLoadData = false;
			isLoadAll = true;
			if (listView.getAdapter() != null) // 首页解析失败时还没有adapter
				((NoticeAdapter) listView.getAdapter()).notifyDataSetChanged();
			break;
		case 2: // 加载数据，产生adapter
			progressDialog.dismiss();
			// The new adapter takes the list just placed in data, so the count and rows shown are
			// that page's.
			listView.setAdapter(new NoticeAdapter(this));
			noticeLimit = data.size();
			isLoadData = false;
			break;
		case 3: // 取到空值
			progressDialog.dismiss();
			Toast.makeText(this, "网络错误", 1000).show();
			isLoadData = false;
			break;
		case 4: // 加载更多 ，完成
			progressDialog.dismiss();
			((NoticeAdapter) listView.getAdapter()).notifyDataSetChanged();
			isLoadData = false;
			break;
		}
	}
	
	/**
	 * Runs on a worker thread. position indexes idList and forms the cache key. Once isLoadAll is
	 * set, it sends 4 without a request so the dialog still closes.
	 */
	public void loadMoreData(Handler messageHandler, int position) {
		if (isLoadAll) {
			messageHandler.sendEmptyMessage(4);
		} else {
			try {
				// Cache key is the resource string plus the index and page, e.g. index 2, page 1 gives
				// key + "2_1", so offline each page comes back once and the first page stays its own.
				String sp_infolist = getString(R.string.sp_infoList)+position+"_"+page;
				SharedPreferences spParamete = getSharedPreferences(MainActivity.SP_PARAMETE, Activity.MODE_PRIVATE);
				String json;
				// Online, the answer is stored under the page key so the same page can be read
				// offline; offline, a missing key gives an empty string and so message 3.
				if(netHelper.isOpenNetwork()){
					json = netHelper.downLoaddata("Action=GetInfoList&typeId="+ idList.get(position)+"&pageIndex="+page);
					SharedPreferences.Editor edit = spParamete.edit();
					edit.putString(sp_infolist, json);
					edit.commit();
				}else{
					json = spParamete.getString(sp_infolist, "");
				}
				if (StringUtil.isNotEmpty(json)) {
					// page advances only on a non-empty answer, so a failed request is asked for
					// again on the next scroll.
					page++;
					final List<Notice> list = JsonUtil.noticeListFromJson(json);
					if (list != null) {
						// The rows are added on the UI thread, before message 4 notifies the list.
						messageHandler.post(new Runnable() {
							public void run() {
								for (int i=0 ;i<list.size();i++)
									data.add(list.get(i));
							}
						});
						// If PAGE_SIZE were 10, a page of 7 rows marks the category as complete,
						// while 10 rows leaves paging open.
						if (list.size() < Setting.PAGE_SIZE) {
							isLoadAll = true;
							messageHandler.sendEmptyMessage(4);
						} else
							messageHandler.sendEmptyMessage(4);
					} else
						messageHandler.sendEmptyMessage(1);
				} else
					messageHandler.sendEmptyMessage(3);
			} catch (Exception e) {
				e.printStackTrace();
				messageHandler.sendEmptyMessage(3);
			}
		}
	}
	
	/**
	 * Runs on a worker thread and replaces data instead of appending. isLoadData stays true until
	 * the handler clears it. isLoadAll is set anew from the first page.
	 */
	public void commonLoadData(Handler messageHandler, int position) {

		isLoadData = true;
		try {
			// The key has no page part, so this stores and reads only the category's first page.
			String sp_infolist = getString(R.string.sp_infoList)+position;
			SharedPreferences spParamete = getSharedPreferences(MainActivity.SP_PARAMETE, Activity.MODE_PRIVATE);
			String json;
			if(netHelper.isOpenNetwork()){
				json = netHelper.downLoaddata("Action=GetInfoList&typeId="+ idList.get(position)+"&pageIndex="+page);
				SharedPreferences.Editor edit = spParamete.edit();
				edit.putString(sp_infolist, json);
				edit.commit();
			}else{
				json = spParamete.getString(sp_infolist, "");
			}
			if (StringUtil.isNotEmpty(json)) {
				// The next loadMoreData then asks for page 1, the page after the one just loaded.
				page = 1;
				List<Notice> list = JsonUtil.noticeListFromJson(json);
				if (list != null) {
					data = list;
					if (list.size() < Setting.PAGE_SIZE) {
						isLoadAll = true;
						messageHandler.sendEmptyMessage(2);
					} else {
						isLoadAll = false; // 上一类已全部加载时重新开始分页
						messageHandler.sendEmptyMessage(2);
					}
				} else
					messageHandler.sendEmptyMessage(1);
			} else
				messageHandler.sendEmptyMessage(3);
		} catch (Exception e) {
			e.printStackTrace();
			messageHandler.sendEmptyMessage(3);
		}
	}

	private void iniVariable() {
		//加载业务内容
		String sp_infotype = getString(R.string.sp_infotype) ;
		SharedPreferences spParamete = getSharedPreferences(MainActivity.SP_PARAMETE, Activity.MODE_PRIVATE);
		String infoType ;
		if(netHelper.isOpenNetwork()){
			infoType = netHelper.downLoaddata("Action=GetInfoType");
			SharedPreferences.Editor edit = spParamete.edit();
			edit.putString(sp_infotype, infoType);
			edit.commit();
		}else{
			infoType = spParamete.getString(sp_infotype, "");
		}
		if (!StringUtil.isNotEmpty(infoType)) { // 首次离线或下载失败：没有分类
			Toast.makeText(this, "网络错误", Toast.LENGTH_LONG).show();
			return;
		}
		// Entries are separated by ';' and each holds an id and a label separated by ',', e.g.
		// "1,Alpha;2,Beta" gives two tabs; an entry without a comma makes typeArr[1] throw.
		String[] infoTypeArr = infoType.split(";");
		for (int i=0;i<infoTypeArr.length; i++) {
			String[] typeArr = infoTypeArr[i].split(",");
			// One flag, one button, one page, one list and one id are added per entry, so all
			// these lists share the same index.
			viewLoaded.add(false);
			RadioButton  radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.layout_radiobutton, null);
			// The button id equals its index, which onCheckedChanged and
			// getCurrentCheckedRadioLeft use to index mRadioButtonList.
			radioButton.setId(i);
			if(i == 0)
				radioButton.setTextColor(getResources().getColor(R.color.subject_red));
			radioButton.setText(typeArr[1]);
			mRadioGroup.addView(radioButton);
			mRadioButtonList.add(radioButton);
			View viewIndex = getLayoutInflater().inflate(R.layout.layout_1, null);
			mViews.add(viewIndex);
			ListView newsListView = (ListView) viewIndex.findViewById(R.id.news_list);
			newsList.add(newsListView);
			idList.add(typeArr[0]);
			// A scroll-state change with the footer in view starts one load on a new thread, unless
			// one is running. progressDialog is assigned below within onCreate, before any scroll can
			// occur.
			newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {

				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (isLoadData || view.getLastVisiblePosition() != view.getCount() - 1)
						return;
					isLoadData = true;
					ImageView img = (ImageView) progressDialog.findViewById(R.id.progress_img);
					Animation animation = AnimationUtils.loadAnimation(NewsActivity.this, R.anim.progress_anim);
					img.startAnimation(animation);
					progressDialog.show();
					
					Thread thread = new Thread(moreRunnable);
					thread.start();

				}

				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}
			});
			newsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					System.out.println("listview counts = >" + parent.getCount());
					// The adapter adds one footer row, so the last position is ignored. Rows come from
					// the clicked list's own adapter.
					if (position < parent.getCount() - 1) {
						Notice notice = (Notice) parent.getItemAtPosition(position);
						Intent intent = new Intent();
						intent.setClass(NewsActivity.this, NewsContentActivity.class);
						intent.putExtra("infoId", notice.getId());
						intent.putExtra("title", notice.getTitle());
						intent.putExtra("redate", notice.getDate());
						startActivity(intent);
					}
				}
			});
		}
		// The first load targets loadPosition 0, the first category.
		progressDialog = DialogUtil.createProgressDialog(this, "正在通信，请稍后...");
		ImageView img = (ImageView) progressDialog.findViewById(R.id.progress_img);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
		img.startAnimation(animation);
		progressDialog.show();
		Thread thread = new Thread(freshRunnable);
		thread.start();
		// The pager adapter is set after the views are built, so getCount sees every category.
		mViewPager.setAdapter(new MyPagerAdapter());
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Makes the fresh load for the new tab request page 0.
		page = 0;  //重置页码

		// checkedId doubles as the index of the button and of the pager page.
		RadioButton mRadioButton = mRadioButtonList.get(checkedId);
		mViewPager.setCurrentItem(checkedId);
		for (int i = 0; i < mRadioGroup.getChildCount(); i++)
			this.mRadioButtonList.get(i).setTextColor(getResources().getColor(R.color.nav_title_color));
		mRadioButton.setTextColor(getResources().getColor(R.color.subject_red));
		
		mCurrentCheckedRadioLeft = getCurrentCheckedRadioLeft();
		// Scrolls to checkedId * rdo1. With checkedId 2 and rdo1 of 80px, the target is 3*80
		// - 80 = 160.
		mHorizontalScrollView.smoothScrollTo((int) mCurrentCheckedRadioLeft - (int) getResources().getDimension(R.dimen.rdo1), 0);

	}

	private float getCurrentCheckedRadioLeft() {
		int checked = mRadioGroup.getCheckedRadioButtonId();
		// The guard returns 0 for an id past the list; -1 passes it and also gives 0.
		if (checked < mRadioButtonList.size()){
			float radioLeft = getResources().getDimension(R.dimen.rdo1);
			return  (checked + 1) * radioLeft;
		}else
			return 0;		
	}

	public void commLoadSubPager(ListView listView,Runnable runnable){
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (isLoadData || view.getLastVisiblePosition() != view.getCount() - 1)
					return;
				isLoadData = true;
				ImageView img = (ImageView) progressDialog.findViewById(R.id.progress_img);
				Animation animation = AnimationUtils.loadAnimation(NewsActivity.this, R.anim.progress_anim);
				img.startAnimation(animation);
				progressDialog.show();
				
				Thread thread = new Thread(moreRunnable);
				thread.start();
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});		
		progressDialog.dismiss(); // 换页前关掉仍在显示的旧对话框
		// A new dialog is made for each page load and stored, so the scroll listeners show this
		// one.
		progressDialog = DialogUtil.createProgressDialog(this, "正在加载，请稍后...");
		ImageView img = (ImageView) progressDialog.findViewById(R.id.progress_img);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
		img.startAnimation(animation);
		progressDialog.show();
		Thread thread = new Thread(runnable);
		thread.start();
	}

	/**
	 * Starts a first-page load for the selected page only when its viewLoaded entry is false.
	 */
	public void loadSubPager(int position){
		ListView view = newsList.get(position);
		Boolean isLoad = viewLoaded.get(position);
		View pageView = mViews.get(position);
		// Set before the thread starts so the runnable and the handler act on this page's list.
		loadPosition = position ;
		
		if(!isLoad){
			ListView listView = (ListView)(pageView.findViewById(R.id.news_list)) ;
			commLoadSubPager(listView,freshRunnable) ;
			isLoad = true;
		} 
	}
	
	/**
	 * Shows the rows of one page plus a footer row; the footer's layout depends on isLoadAll when
	 * it is drawn.
	 */
	public class NoticeAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<Notice> notices = data; // 本页自己的条目，换页后data指向别的列表

		public NoticeAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		public int getCount() { 
			// The extra row is the footer, so an empty page still shows one row.
			return notices.size() + 1;
		}

		public Object getItem(int position) {
			// Valid only for row positions; the footer position is past the end of notices, and
			// the click listener never asks for it.
			return notices.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view = convertView;
			// Rows below notices.size() are news items; the last position is the footer.
			if (position < notices.size()) {
				if (view == null) {
					view = inflater.inflate(R.layout.news_layout_1_item, null);
				}
				TextView dateText = (TextView) view.findViewById(R.id.news_item_date);
				TextView titleText = (TextView) view.findViewById(R.id.news_item_title);
				TextView subviewText = (TextView) view.findViewById(R.id.news_item_sub_title);
				// A recycled view may be a footer without these text views, so a fresh item layout
				// is inflated in that case.
				if(dateText == null || titleText == null ||subviewText == null){
					view = inflater.inflate(R.layout.news_layout_1_item, null);
					dateText = (TextView) view.findViewById(R.id.news_item_date);
					titleText = (TextView) view.findViewById(R.id.news_item_title);
					subviewText = (TextView) view.findViewById(R.id.news_item_sub_title);
				}
				Notice notice = notices.get(position);
				if(notice != null){
					dateText.setText(notice.getDate());
					// Title and subtitle pass 20 and 50 to StringUtil.getSubString to shorten
					// them.
					titleText.setText(StringUtil.getSubString(notice.getTitle(),20));
					subviewText.setText(StringUtil.getSubString(notice.getSubview(),50));					
				}
			} else {
				// isLoadAll is read at draw time, so notifyDataSetChanged after the last page
				// swaps the load-more footer for the end footer.
				if (isLoadAll)
					view = inflater.inflate(R.layout.load_end_item, null);
				else
					view = inflater.inflate(R.layout.load_more_item, null);
			}
			return view;
		}
	}

	/**
	 * Pages are the prebuilt views in mViews, so removing and re-adding one keeps its ListView and
	 * adapter.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		public void destroyItem(View v, int position, Object obj) {
			((ViewPager) v).removeView(mViews.get(position));
		}

		public void finishUpdate(View container) { 
		}

		public int getCount() {
			return mViews.size();
		}

		public Object instantiateItem(View v, int position) {
			((ViewPager) v).addView(mViews.get(position));
			return mViews.get(position);
		}

		public boolean isViewFromObject(View view, Object object) { 
			// The object returned by instantiateItem is the page view itself, so identity is the
			// match.
			return view==object;
		}

		public void restoreState(Parcelable state, ClassLoader loader) { 
		}

		public Parcelable saveState() { 
			return null;
		}

		public void startUpdate(View container) { 
		}
	}

	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) { 
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { 
		}

		public void onPageSelected(int position) {
			RadioButton mRadioButton = mRadioButtonList.get(position);
			// Every page clicks its radio button, which runs onCheckedChanged.
			mRadioButton.performClick();
			// Loading follows the selection, so paging by swipe and by tab both start a load.
			loadSubPager(position);
		}
	}

	/**
	 * 返回
	 */
	public void onClick(View v) {
		// Only navBackBtn registers this listener in this class, so the check decides nothing
		// else.
		if (v == navBackBtn) {
			finish(); // 返回上一级
		}
	}
}
