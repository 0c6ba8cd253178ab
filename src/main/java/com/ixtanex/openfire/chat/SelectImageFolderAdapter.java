/*
 * Binds each ImageFolderBean to an item_image_folder row, showing the folder name and its image
 * count formatted through the bracket string resource. The backing list, inflater and context come
 * from ListAdapter2.
 */
package com.ixtanex.openfire.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.ListAdapter2;
import com.ixtanex.openfire.bean.ImageFolderBean;

import java.util.ArrayList;

public class SelectImageFolderAdapter extends ListAdapter2<ImageFolderBean> {

    public SelectImageFolderAdapter(ArrayList<ImageFolderBean> arrayList, Context context) {
        super(arrayList, context);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ImageFolderBean bean = arrayList.get(pos);
        // A row is inflated only when the ListView offers no recycled view; a reused row gets all
        // its text set again below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_image_folder, null);
        }
        ImageView mImgShow = (ImageView) convertView.findViewById(R.id.iv_item_image_folder);
        TextView mTvName = (TextView) convertView.findViewById(R.id.tv_item_image_folder_name);
        TextView mTvCountChild = (TextView) convertView.findViewById(R.id.tv_item_image_folder_count);
        mTvName.setText(bean.name);
        mTvCountChild.setText(String.format(context.getString(R.string.bracket), bean.countChild));
        // Lets the row's bean be read back from the view with getTag.
        convertView.setTag(bean);
        return convertView;

    }
}
