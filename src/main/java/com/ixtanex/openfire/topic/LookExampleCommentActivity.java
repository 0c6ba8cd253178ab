/*
 * Lists the comments on one article and lets the user post a new one. initView reads the article
 * id and title from the intent, sets up pull-to-refresh and a list adapter over the shared
 * comments list, then starts the first load. A pull runs the same load again. loadComments posts
 * to get_article and fills comments from the response, while postComment posts to comment_article
 * and, on success, appends a locally built entry instead of reloading. comments must exist before
 * either callback runs, which initView ensures by creating it before the first load.
 */
package com.ixtanex.openfire.topic;

import okhttp3.Request;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.LookTopicBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.widget.swipeRefresh.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class LookExampleCommentActivity extends BaseActivity {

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
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Backing list shared with commentAdapter; every change to it is followed by
     * notifyDataSetChanged so the list view redraws.
     */
    private ArrayList<LookTopicBean.CommentsEntity> comments;
    CommonAdapter commentAdapter;
    /**
     * Taken from the "intent_data" extra and sent as article_id by both requests; it stays null if
     * the extra is missing.
     */
    String articleId;
    String title;

    private void postComment(final String content) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", "" + UserInfo.memberId);
        params.put("article_id", articleId);
        params.put("content", content);
        // The final true is passed to postAsyn as its last argument; this class gives no other
        // meaning to it.
        OkHttpClientManager.postAsyn(this, "http://bbs.clinic.example/InterBBS/comment_article", params, new OkHttpClientManager.ResultCallback<BaseBean>() {

            @Override
            public void onError(Request request, Exception e) {
                showToast("评论失败");
            }

            // 10001 is treated as success and 10002 shows the server's message; any other result
            // code gives no feedback at all.
            public void handlePostResult(BaseBean resultEntity) {
                if(resultEntity.getResult() == 10001){
                    showToast("评论成功");
                    etCommitCommon.setText("");
                    LookTopicBean.CommentsEntity entity = new LookTopicBean.CommentsEntity();
                    entity.setContent(content);
                    // Uses the nickname, falling back to the real name only when the nickname is
                    // null; an empty nickname is still used as is.
                    entity.setDoctor_name(UserInfo.user.getNick_name() == null ? UserInfo.user.getReal_name() : UserInfo.user.getNick_name());
                    entity.setCreateTime(DateUtils.currentTime());
                    // The entry is added locally rather than refetched, so its time is the
                    // device's current time, not the server's stored time.
                    comments.add(entity);
                    commentAdapter.notifyDataSetChanged();
                    tvNoData.setVisibility(View.GONE);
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
     * isPull both decides whether the list is cleared first and is forwarded to postAsyn; every
     * call in this class passes true.
     */
    private void loadComments(final boolean isPull) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", "" + UserInfo.memberId);
        params.put("article_id", articleId);
        OkHttpClientManager.postAsyn(this, "http://bbs.clinic.example/InterBBS/get_article", params, new OkHttpClientManager.ResultCallback<LookTopicBean>() {

            @Override
            public void onError(Request request, Exception e) {
                // On a failed request only the spinner stops; the existing list and empty-state
                // view stay unchanged.
                swipeContainer.setRefreshing(false);}

            public void handleLoadResult(LookTopicBean resultEntity) {
                if(resultEntity.getResult() == 10001){
                    // Without this clear, a repeated load would append the same comments again, so
                    // each call that refreshes must pass true.
                    if(isPull){
                        comments.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                    swipeContainer.setRefreshing(false);
                    // With true, the list is already empty here, so an empty response leaves no
                    // rows and shows only the empty-state text.
                    if(resultEntity.getComments() != null && resultEntity.getComments().size() > 0){
                        for (LookTopicBean.CommentsEntity entity : resultEntity.getComments()) {
                            comments.add(entity);
                        }
                        commentAdapter.notifyDataSetChanged();
                        tvNoData.setVisibility(View.GONE);
                    }else{
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                }else{
                    swipeContainer.setRefreshing(false);
                    resultEntity.getResult();
                }

            }

            @Override
            public void onResponse(LookTopicBean response) {
                handleLoadResult(response);
            }
        }, isPull);
    }

    /**
     * Both fields stay null when the activity was started without extras.
     */
    public void readIntentExtras() {
        if (getIntent() != null) {
            articleId = getIntent().getStringExtra("intent_data");
            title = getIntent().getStringExtra("title");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_example_comment;
    }

    @Override
    public void initView() {
        // The string resource title is set first; a title from the intent, when present, replaces
        // it below.
        setTitle(this, R.string.look_example);
        readIntentExtras();
        if(title != null){
            tvTitle.setText(title);
        }

        swipeContainer.setChildView(lvLookTopic);
        swipeContainer.setColorSchemeResources(R.color.material_red, R.color.material_green, R.color.material_blue, R.color.material_yellow);
        // A pull reloads from scratch with isPull true, so the list is cleared and refilled.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadComments(true);
            }
        });
        // Created before loadComments at the end of initView, so the response callbacks always
        // have a list and adapter to fill.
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
                // isEmpty is true for null or zero-length text only; input made of spaces passes
                // and is posted.
                if(TextUtils.isEmpty(etCommitCommon.getText())){
                    showToast("请输入您的评论");
                }else{
                    postComment(etCommitCommon.getText().toString());
                }

            }
        });

        // First load, with isPull true so the list starts from the server's comments.
        loadComments(true);

    }
}
