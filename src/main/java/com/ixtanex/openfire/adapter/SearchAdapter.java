/*
 * Fills each search result row from a SearchBean: its title as text and its comments value as the
 * URL of the image loaded into the head view.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends CommonAdapter<SearchBean> {
    public SearchAdapter(Context context, List<SearchBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SearchBean searchBean) {
        holder.setText2(R.id.item_search_tv_title, searchBean.getTitle());
        holder.setImage(R.id.iv_head, searchBean.getComments());
    }
}
