package com.example.yhbj.entity;

/**
 * 新闻通告
 */
public class Notice {
	private int id;
	private String title;
	private String date;
	private String subview;

	public Notice(int id, String title, String date, String subview) {
		this.id = id;
		this.title = title;
		this.date = date;
		this.subview = subview;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getSubview() {
		return subview;
	}
}
