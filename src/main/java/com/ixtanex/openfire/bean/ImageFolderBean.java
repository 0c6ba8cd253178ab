/*
 * Describes one image folder as a name, an image count and the path of the image shown first. It
 * packs them into a Parcel as string, int, string, and CREATOR reads them back in that same order.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageFolderBean implements Parcelable{
	//图片名称
	public String name;
	//图片数量
	public int countChild;
	//第一张图片的路径
	public String imgShow;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		// countChild sits between the two strings, so a reader that skipped this int would read
		// the wrong bytes as imgShow.
		dest.writeInt(countChild);
		dest.writeString(imgShow);
	}
	
	public static final Creator<ImageFolderBean> CREATOR = new Creator<ImageFolderBean>() {
		
		public ImageFolderBean[] newArray(int size) {
			return new ImageFolderBean[size];
		}
		
		public ImageFolderBean createFromParcel(Parcel in) {
			ImageFolderBean mdata = new ImageFolderBean();
			mdata.name = in.readString();
			mdata.countChild = in.readInt();
			mdata.imgShow = in.readString();
			return mdata;
		}
	};
}
