/*
 * Holds one category record (id, parent id, name, sort, creation time and total, all strings) and
 * carries it across a Parcel. writeToParcel and createFromParcel handle the six strings in the
 * same order; since every field is a string, a swap in one method would not fail but would quietly
 * move values into the wrong fields.
 */
package com.ixtanex.openfire.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryBean implements Parcelable {
	
	/**
	 * category_id (类型ID)
	 * parent_id (父类ID)
	 * categroy_name (名称)
	 * sort(排序)
	 * create_time (创建时间)
	 * total (数量)
	 * 
	 */
	public String categoryId;
	
	public String parentId;
	
	public String categroyName;
	
	/**
	 * sort and total are strings, so ordering by them compares text ("10" before "9") unless they
	 * are parsed to numbers first.
	 */
	public String sort;
	
	public String createTime;
	
	public String total;
	
	public static final Parcelable.Creator<CategoryBean> CREATOR = new Parcelable.Creator<CategoryBean>() {
        public CategoryBean createFromParcel(Parcel source) {
        	CategoryBean bean = new CategoryBean();
        	
            bean.categoryId = source.readString();
            bean.parentId = source.readString();
            bean.categroyName = source.readString();
            bean.sort = source.readString();
            bean.createTime = source.readString();
            bean.total = source.readString();

            return bean;
        }

        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
	

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(categoryId);
		dest.writeString(parentId);
		dest.writeString(categroyName);
		dest.writeString(sort);
		dest.writeString(createTime);
		dest.writeString(total);
	}
}
