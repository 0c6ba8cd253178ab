/*
 * Screen for composing a case report with three separate image groups, each shown in its own
 * ViewPager with a position label and back/forward arrows. Tapping a group's image button opens
 * PicSelectActivity with request code 0, 1 or 2. onActivityResult uses that code to pick the
 * group, appends the returned paths to that group's list, refreshes its AdPagerAdapter and jumps
 * to the last page. Each group keeps a running count that caps it at four images. The lists,
 * adapters and counters are shared between initView, onActivityResult and onClick, so initView
 * must run before the other two.
 */
package com.ixtanex.openfire.reportdemo;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.AdPagerAdapter;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.topic.PicSelectActivity;
import com.ixtanex.openfire.topic.ImageBean2;

import java.util.ArrayList;
import java.util.List;

public class MDIRequestActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.tv_report_num)
    TextView tvReportNum;
    @Bind(R.id.vp_report_01)
    ViewPager vpReport01;
    @Bind(R.id.iv_img2)
    ImageView ivImg2;
    @Bind(R.id.tv_report_num2)
    TextView tvReportNum2;
    @Bind(R.id.vp_report_02)
    ViewPager vpReport02;
    @Bind(R.id.iv_img3)
    ImageView ivImg3;
    @Bind(R.id.tv_report_num3)
    TextView tvReportNum3;
    @Bind(R.id.vp_report_03)
    ViewPager vpReport03;
    @Bind(R.id.iv_forward01)
    ImageView ivForward01;
    @Bind(R.id.iv_next01)
    ImageView ivNext01;
    @Bind(R.id.iv_forward02)
    ImageView ivForward02;
    @Bind(R.id.iv_next02)
    ImageView ivNext02;
    @Bind(R.id.iv_forward03)
    ImageView ivForward03;
    @Bind(R.id.iv_next03)
    ImageView ivNext03;

    /**
     * Image paths for each group, in display order. Each list is passed to the matching
     * AdPagerAdapter in initView, and onActivityResult appends to it before calling
     * notifyDataSetChanged on that adapter.
     */
    ArrayList<String> imagePaths1;
    ArrayList<String> imagePaths2;
    ArrayList<String> imagePaths3;
    AdPagerAdapter adapter1;
    AdPagerAdapter adapter2;
    AdPagerAdapter adapter3;
    /**
     * Holds the request code of the most recent result delivered to onActivityResult, whichever
     * group it was for.
     */
    int lastRequestCode = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_report_mdi;
    }

    @Override
    public void initView() {

        // The right-hand title button only shows a toast; nothing is sent or saved here.
        setTitle(this, "发布病例");
        tvRight.setBackgroundResource(R.mipmap.icon_report_bingli);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("发布成功");
            }
        });

        // The lists must exist before the adapters below are built on them.
        imagePaths1 = new ArrayList<>();
        imagePaths2 = new ArrayList<>();
        imagePaths3 = new ArrayList<>();

        // The three image buttons, and the six arrows further down, all route to this activity's
        // onClick, which tells them apart by view id.
        ivImg.setOnClickListener(this);
        ivImg2.setOnClickListener(this);
        ivImg3.setOnClickListener(this);

        adapter1 = new AdPagerAdapter(MDIRequestActivity.this, imagePaths1);
        vpReport01.setAdapter(adapter1);
        adapter2 = new AdPagerAdapter(MDIRequestActivity.this, imagePaths2);
        vpReport02.setAdapter(adapter2);
        adapter3 = new AdPagerAdapter(MDIRequestActivity.this, imagePaths3);
        vpReport03.setAdapter(adapter3);

        // Rewrites the first group's label when the user lands on a page. position is zero-based,
        // so page index 2 shows the number 3.
        vpReport01.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SpannableStringBuilder builder = new SpannableStringBuilder("第"+(position + 1) +"张");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.sellpagetitlebottom));
                // The span covers character index 1 only, which is the first digit of the number.
                // With at most four images that is the whole number, e.g. "3" in "第3张".
                builder.setSpan(redSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportNum.setText(builder);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Same label logic as the first pager, but it writes to tvReportNum2; the third pager's
        // listener below repeats it for tvReportNum3.
        vpReport02.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SpannableStringBuilder builder = new SpannableStringBuilder("第"+(position + 1) +"张");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.sellpagetitlebottom));
                builder.setSpan(redSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportNum2.setText(builder);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpReport03.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SpannableStringBuilder builder = new SpannableStringBuilder("第"+(position + 1) +"张");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.sellpagetitlebottom));
                builder.setSpan(redSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportNum3.setText(builder);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivForward01.setOnClickListener(this);
        ivForward02.setOnClickListener(this);
        ivForward03.setOnClickListener(this);
        ivNext01.setOnClickListener(this);
        ivNext02.setOnClickListener(this);
        ivNext03.setOnClickListener(this);


    }

    /**
     * Number of images accepted so far in each group, compared against the cap of four in
     * onActivityResult.
     */
    int count1 = 0;
    int count2 = 0;
    int count3 = 0;
    /**
     * Only requestCode and whether data is present decide what happens here; resultCode is not
     * read. Codes other than 0, 1 and 2 only update lastRequestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
        if (requestCode == 0) {
            // A missing result intent leaves the list and the count unchanged.
            if (data == null)
                return;
            List<ImageBean2> mImgs = null;
            mImgs = (List<ImageBean2>) data.getSerializableExtra("images");
            // The count is raised first and rolled back if it passes four, so a rejected batch
            // leaves it as it was. With 3 images already, picking 2 gives 5, which is rejected and
            // restored to 3; picking 1 gives 4, which is accepted.
            count1 += mImgs.size();
            if (count1 <= 4) {
                int currentSize = this.imagePaths1.size();
                for (int index = 0; index < mImgs.size(); index++) {
                    this.imagePaths1.add(mImgs.get(index).path);
                }
                // The label shows the new list size, which is also the 1-based number of the last
                // page that setCurrentItem moves to below.
                SpannableStringBuilder builder = new SpannableStringBuilder("第"+ this.imagePaths1.size() +"张");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.sellpagetitlebottom));
                builder.setSpan(redSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportNum.setText(builder);
                adapter1.notifyDataSetChanged();
                // Shows the newest image. If the pager actually changes page, its listener
                // rewrites the label with the same number.
                vpReport01.setCurrentItem(imagePaths1.size() - 1);
            } else {
                count1 -= mImgs.size();
                showToast("最多只能上传4张图片");
            }
            return;
        } else if (requestCode == 1) {
            // Group two follows the same steps as group one, using imagePaths2, count2, adapter2
            // and vpReport02.
            if (data == null)
                return;
            List<ImageBean2> mImgs = null;
            mImgs = (List<ImageBean2>) data.getSerializableExtra("images");
            count2 += mImgs.size();
            if (count2 <= 4) {
                int currentSize = this.imagePaths2.size();
                for (int index = 0; index < mImgs.size(); index++) {
                    this.imagePaths2.add(mImgs.get(index).path);
                }
                SpannableStringBuilder builder = new SpannableStringBuilder("第"+ this.imagePaths2.size() +"张");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.sellpagetitlebottom));
                builder.setSpan(redSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportNum2.setText(builder);
                adapter2.notifyDataSetChanged();
                vpReport02.setCurrentItem(imagePaths2.size() - 1);
            } else {
                count2 -= mImgs.size();
                showToast("最多只能上传4张图片");
            }
            return;

        }else if (requestCode == 2){
            // Group three does the same, but it refreshes the adapter and moves the pager before
            // setting the label, so the label written here is the final one.
            if (data == null)
                return;
            List<ImageBean2> mImgs = null;
            mImgs = (List<ImageBean2>) data.getSerializableExtra("images");
            count3 += mImgs.size();
            if (count3 <= 4) {
                int currentSize = this.imagePaths3.size();
                for (int index = 0; index < mImgs.size(); index++) {
                    this.imagePaths3.add(mImgs.get(index).path);
                }
                adapter3.notifyDataSetChanged();
                vpReport03.setCurrentItem(imagePaths3.size() - 1);
                SpannableStringBuilder builder = new SpannableStringBuilder("第"+ this.imagePaths3.size() +"张");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.sellpagetitlebottom));
                builder.setSpan(redSpan, 1, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                tvReportNum3.setText(builder);
            } else {
                count3 -= mImgs.size();
                showToast("最多只能上传4张图片");
            }
        }

    }



    @Override
    public void onClick(View v) {
        // All three current pages are read up front, but only the one for the clicked arrow's
        // pager is used.
        int currentItem1 = vpReport01.getCurrentItem();
        int currentItem2 = vpReport02.getCurrentItem();
        int currentItem3 = vpReport03.getCurrentItem();
        switch (v.getId()){

            // Request codes 0, 1 and 2 here must match the branches in onActivityResult, which
            // send the picked images to the first, second and third group.
            case R.id.iv_img:
                startActivityForResult(new Intent(MDIRequestActivity.this, PicSelectActivity.class),0);
                break;
            case R.id.iv_img2:
                startActivityForResult(new Intent(MDIRequestActivity.this, PicSelectActivity.class),1);
                break;
            case R.id.iv_img3:
                startActivityForResult(new Intent(MDIRequestActivity.this, PicSelectActivity.class),2);
                break;
            // Moves one page back or forward. ViewPager clamps the index to its page range, so
            // going back from the first page or forward from the last leaves the pager where it
            // is.
            case R.id.iv_forward01:
                vpReport01.setCurrentItem(currentItem1 - 1);
                break;
            case R.id.iv_next01:
                vpReport01.setCurrentItem(currentItem1 + 1);
                break;
            case R.id.iv_forward02:
                vpReport02.setCurrentItem(currentItem2 - 1);
                break;
            case R.id.iv_next02:
                vpReport02.setCurrentItem(currentItem2 + 1);
                break;
            case R.id.iv_forward03:
                vpReport03.setCurrentItem(currentItem3 - 1);
                break;
            case R.id.iv_next03:
                vpReport03.setCurrentItem(currentItem3 + 1);
                break;
        }
    }



}
