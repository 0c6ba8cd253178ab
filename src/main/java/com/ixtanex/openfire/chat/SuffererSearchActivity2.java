/*
 * Searches the local database for contacts and chat messages that match the typed text, and lists
 * both under two header rows. Each row carries only a head image, a name and the message text.
 * onClick fills two sets from the user and message queries, initData flattens them into one string
 * list, and GroupListAdapter renders it. No item click listener is set, so the rows are display
 * only.
 */
package com.ixtanex.openfire.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class SuffererSearchActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned directly by SuffererSearchActivity2$$ViewBinder, so these fields cannot be private.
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
     * list holds every shown row, headers included, in the adapter's order. listTag holds the
     * header strings that the adapter tests rows against.
     */
    private List<String> list = new ArrayList<String>();
    private List<String> listTag = new ArrayList<String>();
    /**
     * Contact and message results; rows come out in HashSet iteration order, not in query order.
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
     * Each result row is a string joined by the unit separator character: head, nick, text, at indices 0 to 2. Header rows
     * are plain strings kept in listTag.
     */
    private void initData() {
        // listTag is not cleared, so each search appends the same two headers again; contains
        // checks give the same answer either way.
        if (list.size() > 0) {
            list.clear();
        }
        list.add("好友列表");
        listTag.add("好友列表");
        for (SearchSetBean sb : searchSetBeanHashSet) {
            // Contact beans never get text, so the third field is empty and the adapter hides the
            // message line for them.
            list.add(sb.getHead_portrait() + "\u001F" + sb.getNick_name()+"\u001F"+(sb.getText() == null ? "" : sb.getText()));
        }
        list.add("消息内容");
        listTag.add("消息内容");
        for (SearchSetBean sb : searchSetBeanHashSet02) {
            list.add(sb.getHead_portrait() + "\u001F" + sb.getNick_name()+"\u001F"+sb.getText());
        }
        groupListAdapter = new GroupListAdapter(this, list, listTag);
        listViewList.setAdapter(groupListAdapter);
        DevLog.logDebug("213");
    }

    private void initViews() {
        // Only the search icon gets a listener; tapping a list row does nothing here.
        ivShao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shao:
                String search = tvTopTitle.getText().toString();
                if (TextUtils.isEmpty(search)) {

                    showToast(ResourceUtils.getString(R.string.no_input_text));
                    return;
                }
                // Emptied first so that results from an earlier search don't carry over.
                searchSetBeanHashSet.clear();
                searchSetBeanHashSet02.clear();
                //查询联系人
                users = DatabaseManager.getInstance(this).searchUsersByName(search);
                for (int i = 0; i < users.size(); i++) {
                    User user = users.get(i);
                    SearchSetBean searchSetBean = new SearchSetBean();
                    searchSetBean.setUser_id(user.getUser_id());
                    searchSetBean.setHead_portrait(user.getHead_portrait());
                    // An empty nick name falls back to the real name, which is not stored on its
                    // own here.
                    searchSetBean.setNick_name(TextUtils.isEmpty(user.getNick_name()) ? user.getReal_name() : user.getNick_name());
                    searchSetBeanHashSet.add(searchSetBean);
                }
                //查询消息记录
                messages = DatabaseManager.getInstance(this).searchMessages(UserInfo.user.getUser_id(), search, 0);
                // For each matching message, the user with the message's member id supplies the
                // head and name shown beside the message text.
                for (int i = 0; i < messages.size(); i++) {
                    Message message = messages.get(i);
                    User user = DatabaseManager.getInstance(this).getUser(Integer.parseInt(message.getMember_id()+""));
                    SearchSetBean searchSetBean = new SearchSetBean();
                    searchSetBean.setHead_portrait(user.getHead_portrait());
                    searchSetBean.setNick_name(TextUtils.isEmpty(user.getNick_name()) ? user.getReal_name() : user.getNick_name());
                    searchSetBean.setText(message.getText());
                    searchSetBeanHashSet02.add(searchSetBean);
                }
                initData();

                break;
        }
    }

    /**
     * Header strings in listTag become disabled rows from group_list_item_tag, and other strings
     * become result rows from item_list_search_message. A fresh view is inflated on every call, so
     * the two layouts never get mixed through recycling.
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
                // The header text is set only when it contains no comma; neither header added in
                // initData has one.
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
                // The -1 limit keeps an empty third field, so a contact row of head, nick and
                // empty text splits into three parts, not two, and split[2] exists.
                String[] split = language.split("\u001F", -1);
                // Rows with several fields fill the name, image and message, hiding the message
                // line when the text is empty. A single-field row is shown as plain text.
                if(split!=null&&split.length>1){
                    nameView.setText(TextUtils.isEmpty(split[1]) ? "" : split[1]);
                    ImageLoader.getInstance().loadWithAnimation(SuffererSearchActivity2.this, TextUtils.isEmpty(split[0]) ? "" : split[0], imageView);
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
            // Headers report disabled so the ListView does not treat them as selectable.
            if (listTag.contains(getItem(position))) {
                return false;
            }

            return super.isEnabled(position);
        }
    }
}
