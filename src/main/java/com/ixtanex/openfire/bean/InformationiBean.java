/*
 * Carries one linked article as an int id plus seven strings and moves it through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel handle the fields in the same order, with the
 * int first. Adding, removing or reordering a field means editing both methods in step.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外链文章，医学热闻
 * 
 */
public class InformationiBean implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// infoId is an int here, unlike the string id in HotNewBean, and goes through writeInt. An
		// unset id therefore travels as 0 rather than null.
		dest.writeInt(infoId);
		dest.writeString(categoryName);
		dest.writeString(categoryPath);
		dest.writeString(title);
		dest.writeString(labels);
		dest.writeString(formWeb);
		dest.writeString(readNum);
		dest.writeString(createTime);

	}

	public static final Creator<InformationiBean> CREATOR = new Creator<InformationiBean>() {
		@Override
		public InformationiBean createFromParcel(Parcel in) {
			InformationiBean mdata = new InformationiBean();
			// readInt must come first to match writeInt above. Reading a string here instead would
			// misalign all seven fields that follow.
			mdata.infoId = in.readInt();
			mdata.categoryName = in.readString();
			mdata.categoryPath = in.readString();
			mdata.title = in.readString();
			mdata.labels = in.readString();
			mdata.formWeb = in.readString();
			mdata.readNum = in.readString();
			mdata.createTime = in.readString();
			return mdata;
		}

		@Override
		public InformationiBean[] newArray(int size) {
			return new InformationiBean[size];
		}
	};

	public int infoId;// [外链文章的ID]

	public String categoryName;// [网站的分类中文名称
							   // 直接显示就OK]

	public String categoryPath;// [图片的链接地址 这个自己要拼凑一下]

	public String title;// [外链文章的标题]

	public String labels;// [外链文章所关联的标签]

	public String formWeb;// [文章是从哪个网站来的 相关]

	public String readNum;// [阅读次数]

	public String createTime;// [文章所关联的网站的创建时间]
}
