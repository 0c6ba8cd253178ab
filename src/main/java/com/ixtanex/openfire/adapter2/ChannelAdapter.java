/*
 * Lists channel tiles, each with an image resource, a title and an optional tip, and opens a
 * screen when a tile is tapped. getView binds rows through a ChannelHolder cached in the view's
 * tag. The destination depends only on the row position, not on the entity, so the order of
 * channels must match the switch in the click listener. A user who is not logged in, with
 * UserInfo.user null, is sent to LoginActivity from any tile.
 */
package com.ixtanex.openfire.adapter2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.mode.ChannelEntity;
import com.ixtanex.openfire.chat.WebViewCommonActivity;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.main.LoginActivity;
import com.ixtanex.openfire.personact.MyCodeAct;
import com.ixtanex.openfire.personact.ReVisitAct;
import com.ixtanex.openfire.server.ApplyServerAct;
import com.ixtanex.openfire.server.PaySettingActivity;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    private List<ChannelEntity> channels;
    private Context context;

    public ChannelAdapter(Context context, List<ChannelEntity> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChannelHolder holder;
        // Only a newly inflated row looks up its child views; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suffer_channel, null);
            holder = new ChannelHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tipsView = (TextView) convertView.findViewById(R.id.tv_tips);
            holder.channelView = (RelativeLayout) convertView.findViewById(R.id.rl_channel);
            convertView.setTag(holder);
        } else {
            holder = (ChannelHolder) convertView.getTag();
        }
        ChannelEntity entity = channels.get(position);
        holder.titleView.setText(entity.getTitle());
        ImageLoader.getInstance().loadResource(context, entity.getImage(), holder.imageView);
        // Both branches set visibility because a recycled row may carry the previous item's state,
        // and INVISIBLE keeps the tip's space in the layout.
        if (TextUtils.isEmpty(entity.getTips())) {
            holder.tipsView.setVisibility(View.INVISIBLE);
        } else {
            holder.tipsView.setVisibility(View.VISIBLE);
            holder.tipsView.setText(entity.getTips());
        }
        // The listener is replaced on every bind so that a recycled row uses the current position,
        // captured as a final parameter.
        holder.channelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (UserInfo.user == null) {
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    // Positions 0 to 4 each open an activity; for example position 3 opens the web
                    // view with the suffer_title string as title and Interface.SUFFER_HAND_URL as
                    // url.
                    switch (position) {
                        case 0:
                            intent = new Intent(context, MyCodeAct.class);
                            break;

                        case 1:
                            intent = new Intent(context, ApplyServerAct.class);
                            break;

                        case 2:
                            intent = new Intent(context, PaySettingActivity.class);
                            break;

                        case 3:
                            intent = new Intent(context, WebViewCommonActivity.class);
                            intent.putExtra("title", ResourceUtils.getString(R.string.suffer_title));
                            intent.putExtra("url", Interface.SUFFER_HAND_URL);
                            break;

                        case 4:
                            intent = new Intent(context, ReVisitAct.class);
                            break;

                        // Position 5 only shows a toast and leaves intent null, so nothing is
                        // started, and positions above 5 do nothing at all.
                        case 5:
                            ToastUtil.showToast("随访");
                            break;

                        default:
                            break;
                    }
                }
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the four child views of one row so getView avoids repeated findViewById calls.
     */
    static class ChannelHolder {
        ImageView imageView;
        TextView titleView;
        TextView tipsView;
        RelativeLayout channelView;
    }
}
