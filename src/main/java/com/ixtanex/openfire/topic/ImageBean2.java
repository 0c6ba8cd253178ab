package com.ixtanex.openfire.topic;

import java.io.Serializable;

/**
 * 相册中的一张图片
 * Returned by PicSelectActivity as the "images" extra, so it travels as Serializable.
 */
public class ImageBean2 implements Serializable {
	/** 所在文件夹名 */
	public String parentName;
	/** 文件大小(字节) */
	public long size;
	/** 文件名 */
	public String displayName;
	/** 图片路径 */
	public String path;
	/** 是否被选中 */
	public boolean checked;

	public ImageBean2() {
	}

	public ImageBean2(String parentName, long size, String displayName, String path, boolean checked) {
		this.parentName = parentName;
		this.size = size;
		this.displayName = displayName;
		this.path = path;
		this.checked = checked;
	}

	@Override
	public String toString() {
		return "ImageBean2 [parentName=" + parentName + ", size=" + size + ", displayName="
				+ displayName + ", path=" + path + ", checked=" + checked + "]";
	}
}
