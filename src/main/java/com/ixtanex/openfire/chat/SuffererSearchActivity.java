/*
 * Searches the local database for contacts and chat messages that match the typed text, and lists
 * both kinds of result under their own header rows. A tap on the search icon runs onClick, which
 * fills two sets of SearchSetBean from the user and message queries. initData then flattens those
 * sets into one string list shown by GroupListAdapter. Tapping a result row unpacks its string
 * into a UserChatBean and opens ChatActivity for that user.
 */
package com.ixtanex.openfire.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.SearchSetBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SuffererSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned directly by SuffererSearchActivity$$ViewBinder, so these fields cannot be private.
     */
    @Bind(R.id.iv_shao)
    ImageView ivShao;
    @Bind(R.id.tv_top_title)
    EditText tvTopTitle;
    @Bind(R.id.ll_sufferer_searcher)
    LinearLayout llSuffererSearcher;
    @Bind(R.id.listView_list)
    ListView listViewList;
    private GroupListAdapter groupListAdapter;
    private ArrayList<User> users;
    private ArrayList<Message> messages;
    /**
     * list holds every shown row, headers included, and the item click listener reads it at the
     * same positions as the adapter. listTag holds the header strings that the adapter tests rows
     * against.
     */
    private List<String> list = new ArrayList<String>();
    private List<String> listTag = new ArrayList<String>();
    /**
     * Contact results and message results. Rows come out in HashSet iteration order, not in the
     * order the queries returned them.
     */
    HashSet<SearchSetBean> searchSetBeanHashSet = new HashSet<>();
    HashSet<SearchSetBean> searchSetBeanHashSet02 = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.sufferer_search_layout;
    }

    @Override
    public void initView() {
        initViews();
    }

    /**
     * Every result row is one string joined by the unit separator character: head, nick, text,
     * user_id, realName, phone, type, at indices 0 to 6. For example, user id 7 of type 1 has "7" at
     * index 3 and "1" at index 6. Header rows are plain strings kept in listTag.
     */
    private void initData() {
        // listTag is not cleared, so each search appends the same two header strings again;
        // contains checks give the same answer either way.
        if (list.size() > 0) {
            list.clear();
        }
        list.add("好友列表");
        listTag.add("好友列表");
        for (SearchSetBean sb : searchSetBeanHashSet) {
            // Contact beans never get text, so this field becomes empty, and the adapter hides the
            // message line for every contact row.
            list.add(sb.getHead_portrait() + "\u001F" + sb.getNick_name()+"\u001F"+(sb.getText() == null ? "" : sb.getText())+ "\u001F"+sb.getUser_id()+"\u001F"+sb.getRealName()+"\u001F"+sb.getPhone()+"\u001F"+sb.getType());
        }
        list.add("消息内容");
        listTag.add("消息内容");
        for (SearchSetBean sb : searchSetBeanHashSet02) {
            list.add(sb.getHead_portrait() + "\u001F" + sb.getNick_name()+"\u001F"+sb.getText()+ "\u001F"+sb.getUser_id()+"\u001F"+sb.getRealName()+"\u001F"+sb.getPhone()+"\u001F"+sb.getType());
        }
        groupListAdapter = new GroupListAdapter(this, list, listTag);
        listViewList.setAdapter(groupListAdapter);
        DevLog.logDebug("213");
    }

    private void initViews() {
        ivShao.setOnClickListener(this);
        listViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which matches the adapter because the adapter
                // wraps this same list. Headers are disabled, so only seven-field result rows
                // reach this listener.
                String listDa=list.get(position);
                // The -1 limit keeps trailing empty fields, so every result row splits into
                // exactly seven parts and split[6] exists. For example, head, nick, empty text, 7,
                // real, phone, 1 gives id 7 and type 1.
                String[] split = listDa.split("\u001F", -1);
                Intent intent=new Intent(SuffererSearchActivity.this,ChatActivity.class);
                UserChatBean chatBean = new UserChatBean();
                chatBean.head =split[0]==null?"":split[0];
                // The id at index 3 and the type at index 6 are parsed back to int from their
                // decimal text.
                chatBean.id =split[3]==null?0: Integer.parseInt(split[3]);
                chatBean.nickName = split[1]==null?"":split[1];
                chatBean.realName = split[4]==null?"":split[4];
                chatBean.phone = split[5]==null?"":split[5];
                chatBean.type =split[6]==null?0: Integer.parseInt(split[6]);
                intent.putExtra("intent_chat_user",chatBean);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shao:
                // A blank query only shows a toast and leaves the previous results on screen.
                String search = tvTopTitle.getText().toString();
                if (TextUtils.isEmpty(search)) {

                    showToast(ResourceUtils.getString(R.string.no_input_text));
                    return;
                }
                //查询联系人
                searchSetBeanHashSet.clear();
                // Both result sets are emptied so that rows from an earlier search don't carry
                // over.
                searchSetBeanHashSet02.clear();
                users = DatabaseManager.getInstance(this).searchUsersByName(search);
                for (int i = 0; i < users.size(); i++) {
                    User user = users.get(i);
                    SearchSetBean searchSetBean = new SearchSetBean();
                    searchSetBean.setUser_id(user.getUser_id());
                    searchSetBean.setHead_portrait(user.getHead_portrait());
                    // Each name falls back to the other: an empty nick with real name R gives R
                    // for both fields. If both are empty, both stay empty.
                    searchSetBean.setNick_name(TextUtils.isEmpty(user.getNick_name()) ? user.getReal_name() : user.getNick_name());
                    searchSetBean.setRealName(TextUtils.isEmpty(user.getReal_name()) ? user.getNick_name() : user.getReal_name());
                    searchSetBean.setPhone(user.getPhone());
                    searchSetBean.setType(user.getType());
                    searchSetBeanHashSet.add(searchSetBean);
                }
                //查询消息记录
                messages = DatabaseManager.getInstance(this).searchMessages(UserInfo.user.getUser_id(), search, 0);
                // For each matching message, the user with the message's member id supplies the
                // head, names, phone and type. The member id is turned into a string and parsed to
                // int for that lookup.
                for (int i = 0; i < messages.size(); i++) {
                    Message message = messages.get(i);
                    User user = DatabaseManager.getInstance(this).getUser(Integer.parseInt(message.getMember_id()+""));
                    SearchSetBean searchSetBean = new SearchSetBean();
                    searchSetBean.setHead_portrait(user.getHead_portrait());
                    searchSetBean.setNick_name(TextUtils.isEmpty(user.getNick_name()) ? user.getReal_name() : user.getNick_name());
                    searchSetBean.setText(message.getText());
                    searchSetBean.setRealName(TextUtils.isEmpty(user.getReal_name()) ? user.getNick_name() : user.getReal_name());
                    searchSetBean.setPhone(user.getPhone());
                    searchSetBean.setType(user.getType());
                    searchSetBean.setUser_id(user.getUser_id());
                    searchSetBeanHashSet02.add(searchSetBean);
                }
                initData();

                break;
        }
    }

    /**
     * Renders two kinds of row. A string found in listTag is a disabled header drawn from
     * group_list_item_tag, and any other string is a result drawn from item_list_search_message. A
     * new view is inflated on every call and convertView is ignored, so a header view is never
     * reused for a result or the other way round.
     */
    private class GroupListAdapter extends ArrayAdapter<String> {

        private List<String> listTag = null;

        public GroupListAdapter(Context context, List<String> list, List<String> listTag) {
            super(context, 0, list);
            this.listTag = listTag;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            if (listTag.contains(getItem(position))) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.group_list_item_tag, null);
                TextView text = (TextView) view.findViewById(R.id.group_list_item_text);
                String language = getItem(position);
                // The header text is set only when it contains no comma and so splits into one
                // part; neither header added in initData has a comma.
                String[] split = language.split(",");
                if(split!=null&&split.length==1){
                    text.setText(split[0]);
                }
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_search_message, null);
                TextView text = (TextView) view.findViewById(R.id.group_list_item_text);
                TextView nameView = (TextView) view.findViewById(R.id.tv_item_message_name);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_item_message_head);
                TextView messageView = (TextView) view.findViewById(R.id.tv_item_message_message);
                //设置数据
                String language = getItem(position);
                String[] split = language.split("\u001F", -1);
                // A row with more than one field fills the name, head image and message, and an
                // empty message field hides the message line. A single-field row is shown as plain
                // text in group_list_item_text instead.
                if(split!=null&&split.length>1){
                    nameView.setText(TextUtils.isEmpty(split[1]) ? "" : split[1]);
                    ImageLoader.getInstance().loadWithAnimation(SuffererSearchActivity.this, TextUtils.isEmpty(split[0]) ? "" : split[0], imageView);
                    if(TextUtils.isEmpty(split[2])){
                        messageView.setVisibility(View.GONE);
                    }else{
                        messageView.setText(split[2]);
                    }
                }else if(split!=null&&split.length==1){
                    text.setText(split[0]);
                }
            }

            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            // Returning false for headers keeps the ListView from treating them as clickable, so
            // only result rows reach the item click listener.
            if (listTag.contains(getItem(position))) {
                return false;
            }

            return super.isEnabled(position);
        }
    }
}
