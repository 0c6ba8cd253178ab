/*
 * Shows one article fetched by id. The id and title arrive as intent extras. initView wires four
 * image strips, a tag cloud, a follow toggle and a comment button, then calls loadArticle, which
 * posts the member id and article id and fills the screen from the reply. Each strip pairs a
 * horizontal RecyclerView of thumbnails with a large ImageView: tapping a thumbnail stores its
 * position and loads that URL into the large view, and tapping the large view opens
 * PhotoShowActivity on the list at that position. The follow button posts to a separate endpoint,
 * and handleFocusResult flips its label on success.
 */
package com.ixtanex.openfire.topic;

import okhttp3.Request;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.TopicImageAdapter;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.TopicDetailBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.MyRecyclerView;
import com.ixtanex.openfire.widget.tagflow.TagAdapter;
import com.ixtanex.openfire.widget.tagflow.TagCloudLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查看病例详情
 */
public class LookExampleActivity extends BaseActivity {

    /**
     * Read from the "intent_data" extra; sent with both requests and forwarded to the comment
     * screen. It is null when the extra is absent.
     */
    String articleId;
    String title;

    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_example_title)
    TextView tvExampleTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_content2)
    TextView tvContent2;
    @Bind(R.id.tv_content3)
    TextView tvContent3;
    @Bind(R.id.tv_content4)
    TextView tvContent4;

    private MyRecyclerView recyclerView01;
    private TopicImageAdapter adapter01;
    private ArrayList<String> imageUrls01;
    @Bind(R.id.id_content01)
    ImageView idContent01;
    /**
     * Index of the thumbnail last tapped in strip one. It starts at 0, which matches the first
     * image that loadArticle puts in the large view. It is passed to PhotoShowActivity as the "id"
     * extra.
     */
    private int selectedPosition01 = 0;

    private MyRecyclerView recyclerView02;
    private TopicImageAdapter adapter02;
    private ArrayList<String> imageUrls02;
    @Bind(R.id.id_content02)
    ImageView idContent02;
    private int selectedPosition02 = 0;

    private MyRecyclerView recyclerView03;
    private TopicImageAdapter adapter03;
    private ArrayList<String> imageUrls03;
    @Bind(R.id.id_content03)
    ImageView idContent03;
    private int selectedPosition03 = 0;

    private MyRecyclerView recyclerView04;
    private TopicImageAdapter adapter04;
    private ArrayList<String> imageUrls04;
    @Bind(R.id.id_content04)
    ImageView idContent04;
    private int selectedPosition04 = 0;

    @Bind(R.id.tag_container)
    TagCloudLayout tagContainer;
    /**
     * loadArticle appends the article's labels to this list and then calls notifyDataSetChanged on
     * tagAdapter, which was constructed with it.
     */
    ArrayList<String> tagList;
    TagAdapter tagAdapter;

    @Bind(R.id.tv_common)
    ImageView tvCommon;
    @Bind(R.id.tv_01)
    TextView tv01;
    @Bind(R.id.tv_02)
    TextView tv02;
    @Bind(R.id.tv_03)
    TextView tv03;
    @Bind(R.id.tv_04)
    TextView tv04;


    /**
     * getStringExtra returns null for a missing key, so both fields stay null when the screen is
     * started without these extras.
     */
    public void loadIntentExtras() {
        if (getIntent() != null) {
            articleId = getIntent().getStringExtra("intent_data");
            title = getIntent().getStringExtra("title");
        }
    }

    /**
     * The layout whose ids the view binder resolves.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_look_example;
    }

    @Override
    public void initView() {
        loadIntentExtras();
        setTitle(this, "病例");

        // This starting label is the exact string handleFocusResult compares against to decide
        // which way to toggle.
        tvRight.setText("关注");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap paramsMap = new HashMap();
                // Concatenating with an empty string turns the member id into text, so an id of 42
                // is sent as "42".
                paramsMap.put("member_id", "" + UserInfo.memberId);
                paramsMap.put(Interface.ARTICLE_ID, articleId);
                // onError is empty, so a failed follow request leaves the label and state
                // unchanged. A successful reply goes to handleFocusResult.
                OkHttpClientManager.postAsyn(LookExampleActivity.this, "http://app.example/InterBBS/focus_article", paramsMap, new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        handleFocusResult(baseBean);
                    }
                }, false);
            }
        });


        //水平滚动的RecyclerView
        recyclerView01 = (MyRecyclerView) findViewById(R.id.id_recyclerview_horizontal01);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置为水平排列
        linearLayoutManager.setOrientation(0);
        //让recyclerView使用布局管理器,也就是用刚刚设置的方向设置方法（水平,垂直）
        recyclerView01.setLayoutManager(linearLayoutManager);
        //设置Datas，创建Adapter并且绑定数据
        imageUrls01 = new ArrayList<>();
        // The adapter starts with no items; loadArticle supplies the URLs through updateItems once
        // the article arrives.
        adapter01 = new TopicImageAdapter(this);
        adapter01.setOnItemClickListener(new TopicImageAdapter.TopicItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes imageUrls01. loadArticle hands the same list to adapter01,
                // so a thumbnail's position picks the matching URL.
                selectedPosition01 = position;
                ImageLoader.getInstance().loadUrl(LookExampleActivity.this, imageUrls01.get(position), idContent01);
            }
        });

        // If the list is non-empty, the viewer gets the whole list plus the selected index. If the
        // list is empty, PhotoShowActivity is started with no extras at all.
        idContent01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LookExampleActivity.this, PhotoShowActivity.class);
                if (imageUrls01 != null && imageUrls01.size() > 0) {
                    intent.putStringArrayListExtra("imageUrls", imageUrls01);
                    intent.putExtra("id", selectedPosition01);
                }
                startActivity(intent);
            }
        });

        //设置Adapter
        recyclerView01.setAdapter(adapter01);


        //水平滚动的RecyclerView
        recyclerView02 = (MyRecyclerView) findViewById(R.id.id_recyclerview_horizontal02);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager02 = new LinearLayoutManager(this);
        //设置为水平排列
        linearLayoutManager02.setOrientation(0);
        //让recyclerView使用布局管理器,也就是用刚刚设置的方向设置方法（水平,垂直）
        recyclerView02.setLayoutManager(linearLayoutManager02);
        //设置Datas，创建Adapter并且绑定数据
        imageUrls02 = new ArrayList<>();
        // Strip two uses the same wiring as strip one. It is fed from the check image list in
        // loadArticle.
        adapter02 = new TopicImageAdapter(this);

        idContent02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LookExampleActivity.this, PhotoShowActivity.class);
                if (imageUrls02 != null && imageUrls02.size() > 0) {
                    intent.putStringArrayListExtra("imageUrls", imageUrls02);
                    intent.putExtra("id", selectedPosition02);
                }
                startActivity(intent);
            }
        });

        // The thumbnail tap keeps selectedPosition02 in step with the image in idContent02, so the
        // large-view click opens the viewer on the image that is showing.
        adapter02.setOnItemClickListener(new TopicImageAdapter.TopicItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition02 = position;
                ImageLoader.getInstance().loadUrl(LookExampleActivity.this, imageUrls02.get(position), idContent02);
            }
        });

        recyclerView02.setAdapter(adapter02);


        //水平滚动的RecyclerView
        recyclerView03 = (MyRecyclerView) findViewById(R.id.id_recyclerview_horizontal03);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager03 = new LinearLayoutManager(this);
        //设置为水平排列
        linearLayoutManager03.setOrientation(0);
        //让recyclerView使用布局管理器,也就是用刚刚设置的方向设置方法（水平,垂直）
        recyclerView03.setLayoutManager(linearLayoutManager03);
        //设置Datas，创建Adapter并且绑定数据
        imageUrls03 = new ArrayList<>();
        // Strip three uses the same wiring, fed from the result image list.
        adapter03 = new TopicImageAdapter(this);

        idContent03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LookExampleActivity.this, PhotoShowActivity.class);
                if (imageUrls03 != null && imageUrls03.size() > 0) {
                    intent.putStringArrayListExtra("imageUrls", imageUrls03);
                    intent.putExtra("id", selectedPosition03);
                }
                startActivity(intent);
            }
        });
        adapter03.setOnItemClickListener(new TopicImageAdapter.TopicItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition03 = position;
                ImageLoader.getInstance().loadUrl(LookExampleActivity.this, imageUrls03.get(position), idContent03);
            }
        });

        //设置Adapter
        recyclerView03.setAdapter(adapter03);

        //水平滚动的RecyclerView
        recyclerView04 = (MyRecyclerView) findViewById(R.id.id_recyclerview_horizontal04);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager04 = new LinearLayoutManager(this);
        //设置为水平排列
        linearLayoutManager04.setOrientation(0);
        //让recyclerView使用布局管理器,也就是用刚刚设置的方向设置方法（水平,垂直）
        recyclerView04.setLayoutManager(linearLayoutManager04);
        //设置Datas，创建Adapter并且绑定数据
        imageUrls04 = new ArrayList<>();
        // Strip four uses the same wiring, fed from the follow-up image list.
        adapter04 = new TopicImageAdapter(this);

        idContent04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LookExampleActivity.this, PhotoShowActivity.class);
                if (imageUrls04 != null && imageUrls04.size() > 0) {
                    intent.putStringArrayListExtra("imageUrls", imageUrls04);
                    intent.putExtra("id", selectedPosition04);
                }
                startActivity(intent);
            }
        });
        adapter04.setOnItemClickListener(new TopicImageAdapter.TopicItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedPosition04 = position;
                ImageLoader.getInstance().loadUrl(LookExampleActivity.this, imageUrls04.get(position), idContent04);
            }
        });

        recyclerView04.setAdapter(adapter04);

        // Reuses the "intent_data" and "title" keys that this activity itself reads, so the
        // comment screen gets the same article id and title.
        tvCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LookExampleActivity.this, LookExampleCommentActivity.class);
                intent.putExtra("intent_data", articleId);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

        // The tag list starts empty. It is filled only when the article reply has labels.
        tagList = new ArrayList<>();
        tagAdapter = new TagAdapter(this, tagList);
        tagContainer.setAdapter(tagAdapter);

        // The comment button stays hidden until loadArticle receives a success result, so comments
        // open only for an article that loaded.
        tvCommon.setVisibility(View.GONE);
        // Called last, so every adapter, list and listener already exists when the response
        // callback touches them.
        loadArticle();
    }

    /**
     * Fetches the article and fills the whole screen in one callback. Result 10001 counts as
     * success. Each of the four image groups and the tags is shown or hidden depending on whether
     * its list is non-empty. Each text section is filled only when its text is non-empty.
     */
    private void loadArticle() {

        HashMap paramsMap = new HashMap();
        paramsMap.put("member_id", "" + UserInfo.memberId);
        paramsMap.put("article_id", articleId);

        OkHttpClientManager.postAsyn(this, "http://app.example/InterBBS/get_article", paramsMap, new OkHttpClientManager.ResultCallback<TopicDetailBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Only a toast is shown, so the screen keeps its initial state and the comment
                // button stays hidden.
                showToast(getString(R.string.fail_network));
            }

            @Override
            public void onResponse(TopicDetailBean topicDetailBean) {
                // 10001 is the same success code that handleFocusResult checks.
                if (topicDetailBean.getResult() == 10001) {
                    tvCommon.setVisibility(View.VISIBLE);
                    // An is_focus of "1" shows the unfollow label. Any other value, such as "0",
                    // leaves the starting follow label, which handleFocusResult compares against.
                    tvRight.setText(topicDetailBean.getIs_focus().equals("1") ? "取消关注" : "关注");

                    // A non-null, non-empty list replaces the strip's URLs, loads the first image,
                    // feeds the adapter and shows both views. A null or empty list hides the strip
                    // and its large image.
                    if (topicDetailBean.getContent_img() != null && topicDetailBean.getContent_img().size() > 0) {
                        // The cast gives the ArrayList type that putStringArrayListExtra needs
                        // when the large view opens the viewer.
                        imageUrls01 = (ArrayList) topicDetailBean.getContent_img();
                        // Showing index 0 matches selectedPosition01's starting value, so the
                        // viewer opens on the image that is displayed.
                        ImageLoader.getInstance().loadUrl(LookExampleActivity.this, imageUrls01.get(0), idContent01);
                        adapter01.updateItems(imageUrls01);
                        recyclerView01.setVisibility(View.VISIBLE);
                        idContent01.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView01.setVisibility(View.GONE);
                        idContent01.setVisibility(View.GONE);
                    }

                    // Same rule as above for the check images of strip two.
                    if (topicDetailBean.getCheck_img() != null && topicDetailBean.getCheck_img().size() > 0) {
                        imageUrls02 = (ArrayList) topicDetailBean.getCheck_img();
                        ImageLoader.getInstance().loadUrl(LookExampleActivity.this, imageUrls02.get(0), idContent02);
                        adapter02.updateItems(imageUrls02);
                        recyclerView02.setVisibility(View.VISIBLE);
                        idContent02.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView02.setVisibility(View.GONE);
                        idContent02.setVisibility(View.GONE);
                    }

                    // Same rule for the result images of strip three.
                    if (topicDetailBean.getResult_img() != null && topicDetailBean.getResult_img().size() > 0) {
                        imageUrls03 = (ArrayList) topicDetailBean.getResult_img();
                        ImageLoader.getInstance().loadUrl(LookExampleActivity.this, imageUrls03.get(0), idContent03);
                        adapter03.updateItems(imageUrls03);
                        recyclerView03.setVisibility(View.VISIBLE);
                        idContent03.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView03.setVisibility(View.GONE);
                        idContent03.setVisibility(View.GONE);
                    }

                    // Same rule for the follow-up images of strip four.
                    if (topicDetailBean.getFollowup_img() != null && topicDetailBean.getFollowup_img().size() > 0) {
                        imageUrls04 = (ArrayList) topicDetailBean.getFollowup_img();
                        ImageLoader.getInstance().loadUrl(LookExampleActivity.this, imageUrls04.get(0), idContent04);
                        adapter04.updateItems(imageUrls04);
                        recyclerView04.setVisibility(View.VISIBLE);
                        idContent04.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView04.setVisibility(View.GONE);
                        idContent04.setVisibility(View.GONE);
                    }

                    // Labels are appended one by one to tagList, the list the tag adapter was
                    // built with, and the adapter is then told to redraw. With no labels, the
                    // whole tag cloud is hidden.
                    if (topicDetailBean.getArticle().getLabels() != null && topicDetailBean.getArticle().getLabels().size() > 0) {
                        tagContainer.setVisibility(View.VISIBLE);
                        ArrayList<String> tempList = (ArrayList<String>) topicDetailBean.getArticle().getLabels();
                        for (int i = 0; i < tempList.size(); i++) {
                            tagList.add(tempList.get(i));
                        }
                        tagAdapter.notifyDataSetChanged();
                    } else {
                        tagContainer.setVisibility(View.GONE);
                    }

                    // The title is set without an emptiness check, unlike the four sections below.
                    tvExampleTitle.setText(topicDetailBean.getArticle().getTitle());

                    // Each section sets its heading and body only when the text is non-empty. An
                    // empty section keeps whatever its TextViews showed from the layout.
                    if (!TextUtils.isEmpty(topicDetailBean.getArticle().getContent())) {
                        tv01.setText("主诉、病史");
                        tvContent.setText(topicDetailBean.getArticle().getContent());
                    }

                    if (!TextUtils.isEmpty(topicDetailBean.getArticle().getCheck())) {
                        tv02.setText("查体、辅查");
                        tvContent2.setText(topicDetailBean.getArticle().getCheck());
                    }

                    if (!TextUtils.isEmpty(topicDetailBean.getArticle().getResult())) {
                        tv03.setText("诊断、处理");
                        tvContent3.setText(topicDetailBean.getArticle().getResult());
                    }

                    if (!TextUtils.isEmpty(topicDetailBean.getArticle().getFollowup())) {
                        tv04.setText("随访、讨论");
                        tvContent4.setText(topicDetailBean.getArticle().getFollowup());
                    }

                } else {
                    final int errorCode = topicDetailBean.getResult();
                }
            }
        }, true);
    }

    /**
     * Toggles the follow label from the button's current text rather than from the reply: a
     * success while the label reads the follow text switches it to unfollow with a success toast,
     * and any other label switches back. For example, after a load with is_focus "0", one
     * successful tap gives the unfollow label and a second gives the follow label again. Any
     * result other than 10001 leaves the label unchanged.
     */
    private void handleFocusResult(BaseBean result) {

        if (result.getResult() == 10001) {
            if (tvRight.getText().equals("关注")) {
                tvRight.setText("取消关注");
                showToast("关注成功");
            } else {
                tvRight.setText("关注");
                showToast("取消关注");
            }
        }

    }
}
