/*
 * Binds topic article cards: title, content, counts, time and author text, a flow layout of
 * labels, a horizontal gallery of images, and a logo shown only for type "1". Tapping the card
 * opens one of three detail screens chosen by the article type, passing the article id and title.
 * The label and image sections are hidden when their lists are null or empty, and are rebuilt with
 * new adapters on every bind.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.TopicArticleListBean;
import com.ixtanex.openfire.topic.LookExampleActivity;
import com.ixtanex.openfire.topic.LookTalkActivity;
import com.ixtanex.openfire.topic.LookTopicActivity;
import com.ixtanex.openfire.widget.tabflowlayout.TagAdapter;
import com.ixtanex.openfire.widget.tabflowlayout.TagFlowHost;
import com.ixtanex.openfire.widget.tabflowlayout.TagFlowLayout;

import java.util.List;

public class TopicArticleAdapter extends CommonAdapter<TopicArticleListBean.ListEntity> {

    /**
     * Holds the same context given to the constructor, for building intents in click listeners.
     */
    private Context context2;
    /**
     * tagLayout and recyclerView are reassigned on each convert call, so they refer to the views
     * of the most recently bound row.
     */
    private TagFlowLayout tagLayout;
    private RecyclerView recyclerView;
    private ImageGalleryAdapter imageAdapter;

    public TopicArticleAdapter(Context context, List<TopicArticleListBean.ListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        context2 = context;
    }


    @Override
    public void convert(ViewHolder holder, final TopicArticleListBean.ListEntity entity) {
        holder.setText2(R.id.tv_topic_title, entity.getTitle());
        holder.setText2(R.id.tv_topic_content, entity.getContent());
        // Prefixing an empty string turns the numeric and time values into text for setText2.
        holder.setText2(R.id.tv_common_num, "" + entity.getComment_num());
        holder.setText2(R.id.tv_fouce_num, "" + entity.getFocus_num());
        holder.setText2(R.id.tv_time, "" + entity.getCreateTime());
        holder.setText2(R.id.tv_doctor_name, entity.getDoctor_name() + "发布");
        final View view = holder.getView(R.id.iv_binli_logo);
        tagLayout = holder.getView(R.id.tag_container);
        if (entity.getLabels() != null && entity.getLabels().size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            // The labels are copied into an array for the TagAdapter, which inflates one tagview
            // per label into the flow layout.
            final String[] tags = new String[entity.getLabels().size()];
            for (int j = 0; j < entity.getLabels().size(); j++) {
                tags[j] = entity.getLabels().get(j);
            }
            tagLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(TagFlowHost parent, int position, String s) {
                    // The inflater is inherited from CommonAdapter. Passing attachToRoot false
                    // leaves adding the view to the flow layout.
                    TextView tv = (TextView) inflater.inflate(R.layout.tagview, tagLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            tagLayout.setVisibility(View.GONE);
        }
        recyclerView = holder.getView(R.id.id_recyclerview_horizontal);
        if (entity.getImages() != null && entity.getImages().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            // A new gallery adapter is created on every bind, so the images always match the
            // current entity.
            imageAdapter = new ImageGalleryAdapter(holder.getContext(), entity.getImages());
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(imageAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // getType is compared with string codes: "1" shows the case logo and also picks the
        // example screen on click.
        if (entity.getType().equals("1")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }


        holder.setOnClickListener2(R.id.rl_card_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Type "1" opens LookExampleActivity, "2" opens LookTopicActivity, and any other
                // value opens LookTalkActivity. All of them receive the article id under
                // "intent_data" and the title under "title".
                if (entity.getType().equals("1")) {
                    intent = new Intent(context2, LookExampleActivity.class);

                } else if (entity.getType().equals("2")) {
                    intent = new Intent(context2, LookTopicActivity.class);
                } else {
                    intent = new Intent(context2, LookTalkActivity.class);
                }
                intent.putExtra("intent_data", entity.getArticle_id());
                intent.putExtra("title", entity.getTitle());
                context2.startActivity(intent);
            }
        });
    }
}
