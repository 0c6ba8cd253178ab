/*
 * Feeds a chat ListView by turning a shared list of Message records into row views, with a layout
 * chosen from the message type (1 to 9) and the sender flag (who == 1 gets a row_received_*
 * layout, any other value a row_sent_* one). getView inflates a row when no recycled view is given
 * and caches its looked-up children in a ViewHolder kept as the row's tag. It then hands the row
 * to a per-type bind method, wires resend and avatar clicks on sent rows, shows a time header only
 * when TimeUtils says the previous message is not within five minutes, and loads avatars.
 * Card-style rows route taps through open_way/action checks, and openMessage handles this for
 * types 5, 6 and 7. The add and prepend methods change the caller's list in place and call
 * notifyDataSetChanged each time.
 */
package com.ixtanex.openfire.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.chat.WebViewCommonActivity;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.TimeUtils;
import com.ixtanex.openfire.util.VoicePlayer;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.newer.NewsWebViewActivity;
import com.ixtanex.openfire.personact.PersonInfoActivity;
import com.ixtanex.openfire.reportwebview.ReportWebViewAct;
import com.ixtanex.openfire.server.ApplyServerAct;
import com.ixtanex.openfire.topic.LookExampleActivity;
import com.ixtanex.openfire.topic.PhotoShowActivity;

import java.io.File;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    int chatType;
    /**
     * The caller's list object, not a copy, so addMessage, addMessages and prependMessages change
     * the caller's list as well; setMessages swaps the reference instead.
     */
    ArrayList<Message> messages;
    /**
     * Its id is the key for the DatabaseManager lookup of the peer whose avatar is drawn on
     * received rows.
     */
    UserChatBean chatBean;
    /**
     * May stay null; a tap on a failed sent message's status icon then does nothing.
     */
    private ResendListener resendListener;

    /**
     * Receives the adapter position of a sent message in state 0 whose status icon was tapped; the
     * icon is hidden before this is called.
     */
    public interface ResendListener {
        void resendMessage(int position);
    }

    public MessageAdapter(ArrayList<Message> messages, UserChatBean chatBean, Context context, int chatType) {
        this.chatBean = chatBean;
        this.messages = messages;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.chatType = chatType;
    }

    public void setResendListener(ResendListener listener) {
        this.resendListener = listener;
    }

    public Message getMessage(int position) {
        return messages.get(position);
    }

    public void addMessage(Message message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public void addMessages(ArrayList<Message> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * Inserts the batch at index 0 in its own order, so every existing row shifts down by the
     * batch size; e.g. prepending 20 older messages moves the old row 0 to position 20.
     */
    public void prependMessages(ArrayList<Message> messages) {
        this.messages.addAll(0, messages);
        notifyDataSetChanged();
    }

    /**
     * Keeps the passed list itself, so later edits to it show after the next notifyDataSetChanged.
     */
    public void setMessages(ArrayList<Message> messages) {
        this.messages = messages;
        notifyDataSetChanged();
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
        // Ids are plain positions, so they change when messages are prepended.
        return position;
    }

    /**
     * Maps each (message_type, who) pair to its own slot from 0 to 17: one slot for who == 1 and
     * another for any other who. For example, type 3 with who 1 gives 7 and type 3 with who 0
     * gives 6. ListView passes back only recycled rows of the same slot, which is what lets
     * getView reuse the tag's ViewHolder without checking the layout.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = messages.get(position);
        if (message.getMessage_type() == 1) {
            return message.getWho() == 1 ? 0 : 1;
        } else if (message.getMessage_type() == 2) {
            return message.getWho() == 1 ? 5 : 2;
        } else if (message.getMessage_type() == 4) {
            return message.getWho() == 1 ? 4 : 3;
        } else if (message.getMessage_type() == 3) {
            return message.getWho() == 1 ? 7 : 6;
        } else if (message.getMessage_type() == 5) {
            return message.getWho() == 1 ? 9 : 8;
        } else if (message.getMessage_type() == 6) {
            return message.getWho() == 1 ? 11 : 10;
        } else if (message.getMessage_type() == 7) {
            return message.getWho() == 1 ? 13 : 12;
        } else if (message.getMessage_type() == 8) {
            return message.getWho() == 1 ? 15 : 14;
        } else if (message.getMessage_type() == 9) {
            return message.getWho() == 1 ? 17 : 16;
        }

        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the slots used by getItemViewType: nine message types times two directions
        // gives 18.
        return 18;
    }

    /**
     * The order matters. The holder is filled only for a freshly inflated row, the bind step uses
     * whatever that holder holds, and the click, time-header and avatar steps run on every call,
     * after binding.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Message message = getMessage(position);
        View rowView = convertView;

        ViewHolder holder;
        // Fresh row: inflate the layout for this type and direction, then look up only the
        // children that the matching bind method reads; the other holder fields stay null.
        if (convertView == null) {
            rowView = createRowView(message, position);
            holder = new ViewHolder();
            try {
                if (message.getMessage_type() == 2) {
                    // Picture rows use different ids from the other types: textContent points at
                    // the percentage label, and the progress bar is R.id.progressBar instead of
                    // pb_sending.
                    holder.imagePicture = (ImageView) rowView
                            .findViewById(R.id.iv_sendPicture);
                    holder.chatName = (TextView) rowView.findViewById(R.id.tv_chat_name);
                    holder.avatar = (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.textContent = (TextView) rowView
                            .findViewById(R.id.percentage);
                    holder.progressBar = (ProgressBar) rowView
                            .findViewById(R.id.progressBar);
                    holder.statusIcon = (ImageView) rowView
                            .findViewById(R.id.msg_status);
                    holder.userIdText = (TextView) rowView.findViewById(R.id.tv_userid);
                } else if (message.getMessage_type() == 1) {
                    holder.chatName = (TextView) rowView.findViewById(R.id.tv_chat_name);
                    holder.progressBar = (ProgressBar) rowView
                            .findViewById(R.id.pb_sending);
                    holder.statusIcon = (ImageView) rowView
                            .findViewById(R.id.msg_status);
                    holder.avatar = (ImageView) rowView.findViewById(R.id.iv_userhead);
                    holder.textContent = (TextView) rowView
                            .findViewById(R.id.tv_chatcontent);
                    holder.userIdText = (TextView) rowView.findViewById(R.id.tv_userid);
                } else if (message.getMessage_type() == 3) {
                    holder.imagePicture = (ImageView) rowView
                            .findViewById(R.id.iv_voice);
                    holder.voiceLayout = (RelativeLayout) rowView
                            .findViewById(R.id.rl_voice);
                    holder.chatName = (TextView) rowView.findViewById(R.id.tv_chat_name);
                    holder.avatar = (ImageView) rowView.findViewById(R.id.iv_userhead);
                    // For voice rows textContent is the duration label filled by bindVoiceRow.
                    holder.textContent = (TextView) rowView.findViewById(R.id.tv_length);
                    holder.progressBar = (ProgressBar) rowView
                            .findViewById(R.id.pb_sending);
                    holder.statusIcon = (ImageView) rowView
                            .findViewById(R.id.msg_status);
                    holder.userIdText = (TextView) rowView.findViewById(R.id.tv_userid);
                    holder.unreadIcon = (ImageView) rowView.findViewById(R.id.iv_unread_voice);
                } else if (message.getMessage_type() == 4) {
                    holder.avatar = (ImageView) rowView
                            .findViewById(R.id.iv_userhead);
                    holder.chatName = (TextView) rowView.findViewById(R.id.tv_chat_name);
                    holder.textContent = (TextView) rowView.findViewById(R.id.tv_location);
                    holder.progressBar = (ProgressBar) rowView
                            .findViewById(R.id.pb_sending);
                    holder.statusIcon = (ImageView) rowView
                            .findViewById(R.id.msg_status);
                    holder.userIdText = (TextView) rowView.findViewById(R.id.tv_userid);
                } else if (message.getMessage_type() == 5) {
                    // Types 5 to 9 have no avatar, name or status fields, so the avatar steps
                    // further down skip them because holder.avatar is null.
                    holder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
                    holder.timeText = (TextView) rowView.findViewById(R.id.tv_time);
                    holder.graphicImage =
                            (ImageView) rowView.findViewById(R.id.iv_graphic);
                    holder.detailText = (TextView) rowView.findViewById(R.id.tv_content);
                } else if (message.getMessage_type() == 6) {
                    holder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
                    holder.timeText = (TextView) rowView.findViewById(R.id.tv_time);

                    holder.itemList = (ListView) rowView.findViewById(R.id.lv_list);
                } else if (message.getMessage_type() == 7) {
                    holder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
                    holder.timeText = (TextView) rowView.findViewById(R.id.tv_time);
                    holder.detailText = (TextView) rowView.findViewById(R.id.tv_content);
                    holder.notifyLayout = (LinearLayout) rowView.findViewById(R.id.ll_notify);

                } else if (message.getMessage_type() == 8) {
                    holder.imagePicture = (ImageView) rowView.findViewById(R.id.iv_infos);
                    holder.titleText = (TextView) rowView.findViewById(R.id.tv_title);
                    holder.itemList = (ListView) rowView.findViewById(R.id.lv_list);
                } else if (message.getMessage_type() == 9) {
                    holder.detailText = (TextView) rowView.findViewById(R.id.tv_content);
                }
            } catch (Exception e) {
            }
            // The tag lets a recycled row skip these lookups; this works only because ListView
            // returns views from the same view-type slot.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Each case hands the row to the bind method for its type; types outside 1 to 9 bind
        // nothing here.
        switch (message.getMessage_type()) {
            case 1:
                bindTextRow(message, holder, position);
                break;
            case 2:
                bindPictureRow(message, holder, position, rowView);
                break;
            case 3:
                bindVoiceRow(message, holder, position, rowView);
                break;
            case 4:
                bindLocationRow(message, holder, position, rowView);
                break;
            case 5:
                bindGraphicRow(message, holder, position, rowView);
                break;
            case 6:
                bindModeTextRow(message, holder, position, rowView);
                break;
            case 7:
                bindNotifyRow(message, holder, position, rowView);
                break;
            case 8:
                bindInfosRow(message, holder, position, rowView);
                break;
            case 9:
                bindTextNotifyRow(message, holder, position, rowView);
                break;
        }


        // Only sent rows (who == 0) get these listeners. They are set again on every bind so that
        // they capture the current message and position, not those from the row's earlier use.
        if (message.getWho() == 0) {
            final ViewHolder finalHolder = holder;
            // Found by id, not through the holder, so every sent layout reached here must contain
            // R.id.msg_status, or findViewById returns null.
            rowView.findViewById(R.id.msg_status).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only state 0 allows a resend; the bind methods show the status icon for that
                    // state.
                    if (message.getState() == 0
                            && resendListener != null) {
                        // The icon is hidden before the listener runs, so the row stops offering a
                        // retry while the resend is under way.
                        finalHolder.statusIcon.setVisibility(View.GONE);
                        resendListener.resendMessage(position);

                    }
                }
            });

            if (holder.avatar != null) {
                holder.avatar.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Tapping your own avatar opens PersonInfoActivity;
                        // FLAG_ACTIVITY_SINGLE_TOP reuses that activity if it is already on top of
                        // the stack.
                        if (message.getWho() == 0) {
                            intent.setClass(context, PersonInfoActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            context.startActivity(intent);

                        }

                    }
                });
            }
        }

        TextView timestamp = (TextView) rowView.findViewById(R.id.timestamp);

        // The pattern must match the add_time text (year-month-day hour:minute:second); other text
        // makes parse throw.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The first row always shows its time. Each later row compares its time with the row
        // before it, so a header appears only where the conversation has a gap.
        if (position == 0) {
            try {
                timestamp.setText(TimeUtils.formatChatTime(sdf.parse(message.getAdd_time())));
                timestamp.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {

            try {
                // Both values are epoch milliseconds; e.g. 10:00:00 and 10:03:00 on the same day
                // differ by 180000, and that difference is what TimeUtils.isWithinFiveMinutes
                // judges.
                Long thisTime = parseMillis(message.getAdd_time(), "yyyy-MM-dd HH:mm:ss");
                Long lastTime = parseMillis(messages.get(position - 1).getAdd_time(), "yyyy-MM-dd HH:mm:ss");

                if (TimeUtils.isWithinFiveMinutes(thisTime, lastTime)) {
                    timestamp.setVisibility(View.GONE);
                } else {
                    timestamp.setText(TimeUtils.formatChatTime(sdf.parse(message.getAdd_time())));
                    timestamp.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Received rows show the peer's stored head portrait, looked up in the database on every
        // bind through chatBean.id.
        if (message.getWho() == 1) {
            if (holder.avatar != null) {
                User user = DatabaseManager.getInstance(context).getUser(chatBean.id);
                ImageLoader.getInstance().loadAvatar(context, user.getHead_portrait(), holder.avatar);
                Log.d("messageadapter_headurl", user.getHead_portrait());
            }
        } else {
            // Sent rows take the user's own portrait from LogUtils.getSpString with the keys
            // shown, defaulting to an empty string.
            if (holder.avatar != null)
                ImageLoader.getInstance().loadAvatar(context, LogUtils.getSpString(context, "jy_doctor", "head_portrait", ""), holder.avatar);
        }

        return rowView;

    }

    /**
     * Inflates with a null parent, so the root layout params in the XML are not applied against a
     * parent. Unknown types fall back to the plain text layouts.
     */
    private View createRowView(Message message, int position) {
        View rowView;
        switch (message.getMessage_type()) {
            case 1:
                rowView = (message.getWho() == 1) ? inflater
                        .inflate(R.layout.row_received_message,
                                null) : inflater.inflate(
                        R.layout.row_sent_message, null);
                break;
            case 2:
                rowView = (message.getWho() == 1) ? inflater.inflate(R.layout.row_received_picture,
                        null) : inflater.inflate(R.layout.row_sent_picture, null);
                break;
            case 3:
                rowView = (message.getWho() == 1) ? inflater.inflate(R.layout.row_received_voice,
                        null) : inflater.inflate(R.layout.row_sent_voice, null);
                break;
            case 4:
                rowView = (message.getWho() == 1) ? inflater.inflate(
                        R.layout.row_received_location, null) : inflater
                        .inflate(R.layout.row_sent_location, null);
                break;
            case 5:
                rowView = (message.getWho() == 1) ? inflater.inflate(
                        R.layout.row_received_graphic, null) : inflater
                        .inflate(R.layout.row_sent_graphic, null);
                break;
            case 6:
                rowView = (message.getWho() == 1) ? inflater.inflate(
                        R.layout.row_received_mode_text, null) : inflater
                        .inflate(R.layout.row_sent_mode_text, null);
                break;
            case 7:
                rowView = (message.getWho() == 1) ? inflater.inflate(
                        R.layout.row_received_notify, null) : inflater
                        .inflate(R.layout.row_sent_mode_notify, null);
                break;
            case 8:
                rowView = (message.getWho() == 1) ? inflater.inflate(
                        R.layout.row_received_infos, null) : inflater
                        .inflate(R.layout.row_sent_infos, null);
                break;
            case 9:
                rowView = (message.getWho() == 1) ? inflater.inflate(
                        R.layout.row_received_text_notify, null) : inflater
                        .inflate(R.layout.row_sent_text_notify, null);
                break;
            default:
                rowView = (message.getWho() == 1) ? inflater.inflate(R.layout.row_received_message,
                        null) : inflater.inflate(R.layout.row_sent_message, null);
                break;
        }


        return rowView;
    }

    /*
    绑定文字消息
     */
    private void bindTextRow(final Message message, ViewHolder holder, int position) {
        // The long-click listener returns true, which consumes the long press, so nothing else
        // happens on a long press of the text.
        holder.textContent.setText(message.getText());
        holder.textContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        if (message.getWho() == 0) {
            // Your own name is your real name, or your nick name when the real name is empty.
            holder.chatName.setText(TextUtils.isEmpty(
                    UserInfo.user.getReal_name()) ?
                    UserInfo.user.getNick_name()
                    : UserInfo.user.getReal_name());
            // Send states: 0 hides the progress bar and shows the status icon; 1 and 4 hide both;
            // 2 shows the progress bar and leaves the icon as it is; 3 changes nothing.
            switch (message.getState()) {
                case 3:
                    break;
                case 0:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 4:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    break;

            }
        } else {
            holder.chatName.setText(message.getUser_name());

        }


    }


    /*
    绑定图片消息
     */
    private void bindPictureRow(final Message message, ViewHolder holder,
                                int position, View rowView) {
        // Received pictures fall back to the full image only when the thumbnail is null, whereas
        // the sent branch falls back when it is null or empty.
        if (message.getWho() == 1) {
            holder.chatName.setText(message.getUser_name());
            com.ixtanex.openfire.util.ImageLoader.getInstance().loadUrl(context, message.getThumb() == null ? message.getImage() : message.getThumb(), holder.imagePicture);
            holder.imagePicture.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The menu gets the whole message. Returning false leaves the long press
                    // unconsumed.
                    com.ixtanex.openfire.chat2.ChatMessageMenu.showMessageMenu(context, message);
                    return false;
                }
            });
            holder.imagePicture.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The viewer gets a one-element list under "imageUrls" and id 0; it receives
                    // the same URL the thumbnail was loaded from.
                    Intent intent = new Intent(context, PhotoShowActivity.class);
                    ArrayList<String> images = new ArrayList<>();
                    images.add(message.getThumb() == null ? message.getImage() : message.getThumb());
                    intent.putStringArrayListExtra("imageUrls", images);
                    intent.putExtra("id", 0);
                    context.startActivity(intent);

                }
            });
        } else {
            holder.chatName.setText(TextUtils.isEmpty(
                    UserInfo.user.getReal_name()) ?
                    UserInfo.user.getNick_name()
                    : UserInfo.user.getReal_name());

            if (message.getWho() == 0) {
                ImageLoader.getInstance().loadUrl(context, TextUtils.isEmpty(message.getThumb()) ? message.getImage() : message.getThumb(), holder.imagePicture);
                holder.imagePicture.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PhotoShowActivity.class);
                        ArrayList<String> images = new ArrayList<>();
                        images.add("file://" + (TextUtils.isEmpty(message.getThumb()) ? message.getImage() : message.getThumb()));
                        intent.putStringArrayListExtra("imageUrls", images);
                        intent.putExtra("id", 0);
                        context.startActivity(intent);

                    }
                });
                if (message.getWho() == 0) {
                    // Same state handling as text rows, except that state 4 has no case here and
                    // so leaves both views unchanged.
                    switch (message.getState()) {
                        case 3:
                            break;
                        case 0:
                            holder.progressBar.setVisibility(View.GONE);
                            holder.statusIcon.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            holder.progressBar.setVisibility(View.GONE);
                            holder.statusIcon.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.progressBar.setVisibility(View.VISIBLE);
                            break;

                    }
                }
            }
        }

    }

    /*
    绑定语音消息
     */
    private void bindVoiceRow(final Message message, final ViewHolder holder, int position,
                              View rowView) {
        // who == 1 picks the received voice icon, any other value the sent one, and the same flag
        // is passed on to VoicePlayer.
        boolean who = message.getWho() == 1;
        holder.imagePicture.setImageResource(who ? R.mipmap.voice_4 : R.mipmap.voice2_4);
        // A new VoicePlayer is built on every bind and kept as the image view's tag; that image
        // view is what ChatActivity.playVoice receives when the voice area is tapped.
        VoicePlayer player = new VoicePlayer(context, message.getVoice(),
                holder.imagePicture, "IxtaNex/sound", who);
        // The duration gets two single quotes appended, e.g. a voice_time of 5 shows as 5''.
        holder.textContent.setText(message.getVoice_time() + "''");
        holder.imagePicture.setTag(player);

        holder.voiceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChatActivity.playVoice(holder.imagePicture, message.getWho());

            }
        });
        if (message.getWho() == 0) {
            holder.chatName.setText(TextUtils.isEmpty(
                    UserInfo.user.getReal_name()) ?
                    UserInfo.user.getNick_name()
                    : UserInfo.user.getReal_name());
        } else {
            holder.chatName.setText(message.getUser_name());

        }

        if (message.getWho() == 0) {
            // Unlike text rows, state 2 leaves the progress bar as it is.
            switch (message.getState()) {
                case 3:
                    break;
                case 0:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.GONE);
                    break;
                case 2:
                    break;

            }
        }

    }

    /*
    绑定地图消息
     */
    private void bindLocationRow(final Message message, ViewHolder holder,
                                 int position, View rowView) {
        // This is the same view the holder keeps as textContent for location rows; it is looked up
        // again here by id.
        TextView tvAddress = (TextView) rowView.findViewById(R.id.tv_location);
        tvAddress.setText(message.getAddress());
        tvAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // When the map app is not installed, only a toast is shown.
                    if (appInstalled("com.autonavi.minimap")) {

                        // Builds a map-app URI with the address as poi name plus latitude and
                        // longitude, each passed through Uri.encode. Intent.getIntent parses the
                        // string and throws URISyntaxException if it is malformed, which is only
                        // printed.
                        Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=示例应用&poiname=" + Uri.encode(message.getAddress()) + "&lat=" + Uri.encode(String.valueOf(message.getLatitude())) + "&lon=" + Uri.encode(String.valueOf(message.getLongitude())) + "&dev=0");
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "请安装高德地图", Toast.LENGTH_SHORT).show();

                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
        // Rows whose who value is neither 1 nor 0 keep whatever name the view already shows.
        if (message.getWho() == 1) {
            holder.chatName.setText(message.getUser_name());
        } else if (message.getWho() == 0) {

            holder.chatName.setText(TextUtils.isEmpty(
                    UserInfo.user.getReal_name()) ?
                    UserInfo.user.getNick_name()
                    : UserInfo.user.getReal_name());

            switch (message.getState()) {
                case 3:
                    break;
                case 0:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.progressBar.setVisibility(View.GONE);
                    holder.statusIcon.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    break;

            }
        }

    }

    /*
    绑定图文消息
     */
    private void bindGraphicRow(final Message message, ViewHolder holder,
                                int position, View rowView) {
        // A tap anywhere on the card navigates through openMessage. The time label shows the raw
        // add_time string, not formatted.
        CardView layout = (CardView) rowView.findViewById(R.id.rl_graphic);

        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMessage(context, message);
            }
        });


        holder.titleText.setText(message.getBody_title());
        holder.timeText.setText(message.getAdd_time());
        ImageView imageView = holder.graphicImage;
        com.ixtanex.openfire.util.ImageLoader.getInstance().loadUrl(context, message.getBody_image(), imageView);
        holder.detailText.setText(message.getDetail());
    }

    /*
    绑定模板文字消息
     */
    private void bindModeTextRow(final Message message, ViewHolder holder,
                                 int position, View rowView) {
        CardView llLayout = (CardView) rowView.findViewById(R.id.ll_mode_text);

        llLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openMessage(context, message);
            }
        });
        holder.titleText.setText(message.getBody_title());
        holder.timeText.setText(message.getAdd_time());
        ListView listView = holder.itemList;
        Gson gson = new Gson();
        // The message's list field holds a JSON array of key/value entries, decoded with a Gson
        // TypeToken so that the generic element type survives.
        List<MessageAllBean.MessageBean.MessageBodyEntity.ListEntity> lists = gson.fromJson(message.getList(),
                new TypeToken<List<MessageAllBean.MessageBean.MessageBodyEntity.ListEntity>>() {
                }.getType());

        CommonAdapter commentAdapter = new CommonAdapter<MessageAllBean.MessageBean.MessageBodyEntity.ListEntity>(context, lists,
                R.layout.item_message_mode_text) {
            @Override
            public void convert(com.ixtanex.openfire.adapter.ViewHolder holder, final MessageAllBean.MessageBean.MessageBodyEntity.ListEntity kvBean) {
                // Each entry reads as the key, a colon and two spaces, then the value; e.g. key
                // Name gives "Name:  " in the key view.
                holder.setText2(R.id.tv_key, kvBean.getKey() + ":" +"  ");
                holder.setText2(R.id.tv_value, kvBean.getVal());
            }
        };
        listView.setAdapter(commentAdapter);

        // The adapter was set just above, so this guard does not stop the sizing in the path
        // shown.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        //按所有条目的高度设置列表高度
        int height = 0;
        // The nested list gets its full content height so that every entry shows inside the row.
        // measure(0, 0) passes UNSPECIFIED specs, letting each item report its natural height.
        int count = adapter.getCount(); //item的总数量
        int divider = listView.getDividerHeight();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);//必须
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams listViewParams = listView.getLayoutParams();
        // Items plus the dividers between them; e.g. three items of 40 px with a 1 px divider give
        // 120 + 1 * 2 = 122.
        listViewParams.height = height + divider * (count - 1);
        ((ViewGroup.MarginLayoutParams) listViewParams).setMargins(10, 10, 10, 10);
        // The cast requires the list's layout params to be MarginLayoutParams, and setMargins
        // takes pixels, so this sets 10 px on each side.
        listView.setLayoutParams(listViewParams);
    }

    /*
    绑定提醒消息
     */
    private void bindNotifyRow(final Message message, ViewHolder holder,
                               int position, View rowView) {
        // The whole notify layout is the tap target and navigates through openMessage, the same as
        // graphic and mode-text cards.
        holder.titleText.setText(message.getBody_title());
        holder.detailText.setText(message.getDetail());
        holder.timeText.setText(message.getAdd_time());
        holder.notifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMessage(context, message);

            }
        });
    }

    /*
    绑定信息集合
     */
    private CommonAdapter infosAdapter;

    /**
     * Holds only the most recent infos adapter; each bindInfosRow call replaces it.
     */
    private void bindInfosRow(final Message message, ViewHolder holder,
                              int position, View rowView) {
        // For this type body_title carries a JSON object, not display text; it is decoded into an
        // EntityIndex that gives the header image, title, open way, action and id.
        Gson gson = new Gson();
        final MessageAllBean.MessageBean.MessageBodyEntity.EntityIndex entity =
                gson.fromJson(message.getBody_title(),
                        MessageAllBean.MessageBean.MessageBodyEntity.EntityIndex.class);
        com.ixtanex.openfire.util.ImageLoader.getInstance().loadUrl(context, entity.getImage(), holder.imagePicture);
        // The title is written only when the entity's title is non-empty.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            holder.titleText.setText(entity.getTitle());
        }


        holder.imagePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Same routing as openMessage, but it uses the entity's own title and id. "info",
                // unknown actions and unknown open ways return without starting anything, and
                // "news" finishes a hosting ChatActivity before NewsWebViewActivity starts.
                if (entity.getOpen_way().equals("url")) {
                    intent = new Intent(context, WebViewCommonActivity.class);
                    intent.putExtra("title", entity.getTitle());
                    intent.putExtra("url", entity.getAction());
                } else if (entity.getOpen_way().equals("intent")) {
                    if (entity.getAction().equals("report")) {
                        intent = new Intent(context, ReportWebViewAct.class);
                        intent.putExtra(Constant.REPORT_ID, entity.getId() + "");
                        intent.putExtra("title", entity.getTitle() + "");
                    } else if (entity.getAction().equals("info")) {
                        return;
                    } else if (entity.getAction().equals("bbs")) {
                        intent = new Intent(context, LookExampleActivity.class);
                        intent.putExtra("intent_data", entity.getId());
                    } else if (entity.getAction().equals("service")) {
                        intent = new Intent(context, ApplyServerAct.class);
                    } else if (entity.getAction().equals("news")) {
                        intent = new Intent(context, NewsWebViewActivity.class);
                        intent.putExtra("title", entity.getTitle());
                        intent.putExtra("id", entity.getId());
                        if (context instanceof ChatActivity) {
                            ChatActivity chatActivity = (ChatActivity) context;
                            chatActivity.finish();
                        }
                    } else {
                        return;
                    }


                } else {
                    return;
                }
                context.startActivity(intent);
            }
        });

        // The list field holds a JSON array of child entries; each child shows a title and an
        // image and routes its own taps.
        List<MessageAllBean.MessageBean.MessageBodyEntity.ListChlidren> lists = gson.fromJson(
                message.getList(),
                new TypeToken<List<MessageAllBean.MessageBean.MessageBodyEntity.ListChlidren>>() {
                }.getType());
        ListView listView = holder.itemList;
        infosAdapter = new CommonAdapter<MessageAllBean.MessageBean.MessageBodyEntity.ListChlidren>(context, lists,
                R.layout.item_message_infos) {
            @Override
            public void convert(com.ixtanex.openfire.adapter.ViewHolder holder, final MessageAllBean.MessageBean.MessageBodyEntity.ListChlidren item) {
                holder.setText2(R.id.news_title1, item.getTitle());
                holder.setImage(R.id.news_pic1, item.getImage());

                // The whole child layout is the tap target, and it uses the same url/intent rules
                // as the header image, applied to the child's fields.
                holder.setOnClickListener2(R.id.ll_item_infos,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = null;
                                if (item.getOpen_way().equals("url")) {
                                    intent = new Intent(context, WebViewCommonActivity.class);
                                    intent.putExtra("title", item.getTitle());
                                    intent.putExtra("url", item.getAction());
                                } else if (item.getOpen_way().equals("intent")) {
                                    if (item.getAction().equals("report")) {
                                        intent = new Intent(context, ReportWebViewAct.class);
                                        intent.putExtra(Constant.REPORT_ID, item.getId() + "");
                                        intent.putExtra("title", item.getTitle() + "");
                                    } else if (item.getAction().equals("info")) {
                                        return;
                                    } else if (item.getAction().equals("bbs")) {
                                        intent = new Intent(context, LookExampleActivity.class);
                                        intent.putExtra("intent_data", item.getId());
                                    } else if (item.getAction().equals("service")) {
                                        intent = new Intent(context, ApplyServerAct.class);
                                    } else if (item.getAction().equals("news")) {
                                        intent = new Intent(context, NewsWebViewActivity.class);
                                        intent.putExtra("title", item.getTitle());
                                        intent.putExtra("id", item.getId());
                                        if (context instanceof ChatActivity) {
                                            ChatActivity chatActivity = (ChatActivity) context;
                                            chatActivity.finish();
                                        }
                                    } else {
                                        return;
                                    }

                                } else {
                                    return;
                                }
                                context.startActivity(intent);
                            }
                        });
            }
        };
        listView.setAdapter(infosAdapter);

        // Same full-height sizing as bindModeTextRow, applied to the child entries of this row.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        //按所有条目的高度设置列表高度
        int height = 0;
        int count = adapter.getCount(); //item的总数量
        int divider = listView.getDividerHeight();
        for (int i = 0; i < count; i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);//必须
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams listViewParams = listView.getLayoutParams();
        listViewParams.height = height + divider * (count - 1);
        ((ViewGroup.MarginLayoutParams) listViewParams).setMargins(10, 10, 10, 10);
        listView.setLayoutParams(listViewParams);
    }

    /*
    绑定简单提醒消息
     */
    private void bindTextNotifyRow(Message message, ViewHolder holder, int position, View rowView) {
        // The simple notify row shows only the message's text field; it has no click handling.
        holder.detailText.setText(message.getText());
    }

    /**
     * One holder per row view. Which fields are set depends on the message type that first
     * inflated the row; the rest stay null.
     */
    public static class ViewHolder {
        /*
        图像消息
         */
        ImageView imagePicture;
        /*
        进度条
         */
        ProgressBar progressBar;
        /*
        发送失败标志
         */
        ImageView statusIcon;
        /*
        用户名称
         */
        TextView chatName;
        /*
        用户头像
         */
        ImageView avatar;
        /*
        文字内容
         */
        TextView textContent;
        /*
        用户ID
         */
        TextView userIdText;
        /*
        语音消息部分
         */
        RelativeLayout voiceLayout;
        /*
        语音未读标志
         */
        ImageView unreadIcon;
        /*
        标题
         */
        TextView titleText;
        /*
        时间
         */
        TextView timeText;
        /*
        图文消息图像
         */
        ImageView graphicImage;
        /*
        详细内容
         */
        TextView detailText;
        /*
        条目列表
         */
        ListView itemList;
        /*
        提醒消息布局
         */
        LinearLayout notifyLayout;

    }

    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * Turns a date string in the given pattern into epoch milliseconds; the timestamp headers in
     * getView use it.
     */
    public static long parseMillis(String date, String format) throws ParseException {
        Date d = parseDate(date, format);
        if (d == null) {
            return 0;
        }
        return toMillis(d);
    }

    public static Date parseDate(String date, String format) throws ParseException {
        // A new formatter is made on every call, using the default locale and time zone.
        // DateFormat.parse reads from the start of the string and ignores any trailing text.
        DateFormat df = new SimpleDateFormat(format);
        return df.parse(date);
    }

    /**
     * 按消息的打开方式跳转到对应页面
     */
    private void openMessage(Context context, Message message) {
        // Routes by open_way. "url" opens WebViewCommonActivity with body_title and the action as
        // the URL. "intent" chooses the screen by action: report and bbs pass the service id as
        // text, service opens ApplyServerAct, and news passes the message's title and the service
        // id. "info", other actions and other open ways return without starting anything.
        Intent intent = null;
        if (message.getOpen_way().equals("url")) {
            intent = new Intent(context, WebViewCommonActivity.class);
            intent.putExtra("title", message.getBody_title());
            intent.putExtra("url", message.getAction());
        } else if (message.getOpen_way().equals("intent")) {
            if (message.getAction().equals("report")) {
                intent = new Intent(context, ReportWebViewAct.class);
                intent.putExtra(Constant.REPORT_ID, message.getServiceId() + "");
                intent.putExtra("title", message.getBody_title() + "");
            } else if (message.getAction().equals("info")) {
                return;
            } else if (message.getAction().equals("bbs")) {
                intent = new Intent(context, LookExampleActivity.class);
                intent.putExtra("intent_data", message.getServiceId() + "");
            } else if (message.getAction().equals("service")) {
                intent = new Intent(context, ApplyServerAct.class);
            } else if (message.getAction().equals("news")) {
                intent = new Intent(context, NewsWebViewActivity.class);
                intent.putExtra("title", message.getTitle());
                intent.putExtra("id", message.getServiceId());
                // For "news", a hosting ChatActivity is finished before the news screen starts;
                // the context is still used for startActivity after finish().
                if (context instanceof ChatActivity) {
                    ChatActivity chatActivity = (ChatActivity) context;
                    chatActivity.finish();
                }
            } else {
                return;
            }

        } else {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Treats an app as installed when the package manager knows its package.
     */
    private boolean appInstalled(String uri) {
        // getPackageInfo with flags 0 asks only for basic package data, and only
        // NameNotFoundException maps to false.
        try {
            context.getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
