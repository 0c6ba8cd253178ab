/*
 * Shows one forum topic in a screen. A header holds the title, text, a horizontal image strip and
 * a large image, and a list below it holds the comments. initView wires the views and the
 * listeners, then calls loadArticle. loadArticle posts the article id to the server and fills the
 * shared imageUrls and comments lists from the reply. Pull-to-refresh runs the same load without
 * the progress bar. A follow button and a comment box send their own posts. A successful comment
 * is added to the local list, so no reload is needed. A tap on the large image opens
 * PhotoShowActivity with the current image list and the index of the selected thumbnail.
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

public class LookTopicActivity extends BaseActivity {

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
	 * commentAdapter keeps this same list instance. Callers therefore mutate it in place and call
	 * notifyDataSetChanged, rather than assigning a new list.
	 */
	private ArrayList<LookTopicBean.CommentsEntity> comments;

	String articleId;
	String articleTitle;

	private CommonAdapter commentAdapter;

	private TopicImageAdapter imageAdapter;

	private ArrayList<String> imageUrls;

	MyRecyclerView imageList;

	TextView noDataView;

	TextView exampleTitle;
	TextView contentText;
	TagCloudLayout tagContainer;
	ImageView contentImage;

	/**
	 * Index of the thumbnail last tapped in the image strip. It is reset to 0 on each load and
	 * passed to PhotoShowActivity as "id".
	 */
	private int selectedPosition = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_look_topic;
	}

	/**
	 * Either extra may be null if the caller did not set it. articleId is sent unchecked in every
	 * request.
	 */
	public void readIntentExtras() {
		if (getIntent() != null) {
			articleId = getIntent().getStringExtra("intent_data");
			articleTitle = getIntent().getStringExtra("title");
		}
	}

	@Override
	public void initView() {
		setTitle(this, R.string.look_example);
		readIntentExtras();
		if (articleTitle != null) {
			tvTitle.setText("话题");
		}

		tvRight.setText("关注");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("rawtypes")
			@Override
			public void onClick(View view) {
				// The follow request sends the member id and the article id. The reply only
				// toggles the label text locally.
				HashMap map = new HashMap();
				map.put("member_id",UserInfo.memberId+"");
				map.put(Interface.ARTICLE_ID,articleId);
				OkHttpClientManager.postAsyn(LookTopicActivity.this, "http://api.example/InterBBS/focus_article", map, new OkHttpClientManager.ResultCallback<BaseBean>() {
					@Override
					public void onError(Request request, Exception e) {
						showToast(getString(R.string.fail_network));

					}

					@Override
					public void onResponse(BaseBean baseBean) {
						handleFocus(baseBean);
					}

					// Only result 10001 changes anything. The label flips between its two texts,
					// and the new state is inferred from the old label rather than from the reply.
					public void handleFocus(BaseBean response) {
						if (response.getResult() == 10001 && response.getResult() == 10001) {
							if (tvRight.getText().equals("关注")) {
								tvRight.setText("取消关注");
								showToast("关注成功");
							} else {
								tvRight.setText("关注");
								showToast("取消关注");
							}
						}
					}
				},false);

			}
		});

		// The header must be set up first, because initHeader creates imageAdapter and imageList.
		// The adapter is still null before that call.
		View view = View.inflate(this, R.layout.activity_look_topic_lv_top,
				null);
		initHeader(view);
		imageList.setAdapter(imageAdapter);
		// The header is added before lvLookTopic.setAdapter below. Older ListView versions reject
		// addHeaderView once an adapter is set.
		lvLookTopic.addHeaderView(view);
		swipeContainer.setChildView(lvLookTopic);
		swipeContainer.setColorSchemeResources(R.color.material_red,
				R.color.material_green, R.color.material_blue,
				R.color.material_yellow);
		// A refresh reloads without the progress bar. handleArticle and onError stop the spinner.
		swipeContainer
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						loadArticle(false);
					}
				});
		comments = new ArrayList<>();
		// Each row shows a comment's content, author name and creation time from item_look_topic.
		commentAdapter = new CommonAdapter<LookTopicBean.CommentsEntity>(this, comments, R.layout.item_look_topic) {
			@Override
			public void convert(ViewHolder v1, LookTopicBean.CommentsEntity entity) {
				v1.setText2(R.id.tv_content, entity.getContent());
				v1.setText2(R.id.tv_name, entity.getDoctor_name());
				v1.setText2(R.id.tv_time, entity.getCreateTime());
			}
		};
		lvLookTopic.setAdapter(commentAdapter);

		btCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty box only shows a prompt, and no request is sent.
				if (TextUtils.isEmpty(etCommitCommon.getText())) {
					showToast("请输入您的评论");
				} else {
					String content = etCommitCommon.getText().toString();
					postComment(content);

				}
			}
		});
		// The first load passes true, so the request shows its progress bar.
		loadArticle(true);
	}

	/**
	 * Finds the header views and sets up the horizontal image strip. Tapping a thumbnail loads
	 * that URL into contentImage and records its index in selectedPosition.
	 */
	private void initHeader(View v) {
		noDataView = (TextView) v.findViewById(R.id.tv_no_data);
		exampleTitle = (TextView) v.findViewById(R.id.tv_example_title);
		contentText = (TextView) v.findViewById(R.id.tv_content);
		contentImage = (ImageView) v.findViewById(R.id.id_content01);
		contentImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(LookTopicActivity.this,PhotoShowActivity.class);
				// With no images, PhotoShowActivity is still started, but without the "imageUrls"
				// and "id" extras.
				if(imageUrls!=null && imageUrls.size()>0){
					i.putStringArrayListExtra("imageUrls", imageUrls);
					i.putExtra("id", selectedPosition);
				}
				startActivity(i);
			}
		});
		imageList = (MyRecyclerView) v.findViewById(R.id.id_recyclerview_horizontal01);
		tagContainer = (TagCloudLayout) v.findViewById(R.id.tag_container);
		exampleTitle = (TextView)v.findViewById(R.id.tv_example_title);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// 0 is LinearLayoutManager's horizontal orientation, so the thumbnails scroll sideways.
		layoutManager.setOrientation(0);
		imageList.setLayoutManager(layoutManager);
		imageUrls = new ArrayList<>();
		imageAdapter = new TopicImageAdapter(this);
		imageAdapter.setOnItemClickListener(new TopicImageAdapter.TopicItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				selectedPosition = position;
				// imageUrls is read at click time. After a load replaces the list, the positions
				// refer to the new URLs.
				ImageLoader.getInstance().loadUrl(LookTopicActivity.this, imageUrls.get(position), contentImage);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void postComment(final String content) {
		HashMap<String, String> map = new HashMap<>();
		map.put("member_id", UserInfo.memberId + "");
		map.put("article_id", articleId);
		map.put("content", content);
		OkHttpClientManager.postAsyn(LookTopicActivity.this, "http://api.example/InterBBS/comment_article",map, new OkHttpClientManager.ResultCallback<BaseBean>() {
			@Override
			public void onError(Request request, Exception e) {
				showToast("评论失败");
			}

			@Override
			public void onResponse(BaseBean baseBean) {
				handleResult(baseBean);
			}

			// On 10001, the box is cleared and a comment is built locally and appended. On 10002,
			// the server's msg is shown. Any other result is ignored.
			public void handleResult(BaseBean response){
				if (response.getResult() == 10001) {
					showToast("评论成功");
					etCommitCommon.setText("");
					LookTopicBean.CommentsEntity comment = new LookTopicBean.CommentsEntity();
					comment.setArticle_id(articleId);
					comment.setContent(content);
					// The author shown is the nick name, or the real name when the nick name is
					// null.
					comment.setDoctor_name(UserInfo.user.getNick_name() == null ? UserInfo.user.getReal_name() :  UserInfo.user.getNick_name());
					comment.setCreateTime(DateUtils.currentTime());
					comments.add(comment);
					commentAdapter.notifyDataSetChanged();
					// A list that was empty now has one entry, so the no-data text is hidden.
					noDataView.setVisibility(View.GONE);
				} else if (response.getResult()==10002) {
					showToast(response.getMsg());
				}
			}
		},true);
	}
	/**
	 * 加载话题
	 */
	@SuppressWarnings("unchecked")
	private void loadArticle(boolean bar) {
		// Fetches the article, its images and its comments. The bar flag goes straight to
		// postAsyn. The refresh spinner is stopped on error and on every response.
		HashMap map = new HashMap();
		map.put("member_id",UserInfo.memberId+"");
		map.put("article_id",articleId);
		OkHttpClientManager.postAsyn(this, "http://api.example/InterBBS/get_article", map, new OkHttpClientManager.ResultCallback<LookTopicBean>() {
			@Override
			public void onError(Request request, Exception e) {
				swipeContainer.setRefreshing(false);
			}

			@Override
			public void onResponse(LookTopicBean lookTopicBean) {
				handleArticle(lookTopicBean);
			}
			// Every branch of the result check stops the refresh spinner. Only 10001 updates the
			// views.
			public void handleArticle(LookTopicBean article) {
				if (article.getResult() == 10001) {
					swipeContainer.setRefreshing(false);
					// is_focus "1" sets the label to its followed text, and any other value to the
					// default. The same label drives the toggle in handleFocus.
					tvRight.setText(article.getIs_focus().equals("1")?"取消关注":"关注");
					if (article.getContent_img() != null && article.getContent_img().size()>0) {
						if (imageUrls.size() > 0) {
							imageUrls.clear();
						}
						// imageUrls now refers to the server's list. The first image becomes the
						// large image, and the strip adapter gets the same list.
						imageUrls = (ArrayList<String>) article.getContent_img();
						selectedPosition = 0;
						ImageLoader.getInstance().loadUrl(LookTopicActivity.this, imageUrls.get(0), contentImage);
						imageAdapter.updateItems(imageUrls);
						imageList.setVisibility(View.VISIBLE);
						contentImage.setVisibility(View.VISIBLE);
					}else{
						imageList.setVisibility(View.GONE);
						contentImage.setVisibility(View.GONE);
					}
					// Comments are copied into the existing list rather than swapped in, keeping
					// the adapter's reference valid. An empty or missing list clears the view and
					// shows the no-data text.
					if (article.getComments() != null && article.getComments().size() > 0) {
						if (comments.size() > 0) {
							comments.clear();
						}
						for(LookTopicBean.CommentsEntity comment : article.getComments()){
							comments.add(comment);
						}
						commentAdapter.notifyDataSetChanged();
						noDataView.setVisibility(View.GONE);
					} else {
						comments.clear();
						commentAdapter.notifyDataSetChanged();
						noDataView.setVisibility(View.VISIBLE);
					}
					exampleTitle.setText(article.getArticle().getTitle());
					contentText.setText(article.getArticle().getContent());
				} else {
					swipeContainer.setRefreshing(false);
					article.getResult();
				}
			}
		},bar);

	}
}
