/*
 * Shows one article (title, body and images with a thumbnail strip) above its comments, lets the
 * user post a comment and toggles following the article. initView wires the follow button,
 * inflates a header layout and finds its views in initHeader, adds it to the list, sets up
 * pull-to-refresh and the comment adapter, then calls loadArticle. One get_article response fills
 * both the header and the comments; postComment posts to comment_article and appends a local entry
 * on success. imageUrls and imageIndex are shared by the thumbnail click handler, the large-image
 * click handler and loadArticle.
 */
package com.ixtanex.openfire.topic;

import okhttp3.Request;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.TopicImageAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.LookTopicBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.MyRecyclerView;
import com.ixtanex.openfire.widget.swipeRefresh.RefreshLayout;
import com.ixtanex.openfire.widget.tagflow.TagCloudLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LookTalkActivity extends BaseActivity {

    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.lv_look_topic)
    ListView lvLookTopic;
    @Bind(R.id.swipe_container)
    RefreshLayout swipeContainer;
    @Bind(R.id.et_commit_common)
    EditText etCommitCommon;
    @Bind(R.id.bt_commit)
    Button btCommit;
    /**
     * Header views found by id in initHeader rather than bound by ButterKnife; they are null until
     * initView has called it.
     */
    TextView content;
    TextView exampleTitle;
    TagCloudLayout tagContainer;
    TextView noDataView;
    MyRecyclerView imageRecycler;
    ImageView image;
    String articleId;
    String title;
    CommonAdapter commentAdapter;
    /**
     * loadArticle replaces this reference when the response has images; click handlers read the
     * field at click time, so they see the latest list.
     */
    private ArrayList<String> imageUrls;
    private TopicImageAdapter imageAdapter;
    private ArrayList<LookTopicBean.CommentsEntity> comments;
    /**
     * Position of the image in the large view; sent to PhotoShowActivity as "id" and reset to 0 on
     * each load that has images.
     */
    private int imageIndex = 0;

    /**
     * Must run before imageRecycler.setAdapter in initView, because it both finds imageRecycler
     * and creates imageAdapter.
     */
    private void initHeader(View view) {
        noDataView = (TextView) view.findViewById(R.id.tv_no_data);
        exampleTitle = (TextView) view.findViewById(R.id.tv_example_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        image = (ImageView) view.findViewById(R.id.id_content01);
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LookTalkActivity.this, PhotoShowActivity.class);
                // Extras are added only when there are image URLs; with none, PhotoShowActivity is
                // still started, just without them.
                if(imageUrls != null && imageUrls.size() > 0){
                    intent.putStringArrayListExtra("imageUrls", imageUrls);
                    intent.putExtra("id", imageIndex);
                }
                startActivity(intent);
            }
        });
        imageRecycler = (MyRecyclerView) view.findViewById(R.id.id_recyclerview_horizontal01);
        tagContainer = (TagCloudLayout) view.findViewById(R.id.tag_container);
        exampleTitle = (TextView) view.findViewById(R.id.tv_example_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 0 is LinearLayoutManager.HORIZONTAL, so the thumbnails scroll sideways as a strip.
        linearLayoutManager.setOrientation(0);
        imageRecycler.setLayoutManager(linearLayoutManager);
        // Starts empty so the size check in loadArticle works before the first response arrives.
        imageUrls = new ArrayList<>();
        imageAdapter = new TopicImageAdapter(this);
        imageAdapter.setOnItemClickListener(new TopicImageAdapter.TopicItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Recording the position keeps the large image and the index sent to
                // PhotoShowActivity in step; position indexes imageUrls, which must match the list
                // last given to imageAdapter.
                imageIndex = position;
                ImageLoader.getInstance().loadUrl(LookTalkActivity.this, imageUrls.get(position), image);
            }
        });
    }

    private void postComment(final String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", "" + UserInfo.memberId);
        params.put("article_id", articleId);
        params.put("content", content);
        // The final true is only forwarded to postAsyn.
        OkHttpClientManager.postAsyn(LookTalkActivity.this, "http://bbs.clinic.example/InterBBS/comment_article", params, new OkHttpClientManager.ResultCallback<BaseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("评论失败");
            }

            public void handlePostResult(BaseBean resultEntity) {
                // 10001 is treated as success and 10002 shows the server's message; other codes
                // give no feedback.
                if(resultEntity.getResult() == 10001){
                    showToast("评论成功");
                    etCommitCommon.setText("");
                    LookTopicBean.CommentsEntity entity = new LookTopicBean.CommentsEntity();
                    entity.setContent(content);
                    // Nickname first, real name only when the nickname is null.
                    entity.setDoctor_name(UserInfo.user.getNick_name() == null ? UserInfo.user.getReal_name() : UserInfo.user.getNick_name());
                    entity.setCreateTime(DateUtils.currentTime());
                    // Appended locally rather than reloaded, so the time shown is the device's
                    // current time.
                    comments.add(entity);
                    commentAdapter.notifyDataSetChanged();
                    noDataView.setVisibility(View.GONE);
                }else if(resultEntity.getResult() == 10002){
                    showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void onResponse(BaseBean response) {
                handlePostResult(response);
            }
        }, true);
    }

    /**
     * The flag is only passed on to postAsyn. Comments are replaced by the response's, or cleared
     * when it has none.
     */
    private void loadArticle(final boolean isPull) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", "" + UserInfo.memberId);
        params.put("article_id", articleId);
        OkHttpClientManager.postAsyn(this, "http://bbs.clinic.example/InterBBS/get_article", params, new OkHttpClientManager.ResultCallback<LookTopicBean>() {

            @Override
            public void onError(Request request, Exception e) {
                // Failure only stops the refresh spinner; header and comments keep their previous
                // content.
                swipeContainer.setRefreshing(false);
            }

            public void handleArticleResult(LookTopicBean resultEntity) {
                if (resultEntity.getResult() == 10001) {
                    // An is_focus of "1" shows the unfollow label, and any other value shows
                    // follow, so this overwrites the initial "关注" set in initView.
                    tvRight.setText(resultEntity.getIs_focus().equals("1") ? "取消关注" : "关注");
                    swipeContainer.setRefreshing(false);
                    // When the response has no images, this emptied list stays in place, and a tap
                    // on the large image then sends no extras.
                    if(imageUrls.size() > 0){
                        imageUrls.clear();
                    }
                    if(resultEntity.getContent_img() != null && resultEntity.getContent_img().size() > 0){
                        // The field now refers to the response's own list, and the cast requires
                        // getContent_img to return an ArrayList. The first image goes into the
                        // large view and the strip gets the same list.
                        imageUrls = (ArrayList<String>) resultEntity.getContent_img();
                        imageIndex = 0;
                        ImageLoader.getInstance().loadUrl(LookTalkActivity.this, imageUrls.get(0), image);
                        imageAdapter.updateItems(imageUrls);
                        imageRecycler.setVisibility(View.VISIBLE);
                        image.setVisibility(View.VISIBLE);
                    }else{
                        imageRecycler.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                    }
                    // Comments are replaced wholesale, so a pull never duplicates entries.
                    if (resultEntity.getComments() != null && resultEntity.getComments().size() > 0) {
                        if(comments.size() > 0){
                            comments.clear();
                        }
                        for (LookTopicBean.CommentsEntity entity : resultEntity.getComments()) {
                            comments.add(entity);
                        }
                        commentAdapter.notifyDataSetChanged();
                        noDataView.setVisibility(View.GONE);
                    } else {
                        comments.clear();
                        commentAdapter.notifyDataSetChanged();
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    // A 10001 response is expected to carry an article, whose title and body fill
                    // the header.
                    exampleTitle.setText(resultEntity.getArticle().getTitle());
                    content.setText(resultEntity.getArticle().getContent());
                } else {
                    swipeContainer.setRefreshing(false);
                    resultEntity.getResult();
                }

            }

            @Override
            public void onResponse(LookTopicBean response) {
                handleArticleResult(response);
            }
        }, isPull);
    }

    public void readIntentExtras() {
        if (getIntent() != null) {
            // articleId comes from the "intent_data" extra and is null without it.
            articleId = getIntent().getStringExtra("intent_data");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_topic;
    }

    @Override
    public void initView() {
        setTitle(this, "医事杂谈");
        readIntentExtras();
        // Initial label until a loaded article sets it from is_focus.
        tvRight.setText("关注");
        // The focus_article request carries no follow or unfollow flag; on 10001 the label flips
        // based on its current text and the toast matches the new state. Errors and other codes
        // leave the label unchanged.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("member_id", "" + UserInfo.memberId);
                params.put(Interface.ARTICLE_ID, articleId);
                OkHttpClientManager.postAsyn(LookTalkActivity.this, "http://bbs.clinic.example/InterBBS/focus_article", params, new OkHttpClientManager.ResultCallback<BaseBean>() {

                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    public void handleFocusResult(BaseBean resultEntity) {
                        if(resultEntity.getResult() == 10001){
                            if(tvRight.getText().equals("关注")){
                                tvRight.setText("取消关注");
                                showToast("关注成功");
                            }else{
                                tvRight.setText("关注");
                                showToast("取消关注");
                            }
                        }
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        handleFocusResult(response);
                    }
                }, false);

            }
        });
        // Inflated without a parent and handed to initHeader before imageRecycler.setAdapter,
        // since initHeader creates imageAdapter.
        View headerView = View.inflate(this, R.layout.activity_look_topic_lv_top, null);
        initHeader(headerView);
        imageRecycler.setAdapter(imageAdapter);
        // Added before lvLookTopic.setAdapter below, because ListView on older platform versions
        // rejects addHeaderView after an adapter is set.
        lvLookTopic.addHeaderView(headerView);

        swipeContainer.setChildView(lvLookTopic);
        swipeContainer.setColorSchemeResources(R.color.material_red, R.color.material_green, R.color.material_blue, R.color.material_yellow);
        // A pull reloads both the header and the comments from a single response.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadArticle(false);
            }
        });
        // Created before the first loadArticle, because its callback clears and fills this list.
        comments = new ArrayList<>();
        commentAdapter = new CommonAdapter<LookTopicBean.CommentsEntity>(this, comments, R.layout.item_look_topic) {


            @Override
            public void convert(ViewHolder holder, LookTopicBean.CommentsEntity entity) {
                holder.setText2(R.id.tv_content, entity.getContent());
                holder.setText2(R.id.tv_name, entity.getDoctor_name());
                holder.setText2(R.id.tv_time, entity.getCreateTime());
            }
        };
        lvLookTopic.setAdapter(commentAdapter);
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty is true only for null or zero-length text, so whitespace-only input is
                // posted.
                if (TextUtils.isEmpty(etCommitCommon.getText())) {
                    showToast("请输入您的评论");
                } else {
                    postComment(etCommitCommon.getText().toString());
                }

            }
        });
        // First load; the header and comment list stay empty until it returns.
        loadArticle(true);

    }
}
