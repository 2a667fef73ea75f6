package com.example.yhbj.cme;

/**
 * 系统设置类
 */
public class Setting {
	/** 分页信息数目 **/
	public static int PAGE_SIZE = 10;
}
