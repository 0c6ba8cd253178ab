/*
 * Shows a fixed report table of four test rows in a list, and opens a detail popup under a row
 * when its detail icon is tapped. onCreateView builds the rows, hands them to a CommonAdapter
 * whose convert fills each item view, and attaches that adapter to the list. The popup content
 * view is inflated once in onCreateView, and showPopup wraps it in a new PopupWindow on every tap.
 * The sixth field of each row picks the trend icon and row background.
 */
package com.ixtanex.openfire.reportdemo.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.bean.TestBean;

import java.util.ArrayList;

public class ReportModeThreeFragment extends Fragment {

    /**
     * Holds the one shared fragment; getInstance creates it on the first call and returns the same
     * object after that.
     */
    private static ReportModeThreeFragment instance;

    public static ReportModeThreeFragment getInstance() {
        if (instance == null) {
            instance = new ReportModeThreeFragment();
        }
        return instance;
    }

    private View rootView;
    private ListView listView;
    private ArrayList<TestBean> beans;
    private CommonAdapter<TestBean> adapter;
    private LinearLayout popupView;
    private PopupWindow popupWindow;

    /**
     * Runs once per onCreateView, so every popup shown afterwards reuses this same content view.
     */
    private void initPopupView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        popupView = (LinearLayout) inflater.inflate(R.layout.report_popup_detail_item, null);
    }

    /**
     * Builds a new window on each tap around the shared popupView; the true flag makes it
     * focusable so it takes key input while shown.
     */
    private void showPopup(View view) {
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Gives the window a background drawable, which older platform versions need before a
        // touch outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchors the popup just below the given view, shifted 5 pixels right and 1 pixel down.
        popupWindow.showAsDropDown(view, 5, 1);
        popupWindow.update();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fragment_three, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_report_mode_three);
        // The list is rebuilt on every view creation, so the four rows are never added twice to
        // the same list.
        beans = new ArrayList<>();
        initPopupView();
        /**
         * 0:不上升也不下降
         * 1:上升
         * -1:下降
         */
        TestBean bean1 = new TestBean();
        bean1.setOne("甲胎蛋白测定(AFP)");
        bean1.setTwo("2.77");
        bean1.setFour("ng/nl");
        bean1.setThree("化学发光");
        bean1.setFive("0.89~7.78");
        bean1.setSix("0");
        TestBean bean2 = new TestBean();
        bean2.setOne("糖类抗原测定CA-125");
        bean2.setTwo("结果");
        bean2.setThree("化学发光");
        bean2.setFour("ng/nl");
        bean2.setFive("0~35");
        bean2.setSix("0");
        TestBean bean3 = new TestBean();
        bean3.setOne("糖类抗原测定CA19-9");
        bean3.setTwo("结果");
        bean3.setThree("化学发光");
        bean3.setFour("u/nl");
        bean3.setFive("0~37");
        bean3.setSix("1");
        TestBean bean4 = new TestBean();
        bean4.setOne("血清C肽测定");
        bean4.setTwo("结果");
        bean4.setThree("化学发光");
        bean4.setFour("ng/nl");
        bean4.setFive("0~35");
        bean4.setSix("-1");
        beans.add(bean1);
        beans.add(bean2);
        beans.add(bean3);
        beans.add(bean4);
        // CommonAdapter calls convert for each row with that row's bean and a holder for the item
        // view.
        adapter = new CommonAdapter<TestBean>(getActivity(), beans, R.layout.report_mode_three_item) {
            @Override
            public void convert(ViewHolder holder, TestBean t) {
                holder.setText2(R.id.tv_name, t.getOne());
                holder.setText2(R.id.tv_result, t.getTwo());
                holder.setText2(R.id.tv_report_project_name, t.getThree());
                holder.setText2(R.id.tv_report_ng, t.getFour());
                holder.setText2(R.id.tv_level, t.getFive());
                ImageView flag = (ImageView) holder.getConvertView().findViewById(R.id.iv_mode_three_flag);
                LinearLayout linearLayout = (LinearLayout) holder.getConvertView().findViewById(R.id.ll_report_mode_three_all);
                // Up rows get the up arrow and one highlight color, and down rows get the down
                // arrow and another.
                if (t.getSix().equals("1")) {
                    flag.setVisibility(View.VISIBLE);
                    flag.setBackgroundResource(R.mipmap.icon_report_mode_up);
                    linearLayout.setBackgroundResource(R.color.modeThreeColor01);
                } else if (t.getSix().equals("-1")) {
                    flag.setVisibility(View.VISIBLE);
                    flag.setBackgroundResource(R.mipmap.icon_report_mode_down);
                    linearLayout.setBackgroundResource(R.color.modeThreeColor02);
                } else if (t.getSix().equals("0")) {
                    flag.setVisibility(View.INVISIBLE);
                    linearLayout.setBackgroundResource(R.color.white);
                }
                // Declared final so the click listener below can capture it and anchor the popup
                // to this row's flag area.
                final RelativeLayout reportFlag = (RelativeLayout) holder.getConvertView().findViewById(R.id.rl_report_flag);
                holder.setOnClickListener2(R.id.iv_report_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(reportFlag);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        return rootView;
    }
}
