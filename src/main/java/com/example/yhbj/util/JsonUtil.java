package com.example.yhbj.util;

import com.example.yhbj.entity.Notice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {

	/**
	 * 解析新闻通告列表，内容不是 JSON 数组时返回 null
	 */
	public static List<Notice> noticeListFromJson(String json) {
		try {
			JSONArray array = new JSONArray(json);
			List<Notice> list = new ArrayList<Notice>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				list.add(new Notice(o.getInt("id"), o.optString("title"),
						o.optString("date"), o.optString("subview")));
			}
			return list;
		} catch (JSONException e) {
			return null;
		}
	}
}
