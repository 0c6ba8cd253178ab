/*
 * Shows one report page. onCreateView inflates fragment_fragment_four and keeps the root view;
 * onActivityCreated, which the fragment lifecycle calls afterwards, finds each child view there
 * and wires its click. The report image opens a drawing screen on a copied asset, and two
 * underlined links open a web view. Two tag clouds open the literature list, a pair of arrows
 * shows or hides the second cloud, and two rows open a chat with a fixed contact.
 */
package com.ixtanex.openfire.reportdemo.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.chat.ChatActivity;
import com.ixtanex.openfire.chat.WebViewCommonActivity;
import com.ixtanex.openfire.reportdemo.DrawPhotoOneGoneActivity;
import com.ixtanex.openfire.reportdemo.WenXianActivity;
import com.ixtanex.openfire.reportdemo.mosaici.MosaicHelper;
import com.ixtanex.openfire.reportdemo.mosaici.StoragePaths;
import com.ixtanex.openfire.widget.tagflow.TagAdapter;
import com.ixtanex.openfire.widget.tagflow.TagCloudLayout;

import java.util.ArrayList;

public class ReportFourFragment extends Fragment {

    /**
     * The instance is created on the first call and kept in a static field, so every later caller
     * gets that same fragment object.
     */
    private static ReportFourFragment instance;
    public static ReportFourFragment getInstance() {
        if (instance == null) {
            instance = new ReportFourFragment();
        }
        return instance;
    }
    private View rootView;
    private ImageView reportImage;
    private LayoutInflater inflater;
    private ArrayList<String> tags;

    private TagCloudLayout tagLayout;
    private TagAdapter tagAdapter;

    private ArrayList<String> researchTags;

    private TagCloudLayout tagLayout2;
    private TagAdapter tagAdapter2;
    private ImageView arrowDown;
    private ImageView arrowUp;
    private int position = 0;
    private boolean expanded = true;

    private ImageView headImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_fragment_four, container, false);
        this.inflater = inflater;
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // rootView was set by onCreateView, which runs before this method, so each findViewById
        // below searches the inflated layout.
        super.onActivityCreated(savedInstanceState);
        reportImage = (ImageView) rootView.findViewById(R.id.iv_report);
        reportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies demo.jpg out of the assets under the name src.jpg before the screen
                // starts. The filepath extra names src.jpg inside StoragePaths.jyDirectory, so the
                // copy target and this path must stay in step.
                MosaicHelper.copyAsset(getActivity(), "demo.jpg", "src.jpg");
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawPhotoOneGoneActivity.class);
                intent.putExtra("filepath",
                        StoragePaths.jyDirectory + "/src.jpg");
                startActivity(intent);
            }
        });

        TextView tvMianyi = (TextView) rootView.findViewById(R.id.tv_mianyi);
        tvMianyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links open the same page in WebViewCommonActivity; only the title extra
                // differs between them.
                Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
                intent.putExtra("title", "免疫组化");
                intent.putExtra("url","http://docs.example/jweb/manual?id=347");
                getActivity().startActivity(intent);
            }
        });

        TextView tvMianyi2 = (TextView) rootView.findViewById(R.id.tv_mianyi2);
        tvMianyi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
                intent.putExtra("title", "蛋白圆球体");
                intent.putExtra("url","http://docs.example/jweb/manual?id=347");
                getActivity().startActivity(intent);
            }
        });
        // setFlags replaces the whole flag set with underline alone, so anti-aliasing is switched
        // back on afterwards. Swapping the two calls would lose the anti-alias flag.
        tvMianyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvMianyi.getPaint().setAntiAlias(true);

        tvMianyi2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
        tvMianyi2.getPaint().setAntiAlias(true);

        tagLayout = (TagCloudLayout) rootView.findViewById(R.id.report_tag_container);
        tagLayout2 = (TagCloudLayout) rootView.findViewById(R.id.report_tag_container2);

        arrowDown = (ImageView) rootView.findViewById(R.id.iv_report_arraw_down);
        // The handler reads arrowUp, which is assigned just below. This works because a click can
        // only arrive after this method has returned.
        arrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The down arrow shows the second tag cloud and swaps which arrow is visible; the
                // up arrow reverses exactly these three changes.
                tagLayout2.setVisibility(View.VISIBLE);
                arrowDown.setVisibility(View.GONE);
                arrowUp.setVisibility(View.VISIBLE);
            }
        });
        arrowUp = (ImageView) rootView.findViewById(R.id.iv_report_arraw_up);
        arrowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrowUp.setVisibility(View.GONE);
                arrowDown.setVisibility(View.VISIBLE);
                tagLayout2.setVisibility(View.GONE);
            }
        });
        // The tag texts are fixed. The click handler ignores pos, so every tag opens the same
        // WenXianActivity list.
        tags = new ArrayList<>();
        tags.add("个体差异");
        tags.add("罕见病例");
        tags.add("前沿研究");

        tagAdapter = new TagAdapter(getActivity(), tags);
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setItemClickListener(new TagCloudLayout.ItemClickListener() {
            @Override
            public void itemClick(View v, int pos) {
                Intent intent = new Intent(getActivity(), WenXianActivity.class);
                getActivity().startActivity(intent);
            }
        });

        researchTags = new ArrayList<>();
        researchTags.add("医学研究");

        // The second cloud holds a single tag and reacts to clicks like the first; its visibility
        // changes only through the arrows.
        tagAdapter2 = new TagAdapter(getActivity(), researchTags);
        tagLayout2.setAdapter(tagAdapter2);
        tagLayout2.setItemClickListener(new TagCloudLayout.ItemClickListener() {
            @Override
            public void itemClick(View v, int pos) {
                Intent intent = new Intent(getActivity(), WenXianActivity.class);
                getActivity().startActivity(intent);
            }
        });

        headImage = (ImageView) rootView.findViewById(R.id.iv_report_head);

        // Each row builds a UserChatBean with a fixed id, names, phone and type of 1, and passes
        // it to ChatActivity under the key intent_chat_user. The two rows differ only in those
        // values.
        LinearLayout llFirstChat = (LinearLayout) rootView.findViewById(R.id.ll_first_chat);
        LinearLayout llFirstChat2 = (LinearLayout) rootView.findViewById(R.id.ll_first_chat2);
        llFirstChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                UserChatBean item = new UserChatBean();
                item.head = "";
                item.id = 1000;
                item.nickName = "周明";
                item.realName = "周明";
                item.phone = "13800000001";
                item.type = 1;


                intent.putExtra("intent_chat_user", item);

                startActivity(intent);
            }
        });
        llFirstChat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), ChatActivity.class);
                UserChatBean item2 = new UserChatBean();
                item2.head = "";
                item2.id = 11112;
                item2.nickName = "吴亮";
                item2.realName = "吴亮";
                item2.phone = "13800000002";
                item2.type = 1;
                intent.putExtra("intent_chat_user", item2);
                startActivity(intent);
            }
        });

    }

}
