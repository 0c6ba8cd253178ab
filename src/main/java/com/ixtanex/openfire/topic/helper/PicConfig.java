package com.ixtanex.openfire.topic.helper;

/**
 * 图片选择器的设置
 */
public class PicConfig {

	/** 一次最多可选的图片数 */
	public static int maxSelectCount = 9;

	/** 拍照文件所在目录, relative to external storage; starts with "/" and has no trailing "/". */
	public static String getTempDir() {
		return "/IxtaNex/camera";
	}
}
