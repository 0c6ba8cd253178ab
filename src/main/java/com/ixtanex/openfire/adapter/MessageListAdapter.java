package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.MessageListBean;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.StringUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {

	Context context;
	ArrayList<MessageListBean> messages;
	LayoutInflater inflater;

	public MessageListAdapter(Context context, ArrayList<MessageListBean> messages) {
		super();
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	public MessageListBean getMessage(int position) {
		return messages.get(position);
	}

	public void setMessages(ArrayList<MessageListBean> messages) {
		this.messages = messages;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final MessageListBean bean = messages.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_message, null);
		}
		bindView(convertView, bean);

		convertView.setTag(bean);

		return convertView;
	}

	private void bindView(View view, MessageListBean bean) {
		ImageView headView = (ImageView) view.findViewById(R.id.iv_item_message_head);
		TextView nameView = (TextView) view.findViewById(R.id.tv_item_message_name);
		TextView messageView = (TextView) view.findViewById(R.id.tv_item_message_message);
		TextView timeView = (TextView) view.findViewById(R.id.tv_item_message_time);
		ImageView unreadView = (ImageView) view.findViewById(R.id.iv_item_message_unread);
		TextView rosterTypeView = (TextView) view.findViewById(R.id.tv_item_message_roster_type);

		if (bean.rosterType == 1) {
			rosterTypeView.setVisibility(View.VISIBLE);
		} else {
			rosterTypeView.setVisibility(View.GONE);
		}

		unreadView.setVisibility(bean.state == 3 ? View.VISIBLE : View.GONE);
		if (bean.message != null) {
			messageView.setText(bean.message);
		}
		nameView.setText(StringUtils.toStringOrDefault(bean.name, ""));
		String addTime = StringUtils.toStringOrDefault(bean.addTime, "");

		if (!"".equals(addTime)) {
			try {
				addTime = DateUtils.friendlyDate(addTime, "");
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		timeView.setText(addTime);
		ImageLoader.getInstance().loadAvatar(context, bean.head, headView);
	}

}
