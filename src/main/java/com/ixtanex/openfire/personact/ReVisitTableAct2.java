/*
 * Shows a doctor's weekly visit timetable as seven rows of three time slots, lets each slot be
 * changed from a popup list, and posts the whole table back. initView measures one cell, wires
 * click handling for the 21 slot cells and the save button, builds the reusable popup list, and
 * then starts loadVisits. loadVisits fills the category list and the slot texts and backgrounds
 * from the server. onClick sends a slot tap to showPopup, which records the tapped cell in
 * selectedView so the list's item handler can write the chosen category into it. saveVisits reads
 * all 21 cells plus the notice text, serializes them with Gson and posts them.
 */
package com.ixtanex.openfire.personact;

import okhttp3.Request;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: com.ixtanex.openfire.personact.ReVisitTableAct2.java
 */
public class ReVisitTableAct2 extends BaseActivity implements View.OnClickListener {
    /**
     * Size of one slot cell in pixels, taken from tvMondayMorning after its first layout. Both are
     * 0 until then, and showPopup sizes the popup from them.
     */
    private int cellHeight;
    private int cellWidth;
    /**
     * Cell most recently tapped. showPopup sets it before the popup appears, and the list's item
     * handler writes the chosen category into it, so the choice lands in the cell that opened the
     * popup.
     */
    private TextView selectedView;

    /**
     * The ButterKnife fields below are assigned directly by the generated binder, so they cannot
     * be private, and they are null until the binder has run.
     */
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.tv_time_time)
    TextView tvTimeTime;
    @Bind(R.id.tv_flag01)
    TextView tvFlag01;
    @Bind(R.id.tv_flag02)
    TextView tvFlag02;
    @Bind(R.id.tv_flag03)
    TextView tvFlag03;
    @Bind(R.id.tv_flag04)
    TextView tvFlag04;
    @Bind(R.id.tv_monday)
    TextView tvMonday;
    @Bind(R.id.tv_monday_morning)
    TextView tvMondayMorning;
    @Bind(R.id.tv_monday_afternoon)
    TextView tvMondayAfternoon;
    @Bind(R.id.tv_monday_night)
    TextView tvMondayNight;
    @Bind(R.id.tv_tuesday)
    TextView tvTuesday;
    @Bind(R.id.tv_tuesday_morning)
    TextView tvTuesdayMorning;
    @Bind(R.id.tv_tuesday_afternoon)
    TextView tvTuesdayAfternoon;
    @Bind(R.id.tv_tuesday_night)
    TextView tvTuesdayNight;
    @Bind(R.id.tv_wednesday)
    TextView tvWednesday;
    @Bind(R.id.tv_wednesday_morning)
    TextView tvWednesdayMorning;
    @Bind(R.id.tv_wednesday_afternoon)
    TextView tvWednesdayAfternoon;
    @Bind(R.id.tv_wednesday_night)
    TextView tvWednesdayNight;
    @Bind(R.id.tv_thursday)
    TextView tvThursday;
    @Bind(R.id.tv_thursday_morning)
    TextView tvThursdayMorning;
    @Bind(R.id.tv_thursday_afternoon)
    TextView tvThursdayAfternoon;
    @Bind(R.id.tv_thursday_night)
    TextView tvThursdayNight;
    @Bind(R.id.tv_friday)
    TextView tvFriday;
    @Bind(R.id.tv_friday_morning)
    TextView tvFridayMorning;
    @Bind(R.id.tv_friday_afternoon)
    TextView tvFridayAfternoon;
    @Bind(R.id.tv_friday_night)
    TextView tvFridayNight;
    @Bind(R.id.tv_saturday)
    TextView tvSaturday;
    @Bind(R.id.tv_saturday_morning)
    TextView tvSaturdayMorning;
    @Bind(R.id.tv_saturday_afternoon)
    TextView tvSaturdayAfternoon;
    @Bind(R.id.tv_saturday_night)
    TextView tvSaturdayNight;
    @Bind(R.id.tv_weekday)
    TextView tvWeekday;
    @Bind(R.id.tv_weekday_morning)
    TextView tvWeekdayMorning;
    @Bind(R.id.tv_weekday_afternoon)
    TextView tvWeekdayAfternoon;
    @Bind(R.id.tv_weekday_night)
    TextView tvWeekdayNight;
    @Bind(R.id.tv_visit_notify)
    TextView tvVisitNotify;
    /**
     * Declared as EditText so the notice can be edited. loadVisits fills it and saveVisits sends
     * its text.
     */
    @Bind(R.id.tv_visit_detail)
    EditText tvVisitDetail;

    /**
     * popupContent, listView and adapter are created once in initView and reused. popupWindow is
     * replaced with a new instance on every showPopup call, and each instance wraps the same
     * popupContent.
     */
    LinearLayout popupContent;
    PopupWindow popupWindow;
    ListView listView;
    CommonAdapter<String> adapter;
    /**
     * Category names shown in the popup. The adapter holds this same list, so loadVisits refills
     * it in place and then notifies the adapter instead of replacing the reference.
     */
    ArrayList<String> categories;

    @Override
    public int getLayoutId() {
        return R.layout.re_visit_table_layout;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.re_visit_table_title);
        // Measure one table cell once laid out; the popup is sized from it
        tvMondayMorning.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the measurement run only once, so later layout
                // passes leave the stored size alone.
                tvMondayMorning.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                cellHeight = tvMondayMorning.getHeight();
                cellWidth = tvMondayMorning.getWidth();
            }
        });
        tvRight.setText(ResourceUtils.getString(R.string.visit_save));
        tvRight.setOnClickListener(this);
        // Only the 21 slot cells get this listener, and onClick's switch lists the same 21 ids.
        // Day headers and flag cells stay unclickable.
        tvMondayMorning.setOnClickListener(this);
        tvMondayAfternoon.setOnClickListener(this);
        tvMondayNight.setOnClickListener(this);
        tvTuesdayMorning.setOnClickListener(this);
        tvTuesdayAfternoon.setOnClickListener(this);
        tvTuesdayNight.setOnClickListener(this);
        tvWednesdayMorning.setOnClickListener(this);
        tvWednesdayAfternoon.setOnClickListener(this);
        tvWednesdayNight.setOnClickListener(this);
        tvThursdayMorning.setOnClickListener(this);
        tvThursdayAfternoon.setOnClickListener(this);
        tvThursdayNight.setOnClickListener(this);
        tvFridayMorning.setOnClickListener(this);
        tvFridayAfternoon.setOnClickListener(this);
        tvFridayNight.setOnClickListener(this);
        tvSaturdayMorning.setOnClickListener(this);
        tvSaturdayAfternoon.setOnClickListener(this);
        tvSaturdayNight.setOnClickListener(this);
        tvWeekdayMorning.setOnClickListener(this);
        tvWeekdayAfternoon.setOnClickListener(this);
        tvWeekdayNight.setOnClickListener(this);
        categories = new ArrayList<>();
        // Inflated once with no parent. Each PopupWindow created in showPopup wraps this same
        // view.
        popupContent = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.revisit_table_item, null);
        listView = (ListView) popupContent.findViewById(R.id.lv_rti);
        adapter = new CommonAdapter<String>(this, categories, R.layout.revisit_table_lv_item) {
            @Override
            public void convert(ViewHolder holder, String s) {
                holder.setText2(R.id.tv_visit_item, s);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedView is the cell that opened this popup. Its text becomes the chosen
                // category, and its compound drawables are cleared first so only the first
                // category branch below ends up with an arrow.
                selectedView.setText(categories.get(position));
                selectedView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // The choice sets the cell's look. 门诊 gets a solid colour plus a trailing arrow
                // drawable with 15dp padding, 住院 gets the my_table_bordle_two background, and any
                // other category gets my_table_bordle_three.
                if (categories.get(position).equals("门诊")) {
                    selectedView.setBackgroundColor(ResourceUtils.getColor(R.color.revisit_menzhen));
                    selectedView.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtils.getDrawable(R.drawable.logo_select_down), null);
                    selectedView.setCompoundDrawablePadding(ResourceUtils.dp2px(15.0F));
                } else if (categories.get(position).equals("住院")) {
                    selectedView.setBackgroundResource(R.drawable.my_table_bordle_two);
                } else {
                    selectedView.setBackgroundResource(R.drawable.my_table_bordle_three);
                }
                // Dismissing here closes the popup after one choice. Tapping outside also closes
                // it and leaves the cell unchanged.
                popupWindow.dismiss();
            }
        });
        // Called last so that the category list, adapter and list view already exist when the
        // response callback fills them.
        loadVisits();
    }

    private void loadVisits() {
        HashMap<String, String> params = new HashMap<>();
        // doctor_id comes from the shared UserInfo.doctor, which must be non-null at this point.
        // Concatenating with an empty string turns the id into text for the string-only parameter
        // map.
        params.put("doctor_id", "" + UserInfo.doctor.getDoctor_id());
        OkHttpClientManager.postAsyn(this, "http://api.example/Interface/visits_lists", params, new OkHttpClientManager.ResultCallback<VisitsListBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On a network failure the save button is disabled, so a table that never loaded
                // cannot be posted back. Nothing in this class enables it again, so it stays
                // disabled for the rest of this screen.
                showToast(getString(R.string.fail_network));
                tvRight.setEnabled(false);
            }

            @Override
            public void onResponse(VisitsListBean response) {
                // 10001 is treated as success. Any other result shows the server message and
                // leaves the cells as the layout built them.
                if (response.getResult() == 10001) {
                    // Clearing before addAll keeps the category list from doubling if the list is
                    // loaded again.
                    if (categories.size() > 0) {
                        categories.clear();
                    }
                    categories.addAll(response.getCategory());
                    adapter.notifyDataSetChanged();
                    // weeks is read by index 0 to 6, one entry per table row from tv_monday to
                    // tv_weekday. A list with fewer than seven entries throws
                    // IndexOutOfBoundsException partway through, after the earlier rows have
                    // already been filled.
                    List<VisitsListBean.VisitsEntity.WeeksEntity> weeks = response.getVisits().getWeeks();
                    VisitsListBean.VisitsEntity.WeeksEntity weeksEntity = weeks.get(0);
                    // The first row only receives its texts; its backgrounds are not changed here.
                    tvMondayMorning.setText(weeksEntity.getAm());
                    tvMondayAfternoon.setText(weeksEntity.getPm());
                    tvMondayNight.setText(weeksEntity.getNm());
                    VisitsListBean.VisitsEntity.WeeksEntity mon = weeks.get(1);
                    // Each slot picks its background from its value: 门诊 maps to
                    // my_table_bordle_one, 住院 to my_table_bordle_two, and anything else, including
                    // an empty string, to my_table_bordle_three. equals is called on the value
                    // itself, so a slot value must not be null. For example, am 住院, pm empty and
                    // nm 门诊 give two, three and bottom_one.
                    if (mon.getAm().equals("门诊")) {
                        tvTuesdayMorning.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (mon.getAm().equals("住院")) {
                        tvTuesdayMorning.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvTuesdayMorning.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (mon.getPm().equals("门诊")) {
                        tvTuesdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (mon.getPm().equals("住院")) {
                        tvTuesdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvTuesdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    // Night slots use the bottom_ variants of the same three backgrounds.
                    if (mon.getNm().equals("门诊")) {
                        tvTuesdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_one);
                    } else if (mon.getNm().equals("住院")) {
                        tvTuesdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_two);
                    } else {
                        tvTuesdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_three);
                    }
                    tvTuesdayMorning.setText(mon.getAm());
                    tvTuesdayAfternoon.setText(mon.getPm());
                    tvTuesdayNight.setText(mon.getNm());
                    // Index 2 fills the tv_wednesday cells. Each later index fills the next row,
                    // ending with index 6 in the tv_weekday row.
                    VisitsListBean.VisitsEntity.WeeksEntity tue = weeks.get(2);
                    if (tue.getAm().equals("门诊")) {
                        tvWednesdayMorning.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (tue.getAm().equals("住院")) {
                        tvWednesdayMorning.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvWednesdayMorning.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (tue.getPm().equals("门诊")) {
                        tvWednesdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (tue.getPm().equals("住院")) {
                        tvWednesdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvWednesdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (tue.getNm().equals("门诊")) {
                        tvWednesdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_one);
                    } else if (tue.getNm().equals("住院")) {
                        tvWednesdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_two);
                    } else {
                        tvWednesdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_three);
                    }
                    tvWednesdayMorning.setText(tue.getAm());
                    tvWednesdayAfternoon.setText(tue.getPm());
                    tvWednesdayNight.setText(tue.getNm());
                    VisitsListBean.VisitsEntity.WeeksEntity wes = weeks.get(3);
                    if (wes.getAm().equals("门诊")) {
                        tvThursdayMorning.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (wes.getAm().equals("住院")) {
                        tvThursdayMorning.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvThursdayMorning.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (wes.getPm().equals("门诊")) {
                        tvThursdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (wes.getPm().equals("住院")) {
                        tvThursdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvThursdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (wes.getNm().equals("门诊")) {
                        tvThursdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_one);
                    } else if (wes.getNm().equals("住院")) {
                        tvThursdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_two);
                    } else {
                        tvThursdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_three);
                    }
                    tvThursdayMorning.setText(wes.getAm());
                    tvThursdayAfternoon.setText(wes.getPm());
                    tvThursdayNight.setText(wes.getNm());
                    VisitsListBean.VisitsEntity.WeeksEntity thur = weeks.get(4);
                    if (thur.getAm().equals("门诊")) {
                        tvFridayMorning.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (thur.getAm().equals("住院")) {
                        tvFridayMorning.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvFridayMorning.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (thur.getPm().equals("门诊")) {
                        tvFridayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (thur.getPm().equals("住院")) {
                        tvFridayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvFridayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (thur.getNm().equals("门诊")) {
                        tvFridayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_one);
                    } else if (thur.getNm().equals("住院")) {
                        tvFridayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_two);
                    } else {
                        tvFridayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_three);
                    }
                    tvFridayMorning.setText(thur.getAm());
                    tvFridayAfternoon.setText(thur.getPm());
                    tvFridayNight.setText(thur.getNm());
                    VisitsListBean.VisitsEntity.WeeksEntity fri = weeks.get(5);
                    if (fri.getAm().equals("门诊")) {
                        tvSaturdayMorning.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (fri.getAm().equals("住院")) {
                        tvSaturdayMorning.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvSaturdayMorning.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (fri.getPm().equals("门诊")) {
                        tvSaturdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (fri.getPm().equals("住院")) {
                        tvSaturdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvSaturdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (fri.getNm().equals("门诊")) {
                        tvSaturdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_one);
                    } else if (fri.getNm().equals("住院")) {
                        tvSaturdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_two);
                    } else {
                        tvSaturdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_three);
                    }
                    tvSaturdayMorning.setText(fri.getAm());
                    tvSaturdayAfternoon.setText(fri.getPm());
                    tvSaturdayNight.setText(fri.getNm());
                    VisitsListBean.VisitsEntity.WeeksEntity sun = weeks.get(6);
                    if (sun.getAm().equals("门诊")) {
                        tvWeekdayMorning.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (sun.getAm().equals("住院")) {
                        tvWeekdayMorning.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvWeekdayMorning.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (sun.getPm().equals("门诊")) {
                        tvWeekdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_one);
                    } else if (sun.getPm().equals("住院")) {
                        tvWeekdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_two);
                    } else {
                        tvWeekdayAfternoon.setBackgroundResource(R.drawable.my_table_bordle_three);
                    }
                    if (sun.getNm().equals("门诊")) {
                        tvWeekdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_one);
                    } else if (sun.getNm().equals("住院")) {
                        tvWeekdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_two);
                    } else {
                        tvWeekdayNight.setBackgroundResource(R.drawable.my_table_bordle_bottom_three);
                    }
                    tvWeekdayMorning.setText(sun.getAm());
                    tvWeekdayAfternoon.setText(sun.getPm());
                    tvWeekdayNight.setText(sun.getNm());
                    // The notice text comes from the same response and goes into the editable
                    // field that saveVisits reads back.
                    tvVisitDetail.setText(response.getVisits().getNotify());
                } else {
                    showToast(response.getMsg());
                }
            }
        }, true);
    }

    private void showPopup(View view) {
        // All 21 registered cells are TextViews. For any other view, selectedView would keep its
        // previous cell.
        if (view instanceof TextView) {
            selectedView = (TextView) view;
        }
        int dip2px = ResourceUtils.dp2px(1.0F);
        // The popup is one cell wide and three cells tall minus 1dp. With cellHeight 120 and
        // dp2px(1) of 3, it is 357 pixels tall. Before the first layout pass both sizes are 0. The
        // final true makes it focusable, so it takes touches until it is dismissed.
        popupWindow = new PopupWindow(popupContent, cellWidth, cellHeight * 3 - dip2px, true);
        DevLog.logDebug(cellWidth + "");
        DevLog.logDebug(ResourceUtils.dp2px((float) cellWidth) + "");
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // An outside-touchable popup needs a background drawable for outside taps to dismiss it on
        // older platform versions. An empty BitmapDrawable provides one without drawing anything
        // visible.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] intArray = new int[2];
        view.getLocationOnScreen(intArray);
        // A drop-down normally opens below its anchor. Shifting it up by cellHeight puts its top
        // on the tapped cell's top, 1 pixel to the left, so it covers that cell and the two cells
        // below it, which matches the three-cell height.
        popupWindow.showAsDropDown(view, -1, -cellHeight);
        popupWindow.update();

    }

    @Override
    public void onClick(View v) {
        // tv_right saves, and each slot id opens the category popup for that cell. Ids not listed
        // fall to the default and do nothing.
        switch (v.getId()) {
            case R.id.tv_right:
                saveVisits();
                break;
            case R.id.tv_friday_afternoon:
            case R.id.tv_friday_morning:
            case R.id.tv_friday_night:
            case R.id.tv_monday_afternoon:
            case R.id.tv_monday_morning:
            case R.id.tv_monday_night:
            case R.id.tv_saturday_afternoon:
            case R.id.tv_saturday_morning:
            case R.id.tv_saturday_night:
            case R.id.tv_thursday_afternoon:
            case R.id.tv_thursday_morning:
            case R.id.tv_thursday_night:
            case R.id.tv_tuesday_afternoon:
            case R.id.tv_tuesday_morning:
            case R.id.tv_tuesday_night:
            case R.id.tv_wednesday_afternoon:
            case R.id.tv_wednesday_morning:
            case R.id.tv_wednesday_night:
            case R.id.tv_weekday_afternoon:
            case R.id.tv_weekday_morning:
            case R.id.tv_weekday_night:
                showPopup(v);
                break;
            default:
                break;
        }
    }

    private void saveVisits() {
        // Rows are rebuilt from what the cells show now, so any choice made through the popup is
        // included without separate state.
        List<VisitsResponseBean.DayBean> weeksArray = new ArrayList<>();
        VisitsResponseBean.DayBean monday = new VisitsResponseBean.DayBean();
        // An empty cell is sent as an empty string. Otherwise the cell's shown text is sent
        // unchanged.
        monday.setAm(TextUtils.isEmpty(tvMondayMorning.getText().toString()) ? "" : tvMondayMorning.getText().toString());
        monday.setPm(TextUtils.isEmpty(tvMondayAfternoon.getText().toString()) ? "" : tvMondayAfternoon.getText().toString());
        monday.setNm(TextUtils.isEmpty(tvMondayNight.getText().toString()) ? "" : tvMondayNight.getText().toString());
        VisitsResponseBean.DayBean tuesday = new VisitsResponseBean.DayBean();
        tuesday.setAm(TextUtils.isEmpty(tvTuesdayMorning.getText().toString()) ? "" : tvTuesdayMorning.getText().toString());
        tuesday.setPm(TextUtils.isEmpty(tvTuesdayAfternoon.getText().toString()) ? "" : tvTuesdayAfternoon.getText().toString());
        tuesday.setNm(TextUtils.isEmpty(tvTuesdayNight.getText().toString()) ? "" : tvTuesdayNight.getText().toString());
        VisitsResponseBean.DayBean wednesday = new VisitsResponseBean.DayBean();
        wednesday.setAm(TextUtils.isEmpty(tvWednesdayMorning.getText().toString()) ? "" : tvWednesdayMorning.getText().toString());
        wednesday.setPm(TextUtils.isEmpty(tvWednesdayAfternoon.getText().toString()) ? "" : tvWednesdayAfternoon.getText().toString());
        wednesday.setNm(TextUtils.isEmpty(tvWednesdayNight.getText().toString()) ? "" : tvWednesdayNight.getText().toString());
        VisitsResponseBean.DayBean thursday = new VisitsResponseBean.DayBean();
        thursday.setAm(TextUtils.isEmpty(tvThursdayMorning.getText().toString()) ? "" : tvThursdayMorning.getText().toString());
        thursday.setPm(TextUtils.isEmpty(tvThursdayAfternoon.getText().toString()) ? "" : tvThursdayAfternoon.getText().toString());
        thursday.setNm(TextUtils.isEmpty(tvThursdayNight.getText().toString()) ? "" : tvThursdayNight.getText().toString());
        VisitsResponseBean.DayBean friday = new VisitsResponseBean.DayBean();
        friday.setAm(TextUtils.isEmpty(tvFridayMorning.getText().toString()) ? "" : tvFridayMorning.getText().toString());
        friday.setPm(TextUtils.isEmpty(tvFridayAfternoon.getText().toString()) ? "" : tvFridayAfternoon.getText().toString());
        friday.setNm(TextUtils.isEmpty(tvFridayNight.getText().toString()) ? "" : tvFridayNight.getText().toString());
        VisitsResponseBean.DayBean saturday = new VisitsResponseBean.DayBean();
        saturday.setAm(TextUtils.isEmpty(tvSaturdayMorning.getText().toString()) ? "" : tvSaturdayMorning.getText().toString());
        saturday.setPm(TextUtils.isEmpty(tvSaturdayAfternoon.getText().toString()) ? "" : tvSaturdayAfternoon.getText().toString());
        saturday.setNm(TextUtils.isEmpty(tvSaturdayNight.getText().toString()) ? "" : tvSaturdayNight.getText().toString());
        // The seventh entry is read from the tv_weekday row.
        VisitsResponseBean.DayBean saturday2 = new VisitsResponseBean.DayBean();
        saturday2.setAm(TextUtils.isEmpty(tvWeekdayMorning.getText().toString()) ? "" : tvWeekdayMorning.getText().toString());
        saturday2.setPm(TextUtils.isEmpty(tvWeekdayAfternoon.getText().toString()) ? "" : tvWeekdayAfternoon.getText().toString());
        saturday2.setNm(TextUtils.isEmpty(tvWeekdayNight.getText().toString()) ? "" : tvWeekdayNight.getText().toString());
        // The add order mirrors the index order loadVisits uses to fill rows, so the entry at
        // position i is the row that index i filled.
        weeksArray.add(monday);
        weeksArray.add(tuesday);
        weeksArray.add(wednesday);
        weeksArray.add(thursday);
        weeksArray.add(friday);
        weeksArray.add(saturday);
        weeksArray.add(saturday2);
        // Gson turns the list into one JSON array text of seven objects, each holding the three
        // slot strings, and that text is sent as a single form value under weeks.
        String visits = new Gson().toJson(weeksArray);
        DevLog.logDebug(visits);
        HashMap<String, String> params = new HashMap<>();
        params.put("weeks", visits);
        params.put(Interface.NOTIFY, TextUtils.isEmpty(tvVisitDetail.getText().toString()) ? "" : tvVisitDetail.getText().toString());
        OkHttpClientManager.postAsyn(this, "http://api.example/Interface/visits_update", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed save leaves the table as edited, so it can be saved again.
                showToast(getString(R.string.fail_network));
            }

            @Override
            public void onResponse(BaseBean response) {
                // Same success code as loadVisits. Failures in onError show the network toast, and no success
                // toast appears.
                if (response.getResult() == 10001) {
                    showToast(ResourceUtils.getString(R.string.save_success));
                } else {
                    showToast(response.getMsg());
                }
            }
        }, true);
    }
}
