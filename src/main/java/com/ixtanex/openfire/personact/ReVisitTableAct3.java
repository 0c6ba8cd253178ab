/*
 * Screen for editing the weekly follow-up schedule and its notice text. initView fills weekValues
 * with a table of header labels and blank slots, binds it to the grid, prepares the category popup
 * and starts loadVisits. loadVisits fills the category list, the slots and the notice from the
 * server. Tapping a slot opens the popup over it, and picking a category writes that text back
 * into weekValues. Leaving by the back button or key calls saveVisits, which packs the slots into
 * seven day objects, posts them as JSON and closes the screen.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.VisitsListBean;
import com.ixtanex.openfire.bean.VisitsResponseBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.lvmanyheader.FixedGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置复诊通知
 */
public class ReVisitTableAct3 extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.gv_visiti)
    FixedGridView gvVisiti;
    @Bind(R.id.tv_visit_detail)
    EditText tvVisitDetail;
    /**
     * Category names shown in the popup. The same list backs categoryAdapter, so loadVisits adds
     * to it in place and then notifies the adapter.
     */
    ArrayList<String> categories;
    PopupWindow popupWindow;
    ListView popupListView;
    CommonAdapter<String> categoryAdapter;
    LinearLayout popupContent;
    /**
     * Grid contents: 32 cells read row by row in 4 columns. Row 0 is the header, and each row r
     * from 1 to 7 holds a day label at 4r and its three slots at 4r+1 to 4r+3. Example: row r = 2
     * has its label at 8 and its slots at 9, 10 and 11.
     */
    private ArrayList<String> weekValues;
    /**
     * Cell state that showPopup records for the popup's item listener: the tapped cell's text
     * view, its index into weekValues, and its layout, whose background shows the chosen category.
     */
    TextView selectedTextView;
    int selectedIndex;
    RelativeLayout selectedCell;

    CommonAdapter visitAdapter;
    /**
     * Set when the load request fails; the blank grid is then not saved over the stored schedule.
     */
    private boolean loadFailed;


    private void onRightAction() {

    }

    private void onRightClick() {

        onRightAction();
    }

    /**
     * Records the tapped cell, then opens a focusable popup one cell wide and three cells tall,
     * each size less 1dp. The negative vertical offset lifts the drop-down by the cell height less
     * 1dp, so the list starts over the tapped cell instead of below it.
     */
    private void showPopup(View v, TextView textView, int index) {
        if (v instanceof RelativeLayout) {
            selectedCell = (RelativeLayout) v;
        }
        selectedTextView = textView;
        selectedIndex = index;
        popupWindow = new PopupWindow(popupContent, v.getWidth() - ResourceUtils.dp2px(1.0F), v.getHeight() * 3 -
                ResourceUtils.dp2px(1.0F), true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        // Set background drawable
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];

        // Get the the location of the anchor on screen and store it in the int array
        v.getLocationOnScreen(location);

        // Show popup window
        popupWindow.showAsDropDown(v, 0, -v.getHeight() + ResourceUtils.dp2px(1.0F));
        popupWindow.update();
    }

    /**
     * 加载复诊信息
     */
    private void loadVisits() {
        // Requests the stored schedule for the current doctor's id. The call is asynchronous, so
        // the grid shows the blank table until handleVisits fills it.
        Map<String, String> map = new HashMap<>();
        map.put("doctor_id", UserInfo.doctor.getDoctor_id() + "");
        OkHttpClientManager.postAsyn(this, "http://api.host.example/Interface/visits_lists",
                map, new OkHttpClientManager.ResultCallback<VisitsListBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        loadFailed = true;
                        ReVisitTableAct3.this.showToast(getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(VisitsListBean response) {
                        handleVisits(response);
                    }

                    public void handleVisits(VisitsListBean response) {

                        // On result 10001 the notice text, categories and slots are filled; any
                        // other result only shows the server's message.
                        if (response.getResult() == 10001) {
                            tvVisitDetail.setText(response.getVisits().getNotify());
                            categories.addAll(response.getCategory());
                            categoryAdapter.notifyDataSetChanged();
                            List<VisitsListBean.VisitsEntity.WeeksEntity> weeks = response.getVisits().getWeeks();
                            // weeks must hold at least seven entries, taken in order. Entry i
                            // fills slots 4(i+1)+1 to 4(i+1)+3 with its am, pm and nm values.
                            // Example: entry 0 goes to 5, 6 and 7, and entry 6 goes to 29, 30 and
                            // 31.
                            VisitsListBean.VisitsEntity.WeeksEntity one = weeks.get(0);
                            weekValues.set(5, one.getAm());
                            weekValues.set(6, one.getPm());
                            weekValues.set(7, one.getNm());
                            VisitsListBean.VisitsEntity.WeeksEntity two = weeks.get(1);
                            weekValues.set(9, two.getAm());
                            weekValues.set(10, two.getPm());
                            weekValues.set(11, two.getNm());
                            VisitsListBean.VisitsEntity.WeeksEntity three = weeks.get(2);
                            weekValues.set(13, three.getAm());
                            weekValues.set(14, three.getPm());
                            weekValues.set(15, three.getNm());
                            VisitsListBean.VisitsEntity.WeeksEntity four = weeks.get(3);
                            weekValues.set(17, four.getAm());
                            weekValues.set(18, four.getPm());
                            weekValues.set(19, four.getNm());
                            VisitsListBean.VisitsEntity.WeeksEntity five = weeks.get(4);
                            weekValues.set(21, five.getAm());
                            weekValues.set(22, five.getPm());
                            weekValues.set(23, five.getNm());
                            VisitsListBean.VisitsEntity.WeeksEntity six = weeks.get(5);
                            weekValues.set(25, six.getAm());
                            weekValues.set(26, six.getPm());
                            weekValues.set(27, six.getNm());
                            VisitsListBean.VisitsEntity.WeeksEntity seven = weeks.get(6);
                            weekValues.set(29, seven.getAm());
                            weekValues.set(30, seven.getPm());
                            weekValues.set(31, seven.getNm());
                            // The grid adapter reads weekValues directly, so this redraw shows the
                            // loaded values.
                            visitAdapter.notifyDataSetChanged();

                        } else {
                            ReVisitTableAct3.this.showToast(response.getMsg());
                        }


                    }
                }
                , true);
    }

    private void saveVisits() {
        // After a failed load no request is sent; the screen just closes.
        if (loadFailed) {
            finish();
            return;
        }
        showToast("正在保存...");
        // Reads the slots back in the same index layout handleVisits wrote. Day d from 0 to 6 uses
        // 4(d+1)+1 to 4(d+1)+3 for am, pm and nm. The list order gives the day order.
        List<VisitsResponseBean.DayBean> list = new ArrayList<>();
        VisitsResponseBean.DayBean dayBean = new VisitsResponseBean.DayBean();
        dayBean.setAm(weekValues.get(5));
        dayBean.setPm(weekValues.get(6));
        dayBean.setNm(weekValues.get(7));
        VisitsResponseBean.DayBean dayBean1 = new VisitsResponseBean.DayBean();
        dayBean1.setAm(weekValues.get(9));
        dayBean1.setPm(weekValues.get(10));
        dayBean1.setNm(weekValues.get(11));
        VisitsResponseBean.DayBean dayBean2 = new VisitsResponseBean.DayBean();
        dayBean2.setAm(weekValues.get(13));
        dayBean2.setPm(weekValues.get(14));
        dayBean2.setNm(weekValues.get(15));
        VisitsResponseBean.DayBean dayBean3 = new VisitsResponseBean.DayBean();
        dayBean3.setAm(weekValues.get(17));
        dayBean3.setPm(weekValues.get(18));
        dayBean3.setNm(weekValues.get(19));
        VisitsResponseBean.DayBean dayBean4 = new VisitsResponseBean.DayBean();
        dayBean4.setAm(weekValues.get(21));
        dayBean4.setPm(weekValues.get(22));
        dayBean4.setNm(weekValues.get(23));
        VisitsResponseBean.DayBean dayBean5 = new VisitsResponseBean.DayBean();
        dayBean5.setAm(weekValues.get(25));
        dayBean5.setPm(weekValues.get(26));
        dayBean5.setNm(weekValues.get(27));
        VisitsResponseBean.DayBean dayBean6 = new VisitsResponseBean.DayBean();
        dayBean6.setAm(weekValues.get(29));
        dayBean6.setPm(weekValues.get(30));
        dayBean6.setNm(weekValues.get(31));
        list.add(dayBean);
        list.add(dayBean1);
        list.add(dayBean2);
        list.add(dayBean3);
        list.add(dayBean4);
        list.add(dayBean5);
        list.add(dayBean6);
        Gson gson = new Gson();

        // The seven days are sent as one JSON array string under weeks. The notice text goes under
        // Interface.NOTIFY and is empty when the field is blank.
        String days = gson.toJson(list);
        DevLog.logDebug(days);
        Map<String, String> map = new HashMap<>();
        map.put("weeks", days);
        map.put(Interface.NOTIFY, TextUtils.isEmpty(tvVisitDetail.getText().toString()) ? "" : tvVisitDetail.getText()
                .toString());
        OkHttpClientManager.postAsyn(this, "http://api.host.example/Interface/visits_update", map, new
                OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ReVisitTableAct3.this.showToast(getString(R.string.fail_network));
                        finish();
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        handleResult(response);
                    }

                    public void handleResult(BaseBean response) {
                        // Result 10001 shows the save-success string; any other result shows the
                        // server's message.
                        if (response.getResult() == 10001) {

                            ReVisitTableAct3.this.showToast(ResourceUtils.getString(R.string.save_success));
                        } else {
                            ReVisitTableAct3.this.showToast(response.getMsg());
                        }
                        // The screen closes once any response arrives, success or not. onError
                        // also shows a message and closes the screen.
                        finish();
                    }
                }
                , true);
    }

    /**
     * Creates the category list and popup view once; showPopup reuses popupContent for each new
     * PopupWindow. This must run before the loadVisits response arrives, because that response
     * adds to categories and notifies categoryAdapter.
     */
    public void initPopupList() {
        categories = new ArrayList<>();
        popupContent = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.revisit_table_item, null);
        popupListView = (ListView) popupContent.findViewById(R.id.lv_rti);
        categoryAdapter = new CommonAdapter<String>(this, categories, R.layout.revisit_table_lv_item) {
            @Override
            public void convert(ViewHolder holder, String s) {
                // The leading spaces indent each category name within its row.
                holder.setText2(R.id.tv_visit_item, "     " + s);
            }
        };
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Applies the choice to the cell that showPopup recorded. It sets the cell's text
                // and a background chosen by list position (first, second, or any later entry). It
                // also stores the same text at selectedIndex, so that saveVisits sends it. The
                // popup is dismissed whether or not a cell was recorded.
                if (selectedTextView != null) {
                    selectedTextView.setText(categories.get(position));
                    if (position == 0) {
                        selectedCell.setBackgroundResource(R.drawable.ripple_item_clicked_visit_one);
                    } else if (position == 1) {
                        selectedCell.setBackgroundResource(R.drawable.ripple_item_clicked_visit_two);
                    } else {
                        selectedCell.setBackgroundResource(R.drawable.ripple_item_clicked_visit_three);
                    }
                    weekValues.set(selectedIndex, TextUtils.isEmpty(selectedTextView.getText().toString()) ? "" :
                            selectedTextView.getText().toString());
                }
                popupWindow.dismiss();
            }
        });
        popupListView.setAdapter(categoryAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.re_visit_table_layout3;
    }

    @Override
    public void initView() {

        setTitle(this, R.string.re_visit_table_title);

        tvRight.setBackgroundResource(R.drawable.logo_fuzhen_shape);
        tvRight.setOnClickListener(this);

        btnBack.setOnClickListener(this);
        weekValues = new ArrayList<>();
        weekValues.add("");
        weekValues.add("上午");
        weekValues.add("下午");
        weekValues.add("晚上");
        weekValues.add("周一");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("周二");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("周三");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("周四");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("周五");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("周六");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("周日");
        weekValues.add("");
        weekValues.add("");
        weekValues.add("");
        // Four columns turn the 32 values into a header row plus one row per day.
        gvVisiti.setNumColumns(4);
        gvVisiti.setAdapter(visitAdapter = new CommonAdapter<String>(this, weekValues, R.layout.item_re_visit_table) {
            @Override
            public void convert(ViewHolder holder, String s) {
                final TextView tvTitle = holder.getView(R.id.tv_title);
                final RelativeLayout llClick = holder.getView(R.id.rl_visit_click);
                ImageView ivFlag = holder.getView(R.id.iv_flag);
                // The position indexes weekValues, so the slot listener passes it to showPopup as
                // the index to update.
                final int position = holder.getPosition();
                tvTitle.setText(s);

                // Cells whose value is 门诊 or 住院 get the first or second category background when
                // drawn, so loaded slots show their matching background.
                if (s.equals("门诊")) {
                    llClick.setBackgroundResource(R.drawable.ripple_item_clicked_visit_one);
                } else if (s.equals("住院")) {
                    llClick.setBackgroundResource(R.drawable.ripple_item_clicked_visit_two);
                }

                // Header cells (any period or day label, plus the blank corner at position 0) are
                // made bold, disabled and flagless, and are given no click listener here. Every
                // other cell opens the category popup.
                if (s.equals("上午") || s.equals("下午") || s.equals("晚上") || s.equals("周一") || s.equals("周二") || s
                        .equals("周三") || s.equals("周四") || s.equals("周五") || s.equals("周六") || s.equals("周日") ||
                        position == 0) {
                    tvTitle.getPaint().setFakeBoldText(true);
                    tvTitle.setEnabled(false);
                    tvTitle.setClickable(false);
                    ivFlag.setVisibility(View.GONE);
                } else {
                    llClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopup(v, tvTitle, position);
                        }
                    });
                }
            }
        });
        // The grid adapter and categories must exist before loadVisits starts, because its
        // callback writes to both.
        initPopupList();
        loadVisits();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                onRightClick();
                break;
            case R.id.btn_back:
                // Leaving by the back button saves first unless the load failed; saveVisits or
                // its callback calls finish().
                saveVisits();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key saves; repeat events go to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            saveVisits();
            // Consuming the key stops the default finish; saveVisits or its callback closes the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
