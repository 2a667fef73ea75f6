package com.example.yhbj.cme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class NewsTest extends WithBackEnd {
	private MainActivity main;
	private NewsActivity news;

	/** Opens the news from the main screen's menu and waits for the first page. */
	private void openNews() throws Exception {
		if (main == null)
			main = loginToMain();
		main.findViewById(R.id.main_ibtMenuNews).performClick();
		settle(() -> {
			try {
				news = open(main);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	private ListView list(int type) {
		List<ListView> lists = ReflectionHelpers.getField(news, "newsList");
		return lists.get(type);
	}

	/** Rows of the type's list, without the footer. */
	private int rows(int type) {
		return list(type).getAdapter().getCount() - 1;
	}

	private String rowText(int type, int row, int id) {
		ListView list = list(type);
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** A fling on the list as it stands: touch, fling, then rest, one scroll state each. */
	private Runnable fling(int type) {
		ListView list = list(type);
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		return () -> {
			for (int state : new int[] { AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
					AbsListView.OnScrollListener.SCROLL_STATE_FLING, AbsListView.OnScrollListener.SCROLL_STATE_IDLE })
				listener.onScrollStateChanged(list, state);
		};
	}

	/** Brings the footer into view. */
	private void toBottom(int type) {
		list(type).setSelection(list(type).getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Flings to the bottom of the list and waits for what that loads. */
	private void scroll(int type) throws InterruptedException {
		toBottom(type);
		settle(fling(type));
	}

	@Test
	public void typesBecomeTabsAndScrollingLoadsPagesToTheEnd() throws Exception {
		openNews();
		RadioGroup tabs = (RadioGroup) news.findViewById(R.id.radioGroup);
		assertEquals(2, tabs.getChildCount());
		assertEquals("通知公告", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("政策法规", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals(10, rows(0));
		assertEquals("关于项目申报工作的第1号通知", rowText(0, 0, R.id.news_item_title));
		settle(fling(0));
		assertEquals(10, rows(0));
		toBottom(0);
		join(fling(0));
		assertEquals(10, rows(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, rows(0));
		assertEquals("关于远程教育工作的第11号通知", rowText(0, 10, R.id.news_item_title));
		scroll(0);
		assertEquals(23, rows(0));
		scroll(0);
		assertEquals(23, rows(0));
		ListView list = list(0);
		assertEquals("已全部加载", ((TextView) list.getAdapter().getView(23, null, list)).getText().toString());

		news.findViewById(R.id.second_nav_back).performClick();
		assertTrue(news.isFinishing());
	}

	@Test
	public void afterTheShortTypeSwipingBackShowsAndPagesTheFirstType() throws Exception {
		openNews();
		settle(() -> news.findViewById(1).performClick());
		ViewPager pager = (ViewPager) news.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(3, rows(1));
		assertEquals("继续医学教育规定", rowText(1, 0, R.id.news_item_title));
		assertEquals(10, rows(0));
		list(0).performItemClick(null, 0, 0);
		assertEquals(101, shadowOf(news).getNextStartedActivity().getIntExtra("infoId", 0));

		settle(() -> pager.setCurrentItem(0));
		assertEquals(0, pager.getCurrentItem());
		assertEquals(0, ((RadioGroup) news.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
		assertEquals(10, rows(0));
		assertEquals("关于项目申报工作的第1号通知", rowText(0, 0, R.id.news_item_title));
		scroll(0);
		assertEquals(20, rows(0));
	}

	@Test
	public void withoutNetworkTheSavedAnswersAreShown() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		main = loginToMain();
		shadowOf(cm).setActiveNetworkInfo(null);
		openNews();
		assertEquals(0, ((RadioGroup) news.findViewById(R.id.radioGroup)).getChildCount());
		assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
		news.finish();
		shadowOf(cm).setActiveNetworkInfo(network);
		openNews();
		scroll(0);
		news.finish();
		shadowOf(cm).setActiveNetworkInfo(null);
		backEnd.stop();
		openNews();
		assertEquals(2, ((RadioGroup) news.findViewById(R.id.radioGroup)).getChildCount());
		assertEquals(10, rows(0));
		assertEquals("2026-10-01", rowText(0, 0, R.id.news_item_date));
		scroll(0);
		scroll(0);
		assertEquals(20, rows(0));
		assertEquals("2026-11-11", rowText(0, 10, R.id.news_item_date));
	}

	@Test
	public void aRowOpensItsArticle() throws Exception {
		openNews();
		list(0).performItemClick(null, 0, 0);
		NewsContentActivity article = open(news);
		assertEquals("关于项目申报工作的第1号通知",
				((TextView) article.findViewById(R.id.news_title_text)).getText().toString());
		assertTrue(((TextView) article.findViewById(R.id.news_date_text)).getText().toString().startsWith("2026-10-01"));
		Spanned content = (Spanned) ((TextView) article.findViewById(R.id.news_content_text)).getText();
		assertTrue(content.toString().startsWith("第1号通知：项目申报的有关事项如下"));
		Drawable seal = content.getSpans(0, content.length(), ImageSpan.class)[0].getDrawable();
		assertEquals(20, seal.getBounds().left);
		assertEquals(5, seal.getBounds().top);
		assertEquals(seal.getIntrinsicWidth(), seal.getBounds().width());
		assertEquals(seal.getIntrinsicHeight(), seal.getBounds().height());
	}
}
