/*
 * Plain holder for a list of DuitangInfo items, a request marker and a mode number, used only
 * through getters and setters with no other logic.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * 引导页图片数据封装
 * 
 */
public class Infos {

	private List<DuitangInfo> newsInfos;
	private String newsLast = "0";// 请求标记
	/**
	 * With these defaults, a fresh instance reports marker "0" and mode 0 until the setters run.
	 * newsInfos has no default and stays null.
	 */
	private int type = 0;// 0-启动页，1-向上刷新，2-向下加载

	public List<DuitangInfo> getNewsInfos() {
		return newsInfos;
	}

	public String getNewsLast() {
		return newsLast;
	}

	public int getType() {
		return type;
	}

	public void setNewsInfos(List<DuitangInfo> newsInfos) {
		this.newsInfos = newsInfos;
	}

	public void setNewsLast(String newsLast) {
		this.newsLast = newsLast;
	}

	public void setType(int type) {
		this.type = type;
	}

}
