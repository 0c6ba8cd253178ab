/*
 * Shows a three-tab discussion screen: a paged topic list filtered by a chosen label, a paged list
 * of type "3" articles, and an expandable list of the member's own, commented and followed
 * articles. initView inflates the three pages, wires the pager and tabs, then runs the setup
 * methods and loadData; stopRefresh and the callbacks rely on every setup having run first.
 * loadTopics posts one request and, by the type captured at call time, appends the results to
 * listOne or listTwo. loadMyArticles rebuilds groupTitles and childLists, whose children are
 * comma-joined strings that splitChild decodes.
 */
package com.ixtanex.openfire.topic;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.TopicArticleAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.TopicArticleListBean;
import com.ixtanex.openfire.bean.TopicItemBean;
import com.ixtanex.openfire.bean.TopicMyArticleBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.swipeRefresh.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 话题讨论界面
 */
public class TopicAct extends BaseActivity {

    /**
     * Label entries shown in the category popup; loadLabels appends to this list and
     * categoryAdapter draws from it.
     */
    private ArrayList<TopicItemBean.ListEntity> categories;
    private ExpandableListView expandableList;
    private TopicExpandableAdapter expandableAdapter;
    /**
     * Index i of groupTitles names the group whose children are childLists.get(i); loadMyArticles
     * adds to both together so the indexes stay aligned.
     */
    private List<String> groupTitles;
    /**
     * Scratch list filled for one group at a time while loadMyArticles builds childLists.
     */
    private List<String> currentChildren;
    private List<List<String>> childLists;

    RefreshLayout swipeContainerOne;
    ListView listViewOne;
    TopicArticleAdapter adapterOne;

    RefreshLayout swipeContainerTwo;
    ListView listViewTwo;
    TopicArticleAdapter adapterTwo;

    @Bind(R.id.fb_resume)
    FloatingActionButton fbResume;
    @Bind(R.id.fb_topic)
    FloatingActionButton fbTopic;
    @Bind(R.id.fb_talk)
    FloatingActionButton fbTalk;
    @Bind(R.id.fl_menu)
    FloatingActionMenu flMenu;

    LinearLayout popupLayout;
    ListView categoryList;
    PopupWindow popupWindow;
    BaseAdapter categoryAdapter;

    TopicPagerAdapter pagerAdapter;

    private boolean initialLoad = true;
    /**
     * Page numbers for the two paged lists: they start at 1, reset to 1 on refresh, go up by one
     * before each load-more and back down by one when that load fails.
     */
    private int pageOne = 1;
    private int pageTwo = 1;

    /**
     * Label filter for the first list; initView reads it from the preference key "lable", falling
     * back to UserInfo.label's name or an empty string, and a pick in the popup replaces it.
     */
    String label;

    View footerOne;
    View footerTwo;

    LinearLayout showPopupLayout;
    TextView headerText;

    /**
     * Backing lists handed to adapterOne and adapterTwo; they are only assigned in setup and
     * afterwards changed in place, with the adapter notified.
     */
    private ArrayList<TopicArticleListBean.ListEntity> listOne;
    private ArrayList<TopicArticleListBean.ListEntity> listTwo;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private  LayoutInflater inflater;
    private View pageOneView;
    private View pageTwoView;
    private View pageThreeView;
    /**
     * Titles and page views share positions; the pager adapter reads both by the same index.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<View> pages=new ArrayList<>();

    /**
     * Tab 1 always restarts the type "3" list from page 1 and tab 2 reloads the member's articles,
     * while tab 0 only switches the page. Leaving or reselecting a tab clears both refresh and
     * load indicators.
     */
    private void setupTabListener(){
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false moves the pager straight to the selected page without the scroll
                // animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
                if (tab.getPosition()==1){
                    type="3";
                    pageTwo = 1;
                    loadTopics(true, pageTwo, "", type);
                }
                if (tab.getPosition()==2){
                    loadMyArticles();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                stopRefresh();
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                stopRefresh();
            }
        });
    }
    /**
     * Type of the last topic request, "1" for the first list and "3" for the second; loadTopics
     * overwrites it on every call.
     */
    String type = "1";
    /**
     * Posts one article_list request for ten items of the given page and label. The type is also
     * copied into requestType, so the callback files the results by the type of this request even
     * if the shared type field changes before the response arrives.
     */
    private void loadTopics(final boolean refresh, int page, String label, String type) {

        Map<String, String> params = new HashMap<>();
        this.type = type;
        final String requestType = type;
        params.put("type",this.type);
        params.put("len", "10");
        params.put("page", page + "");
        params.put("member_id", UserInfo.memberId + "");
        params.put("label", label);

        OkHttpClientManager.postAsyn(this, "http://bbs.example/InterBBS/article_list", params, new OkHttpClientManager.ResultCallback<TopicArticleListBean>() {
            @Override
            public void onResponse(TopicArticleListBean bean) {
                // Indicators are cleared on every response, including ones whose result code is
                // rejected below.
                stopRefresh();
                // Only result 10001 with a non-null list changes data; any other result shows its
                // message in a toast.
                if (bean.getResult() == 10001) {
                    if (bean.getList() != null) {
                        TopicArticleAdapter adapter = null;
                        // Type "3" fills the second list and any other type the first. On refresh
                        // the list is cleared first so page 1 replaces the old rows; a load-more
                        // appends, so page 2 adds up to ten rows after the first ten.
                        if (requestType.equals("3")) {
                            if (refresh && listTwo.size() > 0) {
                                listTwo.clear();
                            }
                            listTwo.addAll(bean.getList());
                            adapter = adapterTwo;
                        } else {
                            if (refresh && listOne.size() > 0) {
                                listOne.clear();
                            }
                            for (int i = 0; i < bean.getList().size(); i++) {
                                listOne.add(bean.getList().get(i));
                            }
                            adapter = adapterOne;
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("返回数据错误：" + bean.getMsg());
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                stopRefresh();
                // Only a failed load-more rolls its page back, so the next pull asks for the same
                // page again: pageOne goes from 2 to 3 in onLoad and the error returns it to 2. A
                // refresh has already set the page to 1 and leaves it there.
                if (!refresh) {
                    if (requestType.equals("3")) {
                        pageTwo--;
                    } else {
                        pageOne--;
                    }
                }
            }
        }, false);
    }

    /**
     * Rebuilds the third tab from mine_list; runs from onResume and on selecting tab 2, and needs
     * setupExpandableList to have created the lists and adapter first.
     */
    private void loadMyArticles() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserInfo.memberId + "");
        OkHttpClientManager.postAsyn(this, "http://bbs.example/InterBBS/mine_list", params, new OkHttpClientManager.ResultCallback<TopicMyArticleBean>() {
            @Override
            public void onResponse(TopicMyArticleBean bean) {
                // Old groups are cleared before the result code is checked, so a result other than
                // 10001 leaves the expandable list empty after the notify.
                if (groupTitles.size() > 0) {
                    groupTitles.clear();
                }
                if (childLists.size() > 0) {
                    childLists.clear();
                }
                if (bean.getResult() == 10001) {
                    // A group is added only when its list is non-empty, so there are zero to three
                    // groups and a group's index depends on which lists came back.
                    if (bean.getMy_article() != null && bean.getMy_article().size() > 0) {
                        groupTitles.add("我发布的");
                        currentChildren = new ArrayList<>();
                        for (TopicMyArticleBean.MyArticleEntity aE : bean.getMy_article()) {
                            // Each child is packed as articleId,title,isRead,createTime,type;
                            // splitChild takes it apart again, keeping any commas inside the
                            // title.
                            currentChildren.add(aE.getArticle_id() + "," + aE.getTitle()+","+aE.getIs_read()+","+aE.getCreateTime()+","+aE.getType());
                        }
                        childLists.add(currentChildren);
                    }

                    if (bean.getMy_comment() != null && bean.getMy_comment().size() > 0) {
                        groupTitles.add("我参与讨论过的");
                        currentChildren = new ArrayList<>();
                        for (TopicMyArticleBean.MyCommentEntity aE : bean.getMy_comment()) {
                            currentChildren.add(aE.getArticle_id() + "," + aE.getTitle()+","+aE.getIs_read()+","+aE.getCreateTime()+","+aE.getType());
                        }
                        childLists.add(currentChildren);
                    }

                    if (bean.getMy_focus() != null && bean.getMy_focus().size() > 0) {
                        groupTitles.add("我关注的");
                        currentChildren = new ArrayList<>();
                        for (TopicMyArticleBean.MyFocusEntity aE : bean.getMy_focus()) {
                            currentChildren.add(aE.getArticle_id() + "," + aE.getTitle()+","+aE.getIs_read()+","+aE.getCreateTime()+","+aE.getType());
                        }
                        childLists.add(currentChildren);
                    }
                    expandableAdapter.notifyDataSetChanged();
                } else {
                    bean.getResult();
                    expandableAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        }, true);
    }

    /**
     * 设置悬浮按钮的点击形式
     */
    private void setupMenu(){
        // Touching outside the open floating menu closes it.
        flMenu.setClosedOnTouchOutside(true);
    }

    /**
     * Builds the first tab: a header that shows the label and opens the category popup, a footer,
     * and refresh and load-more listeners that request type "1" with the current label.
     */
    private void setupListOne() {
        listOne = new ArrayList<>();
        swipeContainerOne = (RefreshLayout) pageOneView.findViewById(R.id.swipe_container);
        listViewOne = (ListView) pageOneView.findViewById(R.id.lv_topics_one);

        View view = View.inflate(this, R.layout.topic_listview_header, null);
        headerText = (TextView) view.findViewById(R.id.tv_topic_heander_text);
        if (label!=null){
            headerText.setText(label);
        }

        // The header and footer are added before setAdapter, which ListView requires on older
        // platform versions.
        listViewOne.addHeaderView(view);
        showPopupLayout = (LinearLayout) view.findViewById(R.id.all_show_popou);

        showPopupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        footerOne = getLayoutInflater().inflate(R.layout.swipe_listview_footer, null);
        listViewOne.addFooterView(footerOne);

        swipeContainerOne.setChildView(listViewOne);
        swipeContainerOne.setColorSchemeResources(R.color.material_red, R.color.material_green, R.color.material_blue, R.color.material_yellow);
        adapterOne = new TopicArticleAdapter(this, listOne, R.layout.topic_page_one_item01);
        listViewOne.setAdapter(adapterOne);
        swipeContainerOne.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, and loadTopics then clears listOne before adding.
                pageOne = 1;
                type="1";
                loadTopics(true, pageOne, label, type);
            }
        });

        swipeContainerOne.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The page goes up before the request; onError in loadTopics brings it back down
                // if the request fails.
                pageOne++;
                type="1";
                loadTopics(false, pageOne, label, type);
            }
        });

    }

    /**
     * Builds the second tab the same way as the first, but for type "3", with no header and an
     * empty label.
     */
    private void setupListTwo() {
        listTwo = new ArrayList<>();
        swipeContainerTwo = (RefreshLayout) pageTwoView.findViewById(R.id.swipe_container02);
        listViewTwo = (ListView) pageTwoView.findViewById(R.id.lv_topics_two);

        footerTwo = getLayoutInflater().inflate(R.layout.swipe_listview_footer, null);
        listViewTwo.addFooterView(footerTwo);

        swipeContainerTwo.setChildView(listViewTwo);
        swipeContainerTwo.setColorSchemeResources(R.color.material_red, R.color.material_green, R.color.material_blue, R.color.material_yellow);
        adapterTwo = new TopicArticleAdapter(this, listTwo, R.layout.topic_page_one_item01);
        listViewTwo.setAdapter(adapterTwo);
        listViewTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        swipeContainerTwo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageTwo = 1;
                type = "3";
                loadTopics(true, pageTwo, "", type);
            }
        });
        swipeContainerTwo.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                pageTwo++;
                type = "3";
                loadTopics(false, pageTwo, "", type);
            }
        });
    }

    /**
     * Builds the third tab's expandable list on top of groupTitles and childLists.
     */
    private void setupExpandableList() {
        groupTitles = new ArrayList<>();
        childLists = new ArrayList<>();
        expandableList = (ExpandableListView) pageThreeView.findViewById(R.id.expendlist);
        // Removes the default group indicator; getGroupView sets its own left or down arrow.
        expandableList.setGroupIndicator(null);
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so a group with no children never expands.
                if (childLists.get(groupPosition).isEmpty()) return true;
                return false;
            }
        });
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens the article a child stands for: the type field at index 4 picks
                // LookExampleActivity for "1", LookTalkActivity for "3" and LookTopicActivity for
                // "2" or anything else. The article id goes in intent_data and the title in title;
                // a child with fewer than five fields opens nothing.
                String[] params = splitChild(childLists.get(groupPosition).get(childPosition));
                Intent intent;
                if (params!=null&&params.length>4){
                    String type=params[4];
                    if (type.equals("1")) {
                        intent = new Intent(TopicAct.this, LookExampleActivity.class);
                    } else if (type.equals("2")) {
                        intent = new Intent(TopicAct.this, LookTopicActivity.class);
                    } else if (type.equals("3")){
                        intent = new Intent(TopicAct.this, LookTalkActivity.class);
                    } else {
                        intent = new Intent(TopicAct.this, LookTopicActivity.class);
                    }
                    intent.putExtra("intent_data",params[0]);
                    intent.putExtra("title",params[1]);
                    startActivity(intent);
                }
                return false;
            }
        });
        expandableAdapter = new TopicExpandableAdapter(TopicAct.this);
        expandableList.setAdapter(expandableAdapter);
    }


    /**
     * Splits a packed child into five fields even when the title holds commas. The limit -1 keeps
     * trailing empty fields for the length check; up to five parts are returned from a plain
     * split, which drops trailing empty fields. Longer input keeps the first part as id and the
     * last three as isRead, createTime and type, joining the middle back as the title:
     * "12,a,b,0,t,1" gives n=6 and title "a,b".
     */
    private String[] splitChild(String item) {
        String[] parts = item.split(",", -1);
        if (parts.length <= 5) return item.split(",");
        int n = parts.length;
        String title = TextUtils.join(",", Arrays.copyOfRange(parts, 1, n - 3));
        return new String[]{parts[0], title, parts[n - 3], parts[n - 2], parts[n - 1]};
    }

    /**
     * Starts the label request and the first-list request together; both are asynchronous, so the
     * first topics load with the label read in initView.
     */
    private void loadData() {
        loadLabels();
        loadTopics(true, pageOne,label,type);
    }

    /**
     * Fetches the labels for the category popup and appends them to categories; a null list shows
     * a toast and other result codes change nothing.
     */
    private void loadLabels() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", UserInfo.memberId + "");
        OkHttpClientManager.postAsyn(this, "http://bbs.example/InterBBS/get_labels", params, new OkHttpClientManager.ResultCallback<TopicItemBean>() {
            @Override
            public void onResponse(TopicItemBean bean) {
                Log.e("TAG",bean.getResult()+"");
                stopRefresh();
                if (bean.getResult() == 10001) {
                    if (bean.getList() != null) {
                        categories.addAll(bean.getList());
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        showToast("暂时没有数据内容");
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                stopRefresh();
            }
        }, false);
    }

    /**
     * Builds a new focusable popup around the same popupLayout on each call and drops it below the
     * header row, offset 5 px right and 1 px down.
     */
    private void showPopup() {
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(showPopupLayout, 5, 1);
        popupWindow.update();
    }

    /**
     * Builds the popup's category list once; its rows are bound from categories, which loadLabels
     * fills later.
     */
    private void setupCategoryPopup() {
        categories = new ArrayList<>();

        popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.topic_popup_category, null);
        categoryList = (ListView) popupLayout.findViewById(R.id.rootcategory);
        categoryAdapter = new CommonAdapter<TopicItemBean.ListEntity>(this, categories, R.layout.topic_popup_item) {
            @Override
            public void convert(ViewHolder holder, final TopicItemBean.ListEntity item) {
                holder.setText2(R.id.tv_topic_item, item.getLabel_name());
                holder.setOnClickListener2(R.id.ll_topic_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a label updates the header, saves it under the preference key
                        // "lable" so the next initView starts with it, empties the first list at
                        // once and reloads it from page 1 with the new label before closing the
                        // popup. An empty label only shows a toast and leaves the popup open.
                        label = item.getLabel_name();
                        if (!TextUtils.isEmpty(label)) {
                            headerText.setText(label);
                            PreferenceUtil.putString("lable",label);
                            if (listOne.size()>0){
                                listOne.clear();
                                adapterOne.notifyDataSetChanged();
                            }
                            pageOne=1;
                            type="1";
                            loadTopics(true, pageOne, label, type);
                            popupWindow.dismiss();
                        }else {
                            showToast("分类为空");
                        }
                    }
                });
            }
        };
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * Clears the indicators of both lists whichever request finished, so both containers must
     * exist before any callback runs.
     */
    private void stopRefresh() {
        swipeContainerOne.setRefreshing(false);
        swipeContainerOne.setLoading(false);

        swipeContainerTwo.setRefreshing(false);
        swipeContainerTwo.setLoading(false);
    }

    /**
     * Each floating button closes the menu with animation and opens its publish screen; any other
     * id returns without starting anything.
     */
    @OnClick({R.id.fb_resume, R.id.fb_topic, R.id.fb_talk})
    public void Click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fb_resume:
                flMenu.close(true);
                intent=new Intent(this,PublishExampleActivity.class);
                break;
            case R.id.fb_topic:
                flMenu.close(true);
                intent=new Intent(this,PublishTopicActivity.class);
                break;
            case R.id.fb_talk:
                flMenu.close(true);
                intent=new Intent(this,PublishTalkActivity.class);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.topic_title2);
        label= PreferenceUtil.getString("lable","");
        if (TextUtils.isEmpty(label)){
          label=UserInfo.label!=null?UserInfo.label.getLabel_name():"";
        }
        viewPager=(ViewPager)findViewById(R.id.vp_view);
        tabLayout=(TabLayout)findViewById(R.id.tabs);
        inflater=LayoutInflater.from(this);
        pageOneView= inflater.inflate(R.layout.topic_page_one,null);
        ((LinearLayout) pageOneView.findViewById(R.id.ll_new_topic01)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TopicAct.this,PublishExampleActivity.class);
                startActivity(intent);
            }
        });

        pageTwoView= inflater.inflate(R.layout.topic_page_two,null);
        ((LinearLayout) pageTwoView.findViewById(R.id.ll_new_topic02)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TopicAct.this,PublishTopicActivity.class);
                startActivity(intent);
            }
        });

        pageThreeView=inflater.inflate(R.layout.topic_page_three,null);
        pages.add(pageOneView);
        pages.add(pageTwoView);
        pages.add(pageThreeView);
        tabTitles.add("病例和话题");
        tabTitles.add("医事杂谈");
        tabTitles.add("我的");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        pagerAdapter=new TopicPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        setupCategoryPopup();
        setupListOne();
        setupListTwo();
        setupExpandableList();

        setupMenu();
        setupTabListener();
        loadData();

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the third tab's data each time the activity resumes, whichever tab is showing.
        loadMyArticles();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    class GroupViewHolder {
        public TextView titleView;
        public ImageView arrowIcon;
    }

    class ChildViewHolder {
        public TextView textView;
        public ImageView unreadIcon;
    }

    /**
     * Reads the activity's groupTitles and childLists directly, so changes to them appear only
     * after notifyDataSetChanged; ids are plain positions, reported as stable.
     */
    class TopicExpandableAdapter extends BaseExpandableListAdapter {
        private Context context;

        public TopicExpandableAdapter(Context context) {
            this.context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childLists.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHodler = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.topic_three_childs, null);
                childViewHodler = new ChildViewHolder();
                childViewHodler.textView = (TextView) convertView.findViewById(R.id.textChild);
                childViewHodler.unreadIcon=(ImageView)convertView.findViewById(R.id.iv_view_show_unread);
                convertView.setTag(childViewHodler);
            } else {
                childViewHodler = (ChildViewHolder) convertView.getTag();
            }
            String[] params=splitChild(childLists.get(groupPosition).get(childPosition));
            if (params!=null&&params.length>1){
                childViewHodler.textView.setText(params[1]);
            }
            if (params!=null&&params.length>2&&params[2]!=null){
                childViewHodler.unreadIcon.setVisibility(params[2].equals("0")?View.VISIBLE: View.GONE);
                return convertView;
            }
            return convertView;

        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return childLists.get(groupPosition).size();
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.topice_three_groups, null);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.txt);
                groupViewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            // The arrow points left while the group is collapsed and down while it is expanded.
            if (!isExpanded) {
                groupViewHolder.arrowIcon.setBackgroundResource(R.mipmap.tab_arrow_left);
            } else {
                groupViewHolder.arrowIcon.setBackgroundResource(R.mipmap.tab_arrow_down);
            }
            groupViewHolder.titleView.setText(groupTitles.get(groupPosition));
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


    /**
     * Serves the three prebuilt page views: instantiateItem adds the stored view and returns it as
     * its key, isViewFromObject matches by identity, and destroyItem only detaches it from the
     * container so the same view can be added again later.
     */
    class TopicPagerAdapter extends PagerAdapter{
        private List<View> pageViews;

        public TopicPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
