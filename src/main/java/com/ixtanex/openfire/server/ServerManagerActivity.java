/*
 * Shows the doctor's patient roster as an expandable list of four groups and opens a chat with the
 * tapped patient. loadRoster posts the member id and, on a 10001 result, flattens each patient
 * into one string of seven fields joined by FIELD_SEP, appending one child list and one titled
 * group per category. The adapter, the child-click handler, the search scan and the search popup
 * all split these strings and read fields by position, so the field order written in loadRoster
 * binds all of them. Search filters the loaded strings by real name and shows the matches in a
 * full-screen popup.
 */
package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.MySuffererBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServerManagerActivity extends BaseActivity {
    private RosterAdapter adapter;//花名册适配器

    private TextView searchInput;
    private ImageView clearButton;
    private LinearLayout searchLayout;

    private ExpandableListView expandList;
    /**
     * Group titles, parallel to groupChildren: index i of each list describes the same group, and
     * both lists are only ever appended to.
     */
    private List<String> groupTitles;
    /**
     * Scratch list reassigned for each category while loadRoster builds the groups; each finished
     * list is handed to groupChildren.
     */
    private List<String> childItems;
    /**
     * One list of packed patient strings per group, in the same order as the four titles added in
     * loadRoster.
     */
    private List<List<String>> groupChildren;
    /**
     * Matches from the last search; the popup adapter reads this same list object, so it is
     * cleared and refilled rather than replaced.
     */
    private ArrayList<String> searchResults = null;
    /**
     * Field delimiter for the packed strings; String.split takes a regular expression, and this
     * control character has no special meaning there, so it splits on each occurrence. A field
     * that itself contained it would shift every later index.
     */
    private static final String FIELD_SEP = "\u001F";
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_server_manager;
    }

    /**
     * Row holders are stored on each inflated view with setTag, so findViewById runs only when a
     * row is first created.
     */
    class GroupHolder{
        public TextView titleText;
        public ImageView arrowImage;
    }

    class ChildHolder{
        public ImageView avatar;
        public TextView nameText;
        public TextView remarkText;
    }

    /**
     * Reads groupTitles and groupChildren straight from the activity's fields, so
     * notifyDataSetChanged is needed after loadRoster appends to them.
     */
    class RosterAdapter extends BaseExpandableListAdapter {
        private Context context;
        public RosterAdapter(Context context){
            this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groupChildren.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition){
            // Child ids are positions within their own group, so children in different groups can
            // share an id.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder = null;
            if(convertView == null){
                // A new row is inflated only when no recycled view is passed in; otherwise the
                // holder kept in the tag is reused.
                convertView = LayoutInflater.from(context).inflate(R.layout.server_manager_childs, null);
                childHolder = new ChildHolder();
                childHolder.avatar = (ImageView) convertView.findViewById(R.id.head);
                childHolder.nameText = (TextView) convertView.findViewById(R.id.name);
                childHolder.remarkText = (TextView) convertView.findViewById(R.id.remark);
                convertView.setTag(childHolder);
            }else{
                childHolder = (ChildHolder) convertView.getTag();
            }
            /** count 0:user_id,1:phone,2:user_type,3:head_portrait,4:real_name,5:nick_name,6:remark*/
            String[] count = groupChildren.get(groupPosition).get(childPosition).split(FIELD_SEP);
            // The packed string splits into seven parts: remark comes last and loadRoster replaces
            // an empty remark with a placeholder, so String.split has no trailing empty field to
            // drop and count[6] exists. Index 3 is the avatar and index 4 the real name.
            ImageLoader.getInstance().loadAvatar(context, count[3], childHolder.avatar);
            if (count[4] != null) {
                childHolder.nameText.setText(count[4]);
            }
            if (count[6]!=null){
                childHolder.remarkText.setText(TextUtils.isEmpty(count[6])?"":count[6]);
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groupChildren.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupTitles.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,ViewGroup parent) {

            GroupHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.server_manager_ground, null);
                holder = new GroupHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.txt);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(holder);
            }
            else {
                holder = (GroupHolder) convertView.getTag();
            }
            if (!isExpanded) {
                holder.arrowImage.setBackgroundResource(R.drawable.logo_gray_right_arrow);
            } else {
                holder.arrowImage.setBackgroundResource(R.drawable.logo_gray_down_arrow);
            }

            holder.titleText.setText(groupTitles.get(groupPosition));
            return convertView;
        }


        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    @Override
    public void initView() {
        setTitle(this,"我的患者");
        groupTitles = new ArrayList<>();
        groupChildren = new ArrayList<>();
        expandList = (ExpandableListView) findViewById(R.id.expendlist);
        // Removes the default group indicator, since getGroupView draws its own right or down
        // arrow from isExpanded.
        expandList.setGroupIndicator(null);
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning false lets the list expand or collapse the group as usual.
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int groupPosition, long id) {
                return false;
            }
        });
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Rebuilds the chat partner from the packed fields; id and type go through
                // Integer.parseInt, which throws NumberFormatException if either field is not a
                // number.
                Intent intent = new Intent(ServerManagerActivity.this, ChatActivity.class);
                UserChatBean userChat = new UserChatBean();
                /** count 0:user_id,1:phone,2:user_type,3:head_portrait,4:real_name,5:nick_name,6:remark*/
                String[] count = groupChildren.get(groupPosition).get(childPosition).split(FIELD_SEP);
                userChat.head = count[3];
                userChat.id = Integer.parseInt(count[0]);
                // The nick name falls back to the real name: with field 5 empty and field 4 "A",
                // nickName becomes "A".
                userChat.nickName = TextUtils.isEmpty(count[5])?count[4]:count[5];
                userChat.realName = count[4];
                userChat.phone = count[1];
                userChat.type = Integer.parseInt(count[2]);
                // 存入数据库
                User entity = new User();
                // The patient is saved through DatabaseManager before the chat opens.
                entity.setUser_id(userChat.id);
                entity.setPhone(userChat.phone);
                entity.setNick_name(userChat.nickName);
                entity.setReal_name(userChat.realName);
                entity.setHead_portrait(userChat.head);

                DatabaseManager.getInstance(ServerManagerActivity.this).saveUser(entity);
                // The roster path marks the chat with SERVICE_ID and IS_SERVER both "1", unlike
                // the search path, which sends only the user bean.
                intent.putExtra(Constant.SERVICE_ID, "1");
                intent.putExtra(Constant.IS_SERVER, "1");
                intent.putExtra("intent_chat_user", userChat);
                startActivity(intent);
                // Returns false, so the click is not reported as consumed.
                return false;
            }
        });
        adapter = new RosterAdapter(this);
        expandList.setAdapter(adapter);

        //搜索
        searchLayout = (LinearLayout) findViewById(R.id.iv_search);
        searchInput = (TextView) findViewById(R.id.search_et_input);
        searchResults = new ArrayList<>();
        clearButton = (ImageView) findViewById(R.id.search_iv_delete);
        // The clear icon runs the search: empty input only shows a hint; otherwise the children of
        // every group are scanned and the popup is shown even when nothing matched.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(searchInput.getText())) {
                    showToast("请输入患者名字");
                    return;
                }
                // Results from an earlier search are dropped first so each popup lists only the
                // current matches.
                if (searchResults.size() > 0) {
                    searchResults.clear();
                }
                for (int i = 0; i < groupChildren.size(); i++) {
                    List<String> childItems = groupChildren.get(i);
                    for (int j = 0; j < childItems.size(); j++) {
                        String item = childItems.get(j);
                        /** count 0:user_id,1:phone,2:user_type,3:head_portrait,4:real_name,5:nick_name,6:remark*/
                        String[] count = item.split(FIELD_SEP);
                        if (!TextUtils.isEmpty(searchInput.getText())) {
                            // A case-sensitive substring match on the real name only: typing "ab"
                            // matches "xaby" but not "AB". A patient listed in two groups is added
                            // twice.
                            if (count[4].contains(searchInput.getText())) {
                                searchResults.add(item);
                            }
                        }
                    }
                }
                showSearchPopup(searchLayout);
            }
        });
        // loadRoster only appends to the group lists, and here it runs once per activity creation.
        loadRoster();
    }

    private void loadRoster() {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", UserInfo.memberId + "");
        OkHttpClientManager.postAsyn(this, "https://api.server.example/InterRoster/doc_pat_roster", params, new OkHttpClientManager.ResultCallback<MySuffererBean>() {
            // Only result 10001 fills the lists; any other code returns without changes, leaving
            // the roster empty.
            public void handleRoster(MySuffererBean user) {
                switch (user.getResult()) {
                    case 10001:
                        childItems = new ArrayList<String>();
                        for (MySuffererBean.FreeIngEntity s : user.getFree_ing()) {
                            // An empty or null remark becomes a placeholder, which also keeps the
                            // last field non-empty so that each split yields seven parts.
                            String name = TextUtils.isEmpty(s.getRemark())?"暂无备注":s.getRemark();
                            /** count 0:user_id,1:phone,2:user_type,3:head_portrait,4:real_name,5:nick_name,6:remark*/
                            childItems.add(s.getUser_id() + FIELD_SEP + s.getAccount() + FIELD_SEP + s.getUser_type() + FIELD_SEP + s.getHead_portrait() + FIELD_SEP + s.getReal_name() + FIELD_SEP + s.getNick_name() + FIELD_SEP + name);
                        }
                        groupChildren.add(childItems);
                        // Each title carries its group's size; for example, three patients give a
                        // title ending in "(3人)".
                        groupTitles.add("免费咨询("+user.getFree_ing().size()+"人)");

                        childItems = new ArrayList<String>();
                        for (MySuffererBean.FreeOutEntity s : user.getFree_out()) {
                            String name = TextUtils.isEmpty(s.getRemark())?"暂无备注":s.getRemark();
                            childItems.add(s.getUser_id() + FIELD_SEP + s.getAccount() + FIELD_SEP + s.getUser_type() + FIELD_SEP + s.getHead_portrait() + FIELD_SEP + s.getReal_name() + FIELD_SEP + s.getNick_name() + FIELD_SEP + name);
                        }
                        groupChildren.add(childItems);
                        groupTitles.add("免费咨询结束("+user.getFree_out().size()+"人)");

                        childItems = new ArrayList<String>();
                        for (MySuffererBean.SevIngEntity s : user.getSev_ing()) {
                            String name = TextUtils.isEmpty(s.getRemark())?"暂无备注":s.getRemark();
                            childItems.add(s.getUser_id() + FIELD_SEP + s.getAccount() + FIELD_SEP + s.getUser_type() + FIELD_SEP + s.getHead_portrait() + FIELD_SEP + s.getReal_name() + FIELD_SEP + s.getNick_name() + FIELD_SEP + name);
                        }
                        groupChildren.add(childItems);
                        groupTitles.add("收费咨询("+user.getSev_ing().size()+"人)");

                        childItems = new ArrayList<String>();
                        for (MySuffererBean.SevOutEntity s : user.getSev_out()) {
                            String name = TextUtils.isEmpty(s.getRemark())?"暂无备注":s.getRemark();
                            childItems.add(s.getUser_id() + FIELD_SEP + s.getAccount() + FIELD_SEP + s.getUser_type() + FIELD_SEP + s.getHead_portrait() + FIELD_SEP + s.getReal_name() + FIELD_SEP + s.getNick_name() + FIELD_SEP + name);
                        }
                        groupChildren.add(childItems);
                        groupTitles.add("收费咨询结束("+user.getSev_out().size()+"人)");

                        // Every group is expanded after loading; getGroupCount reads groupTitles,
                        // which already holds all four new titles at this point.
                        for(int i=0; i<adapter.getGroupCount(); i++){
                            expandList.expandGroup(i);
                        }
                        adapter.notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
            }

            // Network failures are ignored, leaving the roster empty with no message.
            public void onError(Request request, Exception e) {
            }

            public void onResponse(MySuffererBean response) {
                MySuffererBean user = response;
                handleRoster(user);
            }
        }, true);
    }

    /**
     * Builds a new popup on each search and lists searchResults using the same field positions as
     * the roster rows.
     */
    private void showSearchPopup(View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.server_manager_search_list, null);

        ListView history = (ListView) contentView.findViewById(R.id.lv_servers);

        history.setAdapter(new CommonAdapter<String>(ServerManagerActivity.this, searchResults, R.layout.server_manager_search_childs) {
            @Override
            public void convert(ViewHolder viewHolder, String item) {
                /** count 0:user_id,1:phone,2:user_type,3:head_portrait,4:real_name,5:nick_name,6:remark*/
                String[] count = item.split(FIELD_SEP);
                viewHolder.setImage(R.id.head, count[3]);
                viewHolder.setText2(R.id.name, count[4]);
                viewHolder.setText2(R.id.remark, count[6]);
            }
        });
        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a match opens ChatActivity with a bean built the same way as in the
                // roster click, but with no database save; position indexes searchResults
                // directly.
                Intent intent = new Intent(ServerManagerActivity.this, ChatActivity.class);
                UserChatBean userChat = new UserChatBean();
                /** count 0:user_id,1:phone,2:user_type,3:head_portrait,4:real_name,5:nick_name,6:remark*/
                String[] count = searchResults.get(position).split(FIELD_SEP);
                userChat.head = count[3];
                userChat.id = Integer.parseInt(count[0]);
                userChat.nickName = TextUtils.isEmpty(count[5])?count[4]:count[5];
                userChat.realName = count[4];
                userChat.phone = count[1];
                userChat.type = Integer.parseInt(count[2]);
                intent.putExtra("intent_chat_user", userChat);
                startActivity(intent);
            }
        });

        // Full-screen and focusable (the last argument), so the popup takes key and touch input
        // while it is shown.
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popup.setTouchable(true);

        popup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popup.setBackgroundDrawable(this.getResources().getDrawable(android.R.drawable.screen_background_light_transparent));
        // Placed below the anchor, which here is the search bar layout.
        popup.showAsDropDown(anchor);
    }
}
