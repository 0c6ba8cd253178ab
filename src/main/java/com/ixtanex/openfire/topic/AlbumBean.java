/*
 * Plain holder for one photo album: its folder name, photo count, image entries and a thumbnail
 * string, with a toString that lists all four.
 */
package com.ixtanex.openfire.topic;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑数据
 */
public class AlbumBean {
	/** 相册名*/
	public String folderName;
	/** 相册中照片数量*/
	public int count;
	/**
	 * Starts as an empty list for the no-argument constructor; the four-argument constructor
	 * replaces it with whatever list it is given.
	 */
	public List<ImageBean2> sets=new ArrayList<ImageBean2>();
	public String thumbnail;
	public AlbumBean(){}
	public AlbumBean(String folderName, int count, List<ImageBean2> sets, String thumbnail) {
		super();
		this.folderName = folderName;
		this.count = count;
		this.sets = sets;
		this.thumbnail = thumbnail;
	}
	@Override
	public String toString() {
		return "AlbumBean [folderName=" + folderName + ", count=" + count +
				", sets=" + sets + ", thumbnail=" + thumbnail + "]";
	}
	
}
