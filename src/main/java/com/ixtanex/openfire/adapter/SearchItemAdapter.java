/*
 * Builds one list row per SearchItem, showing its title, value, avatar and a friendly time. The
 * row's action area opens a chat screen for that item's user. getView inflates the rows itself and
 * reuses them when the list passes a recycled convertView.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.SearchItem;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class SearchItemAdapter extends ArrayAdapter<SearchItem> {

    private Context mContext;

    public SearchItemAdapter(Context context, ArrayList<SearchItem> users) {
        // Resource id 0 is passed because the superclass never inflates rows here; getView
        // inflates layout_searchitem itself.
        super(context, 0, users);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        final SearchItem item = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_searchitem, parent, false);
        }
        // Lookup view for data population
        TextView name = (TextView) convertView.findViewById(R.id.tv_item_message_name);
        TextView message = (TextView) convertView.findViewById(R.id.tv_item_message_message);
        // Populate the data into the template view using the data object
        name.setText(item.getTitle());
        message.setText(item.getValue());
        ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_item_message_head);

        // The avatar is loaded through the shared ImageLoader instance, using the context kept at
        // construction.
        ImageLoader.getInstance().loadAvatar(mContext, item.getIcon(), ivHead);

        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_item_message_time);
        // An empty time skips formatting and shows nothing. If friendlyDate throws, the raw time
        // string is shown unchanged.
        String time = StringUtils.toStringOrDefault(item.getTime(), "");
        if (!"".equals(time)) {
            try {
                time = DateUtils.friendlyDate(time, "");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tvTime.setText(time);

        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_search_go);
        // A new listener is attached on every bind and replaces the one a recycled view carried,
        // so each click uses the item captured for the current position.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                // The chat target is built from the search item: the title fills both nickName and
                // realName, and type is set to 2.
                UserChatBean chatBean = new UserChatBean();
                chatBean.head = item.getIcon();
                chatBean.id = item.getUserId();
                chatBean.nickName = item.getTitle();
                chatBean.realName = item.getTitle();
                chatBean.phone = item.getPhone();
                chatBean.type = 2;
                // Passing the bean as an intent extra requires UserChatBean to be Serializable or
                // Parcelable.
                intent.putExtra("intent_chat_user", chatBean);
                mContext.startActivity(intent);
            }
        });
        // Return the completed view to render on screen
        return convertView;
    }
}
