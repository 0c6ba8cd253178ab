/*
 * Hosts two tabs, the patient list and the project list, inside a pager, plus a search box above
 * them. initViews finds every view, puts both list fragments into a ReportPagerAdapter and hooks
 * up the tab headers and the search button. Tapping a header restyles both headers, swaps the
 * arrow image and flag markers and jumps the pager to that page. A non-empty search opens
 * ReportSearchActivity with type 4, the typed key and the current doctor id.
 */
package com.ixtanex.openfire.reports;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.widget.MyNoScollerViewPager;

import java.util.ArrayList;

public class ReportHistoryFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private MyNoScollerViewPager viewPager;
    /**
     * Page order is fixed here: index 0 is patients and index 1 is projects, matching the
     * positions used in onClick and onPageSelected.
     */
    private ArrayList<Fragment> fragments;
    private ReportPagerAdapter pagerAdapter;
    private View rootView;
    private LinearLayout historyNameLayout;
    private LinearLayout historyProjectLayout;
    private TextView historyNameText;
    private TextView historyProjectText;
    /**
     * Arrow image between the two headers whose drawable is swapped to match the selected tab.
     */
    private ImageView blueGrayLogo;
    private EditText searchEdit;
    /**
     * Last text read from the search box; it is only set when the button is pressed.
     */
    private String searchText;
    private int tabIndex = 0;
    private Button searchButton;
    /**
     * Markers under each header; exactly one is shown after a header tap.
     */
    ImageView flag01View;
    ImageView flag02View;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_report_history_layout, null);
        // Views must be found before any listener fires, so initViews runs before the root view is
        // returned.
        initViews();
        return rootView;
    }

    public void initViews(){
        flag01View = (ImageView) rootView.findViewById(R.id.iv_falg01);
        flag02View = (ImageView) rootView.findViewById(R.id.iv_falg02);

        blueGrayLogo = (ImageView) rootView.findViewById(R.id.iv_blue_gray);
        searchEdit = (EditText) rootView.findViewById(R.id.et_header_office);
        searchButton = (Button) rootView.findViewById(R.id.btn_header_office_search);
        // Reads the box on each tap; empty text only shows a prompt and opens nothing.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchText = searchEdit.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtil.showToast(ResourceUtils.getString(R.string.no_input_data));
                    return;
                }
                startSearch(searchText);
            }
        });
        // A new fragment pair is built each time the view is created, and the pager adapter keeps
        // this list.
        fragments = new ArrayList<>();
        fragments.add(new PatientHistoryFragment());
        fragments.add(new ProjectHistoryFragment());
        historyNameLayout = (LinearLayout) rootView.findViewById(R.id.ll_history_name);
        historyProjectLayout = (LinearLayout) rootView.findViewById(R.id.ll_history_project);
        historyNameText = (TextView) rootView.findViewById(R.id.tv_histroy_name);
        historyProjectText = (TextView) rootView.findViewById(R.id.tv_histroy_project);

        viewPager = (MyNoScollerViewPager) rootView.findViewById(R.id.vp_history);
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        pagerAdapter = new ReportPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        historyNameLayout.setOnClickListener(this);
        historyProjectLayout.setOnClickListener(this);
    }

    /**
     * 开启搜索
     */
    private void startSearch(String key) {
        // The key goes in as both the screen title and the search value, with type 4 and the
        // doctor id of UserInfo.user, which must be set before searching.
        Intent intent = new Intent(getActivity(), ReportSearchActivity.class);
        intent.putExtra(Constant.TITLE_SEARCH, key);
        intent.putExtra(Constant.KEY_VALUE, key);
        intent.putExtra(Constant.DOCTOR_ID, UserInfo.user.getDoctor_id());
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_history_name:
                // Selected header gets the bar colour with white text, the other gets the pressed
                // colour with second-level text.
                historyNameLayout.setBackgroundColor(ResourceUtils.getColor(R.color.bar_color));
                historyNameText.setTextColor(ResourceUtils.getColor(R.color.white));
                blueGrayLogo.setBackgroundResource(R.drawable.logo_reporst_blue_gray);
                historyProjectLayout.setBackgroundColor(ResourceUtils.getColor(R.color.choose_eara_item_press_color));
                historyProjectText.setTextColor(ResourceUtils.getColor(R.color.text_two_level_color));
                // Passing false makes the pager jump to the page without a scroll animation.
                viewPager.setCurrentItem(0,false);
                flag01View.setVisibility(View.VISIBLE);
                flag02View.setVisibility(View.GONE);
                break;
            // Mirror of the patient case: styles swapped, arrow drawable changed, pager to index
            // 1, second flag shown.
            case R.id.ll_history_project:
                historyNameLayout.setBackgroundColor(ResourceUtils.getColor(R.color.choose_eara_item_press_color));
                historyNameText.setTextColor(ResourceUtils.getColor(R.color.text_two_level_color));
                blueGrayLogo.setBackgroundResource(R.drawable.logo_reporst_blue_gray_zhuan);
                historyProjectLayout.setBackgroundColor(ResourceUtils.getColor(R.color.bar_color));
                historyProjectText.setTextColor(ResourceUtils.getColor(R.color.white));
                viewPager.setCurrentItem(1,false);
                flag01View.setVisibility(View.GONE);
                flag02View.setVisibility(View.VISIBLE);
                break;
        }
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Applies the same header colours as onClick for a page change, without touching the arrow
        // image or the flag markers.
        switch (position) {
            case 0:
                historyNameLayout.setBackgroundColor(ResourceUtils.getColor(R.color.bar_color));
                historyNameText.setTextColor(ResourceUtils.getColor(R.color.white));
                historyProjectLayout.setBackgroundColor(ResourceUtils.getColor(R.color.choose_eara_item_press_color));
                historyProjectText.setTextColor(ResourceUtils.getColor(R.color.text_two_level_color));
                break;
            case 1:
                historyNameLayout.setBackgroundColor(ResourceUtils.getColor(R.color.choose_eara_item_press_color));
                historyNameText.setTextColor(ResourceUtils.getColor(R.color.text_two_level_color));
                historyProjectLayout.setBackgroundColor(ResourceUtils.getColor(R.color.bar_color));
                historyProjectText.setTextColor(ResourceUtils.getColor(R.color.white));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
