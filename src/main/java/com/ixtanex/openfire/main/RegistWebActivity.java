/*
 * Runs a registration form. The user types a name, phone, password, SMS code, hospital and
 * department, picks a specialty and a job title from server-supplied lists, and then submits
 * everything as one POST. The three popup lists follow one pattern: an init method inflates the
 * list and its adapter once, a network callback refills the backing ArrayList and notifies the
 * adapter, and a show method opens a fresh PopupWindow below an anchor view. An item click copies
 * the chosen name into a form field. Requesting a code starts a background thread that counts down
 * through a Handler on the main thread, and isSendingCode blocks repeat requests until the
 * countdown ends.
 */
package com.ixtanex.openfire.main;

import okhttp3.Request;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.CommonAdapter;
import com.ixtanex.openfire.adapter.ViewHolder;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.RegistDepartementBean;
import com.ixtanex.openfire.bean.RegistJobBean;
import com.ixtanex.openfire.bean.SearchHistoryBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.Md5Util;
import com.ixtanex.openfire.util.PhoneUtils;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistWebActivity extends BaseActivity implements View.OnClickListener
{



    /**
     * The view binder fills each field annotated with Bind from the layout id given. The fields
     * stay package-private so the binder can assign them.
     */
    @Bind(R.id.et_regist_pwd)
    EditText etRegistPwd;
    @Bind(R.id.btn_back)
    TextView btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.et_regist_name)
    EditText etRegistName;
    @Bind(R.id.et_regist_phone)
    EditText etRegistPhone;
    @Bind(R.id.et_regist_code)
    EditText etRegistCode;
    @Bind(R.id.tv_regist_get)
    TextView tvRegistGet;
    @Bind(R.id.regist_history)
    EditText registHistory;
    @Bind(R.id.tv_specialty_name_content)
    TextView tvSpecialtyNameContent;
    @Bind(R.id.rl_specialty_name)
    RelativeLayout rlSpecialtyName;
    @Bind(R.id.et_specialty_name)
    EditText etSpecialtyName;
    @Bind(R.id.tv_regist_you_job)
    TextView tvRegistYouJob;
    @Bind(R.id.rl_regist_you_job)
    RelativeLayout rlRegistYouJob;
    @Bind(R.id.tv_regist_protocol)
    TextView tvRegistProtocol;
    @Bind(R.id.tv_regist_submit)
    TextView tvRegistSubmit;

    /**
     * The popup, its inflated content, list view, adapter and backing list form one set. The
     * adapter holds hospitalList itself, so a refresh must clear and refill that same list and
     * call notifyDataSetChanged rather than replace the list object.
     */
    PopupWindow hospitalPopup;
    LinearLayout hospitalPopupContent;
    ListView hospitalListView;
    CommonAdapter<SearchHistoryBean.ListEntity> hospitalAdapter;
    private ArrayList<SearchHistoryBean.ListEntity> hospitalList;

    /**
     * Same arrangement for the specialty list; the chosen name goes into tvSpecialtyNameContent.
     */
    PopupWindow departmentPopup;
    LinearLayout departmentPopupContent;
    ListView departmentListView;
    CommonAdapter<RegistDepartementBean.ListEntity> departmentAdapter;
    private ArrayList<RegistDepartementBean.ListEntity> departmentList;


    /**
     * Same arrangement for the job-title list; the chosen name goes into tvRegistYouJob.
     */
    PopupWindow jobPopup;
    LinearLayout jobPopupContent;
    ListView jobListView;
    CommonAdapter<RegistJobBean.ListEntity> jobAdapter;
    private ArrayList<RegistJobBean.ListEntity> jobList;

    /**
     * Only the countdown thread writes countdown. isSendingCode is true from a code request until
     * that request fails, is refused, or the countdown reaches zero, and onClick checks it to drop
     * repeated requests.
     */
    private int countdown;
    private boolean isSendingCode;
    private Thread countdownThread;

    /**
     * The handler is created with the activity on the main thread, so its messages run there and
     * may touch views. arg1 carries the seconds left, and 0 means the countdown finished, which
     * re-enables requests and restores the button text.
     */
    private Handler countdownHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try {
                if (msg.arg1 == 0) {
                    isSendingCode = false;
                    tvRegistGet.setText(getString(R.string.get_code));
                } else {
                    // For arg1 of 120, the label reads the number 120 followed by the fixed suffix
                    // text.
                    tvRegistGet.setText(msg.arg1 + "秒后重发");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Posts 120, 119 and so on down to 1 at one-second intervals, then posts 0, so the label
     * updates once per second for two minutes. An interrupt from onDestroy makes the thread return
     * early without posting 0.
     */
    private void startCountdown()
    {
        countdownThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                countdown = 120;
                while (countdown > 0) {
                    countdownHandler.obtainMessage(0, countdown, 0).sendToTarget();
                    countdown--;

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }

                }
                // Reached only when the loop runs down to zero, never after an interrupt.
                countdownHandler.obtainMessage(0, 0, 0).sendToTarget();
            }
        });
        countdownThread.start();
    }


    /**
     * Builds a new focusable PopupWindow on each call around the single content view created in
     * initHospitalPopup, so initHospitalPopup must run first. Being focusable and
     * outside-touchable lets a tap elsewhere close the popup.
     */
    private void showHospitalPopup(View v)
    {
        hospitalPopup =
                new PopupWindow(hospitalPopupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
        hospitalPopup.setFocusable(true);
        hospitalPopup.setOutsideTouchable(true);
        // A non-null background is what lets a PopupWindow dismiss on outside touches on older
        // platform versions.
        hospitalPopup.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);//获取视图在整个屏幕内的绝对坐标
        // Anchors the popup directly under v, aligned to its left edge, with no offset.
        hospitalPopup.showAsDropDown(v, 0, 0);
        hospitalPopup.update();
    }


    // 判断手机号码是否合理
    public static boolean isValidPhone(String phoneNum)
    {
        // Accepts exactly eleven digits that start with 1 and whose second digit is 3, 4, 5, 7, 8
        // or 9. For example, 13812345678 matches, 12812345678 fails on its second digit, and a
        // ten-digit number fails on length. A null argument would throw from matcher.
        Pattern pattern = Pattern.compile("^[1][345789][0-9]{9}$"); // 验证手机号
        Matcher m = pattern.matcher(phoneNum);
        return m.matches();
    }

    /**
     * Called once from initView. It creates the empty list and binds an adapter that shows each
     * entry's hospital name in the item layout's text view.
     */
    private void initHospitalPopup()
    {

        hospitalList = new ArrayList<>();
        hospitalPopupContent =
                (LinearLayout) LayoutInflater.from(RegistWebActivity.this).inflate(R.layout.regist_popup_layout, null);

        hospitalListView = (ListView) hospitalPopupContent.findViewById(R.id.rootcategory);

        hospitalListView.setAdapter(
                hospitalAdapter = new CommonAdapter<SearchHistoryBean.ListEntity>(this, hospitalList, R.layout.regist_popup_item)
                {
                    @Override public void convert(ViewHolder holder, SearchHistoryBean.ListEntity searchHistoryBean)
                    {
                        holder.setText2(R.id.tv_history_item, searchHistoryBean.getHospital_name());
                    }
                }

        );

        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes hospitalList directly, which matches the rows shown because the
                // adapter shares the same list. A non-empty name replaces the field text, and the
                // popup closes either way.
                String hospitalName = hospitalList.get(position).getHospital_name();
                if (!TextUtils.isEmpty(hospitalName)) {
                    registHistory.setText(hospitalName);
                }
                hospitalPopup.dismiss();
            }
        });

    }


    /**
     * Same construction as showHospitalPopup; loadDepartments anchors it under
     * tvSpecialtyNameContent.
     */
    private void showDepartmentPopup(View v)
    {
        departmentPopup =
                new PopupWindow(departmentPopupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
        departmentPopup.setFocusable(true);
        departmentPopup.setOutsideTouchable(true);
        departmentPopup.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);//获取视图在整个屏幕内的绝对坐标

        departmentPopup.showAsDropDown(v, 0, 0);
        departmentPopup.update();
    }

    /**
     * Mirrors initHospitalPopup for departments. A pick fills tvSpecialtyNameContent, whose text
     * submitRegister later requires and sends as DEPARTMENT_NAME.
     */
    private void initDepartmentPopup()
    {

        departmentList = new ArrayList<>();
        departmentPopupContent =
                (LinearLayout) LayoutInflater.from(RegistWebActivity.this).inflate(R.layout.regist_popup_layout, null);

        departmentListView = (ListView) departmentPopupContent.findViewById(R.id.rootcategory);

        departmentListView.setAdapter(departmentAdapter =
                new CommonAdapter<RegistDepartementBean.ListEntity>(this, departmentList, R.layout.regist_popup_item)
                {
                    @Override
                    public void convert(ViewHolder holder, RegistDepartementBean.ListEntity registDepartmentBean)
                    {
                        holder.setText2(R.id.tv_history_item, registDepartmentBean.getDepartment_name());
                    }
                }

        );

        departmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String department_name = departmentList.get(position).getDepartment_name();
                if (!TextUtils.isEmpty(department_name)) {
                    tvSpecialtyNameContent.setText(department_name);
                }
                departmentPopup.dismiss();
            }
        });
    }


    /**
     * Same construction as the other show methods; loadJobs anchors it under rlRegistYouJob.
     */
    private void showJobPopup(View v)
    {
        jobPopup =
                new PopupWindow(jobPopupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        jobPopup.setFocusable(true);
        jobPopup.setOutsideTouchable(true);
        jobPopup.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        v.getLocationOnScreen(location);//获取视图在整个屏幕内的绝对坐标

        //让jobPopup位于视图的正下方（与视图左侧对齐）
        jobPopup.showAsDropDown(v, 0, 0);
        jobPopup.update();
    }

    /**
     * Mirrors initHospitalPopup for job titles and shows each entry's positional name. A pick
     * fills tvRegistYouJob, which is sent as POSITIONAL_NAME on submit.
     */
    private void initJobPopup()
    {

        jobList = new ArrayList<>();
        jobPopupContent =
                (LinearLayout) LayoutInflater.from(RegistWebActivity.this).inflate(R.layout.regist_popup_layout, null);

        jobListView = (ListView) jobPopupContent.findViewById(R.id.rootcategory);

        jobListView.setAdapter(
                jobAdapter = new CommonAdapter<RegistJobBean.ListEntity>(this, jobList, R.layout.regist_popup_item)
                {
                    @Override public void convert(ViewHolder holder, RegistJobBean.ListEntity registJobBean)
                    {
                        holder.setText2(R.id.tv_history_item, registJobBean.getPositional_name());
                    }
                }

        );

        jobListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                String job_name = jobList.get(position).getPositional_name();
                if (!TextUtils.isEmpty(job_name)) {
                    tvRegistYouJob.setText(job_name);
                }
                jobPopup.dismiss();
            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a single toast, so an
     * empty name is reported even when everything else is also empty. The parameter map is built
     * and posted only when every check passes.
     */
    private void submitRegister()
    {
        if (TextUtils.isEmpty(etRegistName.getText().toString())) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(etRegistPhone.getText().toString())) {
            showToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(etRegistPwd.getText().toString())) {
            showToast("请选择您的密码");
            return;
        }
        // The format check here uses PhoneUtils, while onClick uses isValidPhone before requesting
        // a code.
        if (!PhoneUtils.isValid(etRegistPhone.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(etRegistCode.getText().toString())) {
            showToast("验证码为空");
            return;
        }
        if (TextUtils.isEmpty(registHistory.getText().toString())) {
            showToast("请输入医院名称");
            return;
        }
        if (TextUtils.isEmpty(tvSpecialtyNameContent.getText().toString())) {
            showToast("请选择您的专业");
            return;
        }

        if (TextUtils.isEmpty(etSpecialtyName.getText().toString())) {
            showToast("请输入您所在的科室");
            return;
        }

        if (TextUtils.isEmpty(tvRegistYouJob.getText().toString())) {
            showToast("请选择您的职称");
            return;
        }

        // Keys come partly from Interface constants and partly from literals. Each value is the
        // field text exactly as entered.
        HashMap<String, String> params = new HashMap<>();

        params.put(Interface.REAL_NAME, etRegistName.getText().toString());

        params.put("phone", etRegistPhone.getText().toString());

        params.put("auth_code", etRegistCode.getText().toString());

        params.put(Interface.HOSPITAL_NAME, registHistory.getText().toString());

        params.put(Interface.DEPARTMENT_NAME, tvSpecialtyNameContent.getText().toString());

        params.put(Interface.DEP_NAME, etSpecialtyName.getText().toString());

        params.put(Interface.POSITIONAL_NAME, tvRegistYouJob.getText().toString());

        String pwd = etRegistPwd.getText().toString();

        // The password goes into the map only as the MD5 digest returned by Md5Util.
        try {
            String encrypt_pwd = Md5Util.md5(pwd);
            params.put("password", encrypt_pwd);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // On a reply, result 10001 is the success case: it toasts and finishes the activity. Any
        // other result shows the server's message and keeps the form open for correction. A
        // network error only shows a toast.
        OkHttpClientManager.postAsyn(this, "https://api.example/Interface/register", params,
                new OkHttpClientManager.ResultCallback<BaseBean>()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        showToast(getString(R.string.fail_network));
                    }

                    @Override
                    public void onResponse(BaseBean response)
                    {

                        onSuccess(response);
                    }

                    private void onSuccess(BaseBean response)
                    {
                        if(response.getResult() == 10001){
                            showToast("注册成功");
                            finish();
                        }else{
                            showToast(response.getMsg());
                        }
                    }

                }, false);
    }

    /**
     * 科室命令数据
     */
    private void loadDepartments()
    {
        // Posts an empty parameter map. On result 10001 it opens the popup under
        // tvSpecialtyNameContent first and then replaces the list contents, and the adapter notify
        // redraws the popup that is already open. Any other result toasts the server message, and
        // network errors produce no feedback.
        HashMap<String, String> params = new HashMap<>();

        OkHttpClientManager.postAsyn(this, "http://api.example/Interface/get_departments", params,
                new OkHttpClientManager.ResultCallback<RegistDepartementBean>()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {

                    }

                    @Override
                    public void onResponse(RegistDepartementBean departementBean)
                    {
                        onSuccess(departementBean);
                    }

                    private void onSuccess(RegistDepartementBean departementBean)
                    {
                        int result = departementBean.getResult();
                        if (result == 10001) {

                            showDepartmentPopup(tvSpecialtyNameContent);
                            departmentList.clear();
                            departmentList.addAll(departementBean.getList());
                            departmentAdapter.notifyDataSetChanged();
                        } else {
                            String msg = departementBean.getMsg();
                            showToast(msg);
                        }
                    }

                }

                , false);
    }

    /**
     * 职称命令数据
     */
    private void loadJobs()
    {
        // Same flow as loadDepartments for job titles, anchored under rlRegistYouJob. Each tap on
        // that row fetches the list again rather than reusing the previous result.
        HashMap<String, String> params = new HashMap<>();

        OkHttpClientManager.postAsyn(this, "http://api.example/Interface/get_positionals", params,
                new OkHttpClientManager.ResultCallback<RegistJobBean>()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {

                    }

                    @Override
                    public void onResponse(RegistJobBean jobBean)
                    {
                        onSuccess(jobBean);
                    }

                    private void onSuccess(RegistJobBean jobBean)
                    {
                        int result = jobBean.getResult();
                        if (result == 10001) {

                            showJobPopup(rlRegistYouJob);
                            jobList.clear();
                            jobList.addAll(jobBean.getList());
                            jobAdapter.notifyDataSetChanged();
                        } else {
                            String msg = jobBean.getMsg();
                            showToast(msg);
                        }
                    }

                }

                , false);
    }

    /**
     * Triggered by the search key on registHistory. Blank input shows a toast and sends nothing;
     * otherwise the typed text is sent as key. On result 10001, an empty list shows a toast and
     * clears the field, while a non-empty list replaces hospitalList before the popup opens under
     * the field. Other results and network errors produce no feedback.
     */
    private void searchHospital()
    {
        HashMap<String, String> params = new HashMap<>();
        String inputSearchContent = registHistory.getText().toString();
        if (TextUtils.isEmpty(inputSearchContent)) {
            showToast(ResourceUtils.getString(R.string.no_search_data));
            return;
        }
        params.put("key", inputSearchContent);

        OkHttpClientManager.getInstance()
                .getPostDelegate()
                .postAsyn(this, "http://api.example/Interface/search_hospital", params,
                        new OkHttpClientManager.ResultCallback<SearchHistoryBean>()
                        {
                            @Override
                            public void onError(Request request, Exception e)
                            {
                            }

                            @Override
                            public void onResponse(SearchHistoryBean searchHistoryBean)
                            {
                                onSuccessResponse(searchHistoryBean);
                            }

                            public void onSuccessResponse(SearchHistoryBean headBean)
                            {
                                int result = headBean.getResult();
                                if (result == 10001) {
                                    List<SearchHistoryBean.ListEntity> list = headBean.getList();
                                    if (list.size() == 0) {
                                        showToast("搜索不到所在医院");
                                        registHistory.setText("");
                                    } else {
                                        hospitalList.clear();
                                        hospitalList.addAll(list);
                                        hospitalAdapter.notifyDataSetChanged();
                                        showHospitalPopup(registHistory);
                                    }
                                }
                            }

                            ;
                        }

                        , null,
                        true);
    }

    /**
     * Marks a send as in progress before the request, so a second tap is ignored while it is
     * pending. The flag is cleared on a network error or a result other than 10001; on success it
     * stays set until the countdown ends.
     */
    private void requestPhoneCode()
    {
        isSendingCode = true;
        HashMap<String, String> params = new HashMap<>();
        String phone = etRegistPhone.getText().toString();
        params.put("phone", phone);
        // Relies on onClick having already validated an eleven-digit number. For 13812345678,
        // substring(7, 11) gives the last four digits 5678, which are hashed with a fixed suffix
        // appended and sent as key alongside the phone.
        String risk = phone.substring(7, 11);
        String hash = null;
        try {
            hash = Md5Util.md5(risk + "@SALT_PLACEHOLDER");
            params.put("key", hash);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        params.put("key", hash);
        OkHttpClientManager.postAsyn(this, "http://api.example/Interface/get_phone_code", params,
                new OkHttpClientManager.ResultCallback<BaseBean>()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        isSendingCode = false;
                    }

                    @Override
                    public void onResponse(BaseBean baseBean)
                    {

                        onSuccessResponse(baseBean);
                    }

                    public void onSuccessResponse(BaseBean baseBean)
                    {

                        int result = baseBean.getResult();
                        // On success it shows a toast and starts the two-minute countdown, which
                        // keeps isSendingCode true until it finishes.
                        if (result == 10001) {
                            LogUtils.showToast(RegistWebActivity.this, RegistWebActivity.this.getString(R.string.get_code_success));
                            startCountdown();
                        } else {
                            isSendingCode = false;
                            RegistWebActivity.this.showToast(baseBean.getMsg());
                        }
                    }

                }

                , false);
    }

    /**
     * Returns the layout resource that holds every id bound above.
     */
    @Override
    public int getLayoutId()
    {
        return R.layout.regist_layout;
    }

    /**
     * Sets the title, wires the listeners and builds the three popups. The popup init methods must
     * run before any load or search callback arrives, because those callbacks refill the lists and
     * adapters that the init methods create.
     */
    @Override
    public void initView()
    {
        setTitle(RegistWebActivity.this, R.string.regist_titles);
        tvRegistGet.setOnClickListener(this);

        //给医院输入框设置搜索键
        registHistory.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        registHistory
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                    {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            searchHospital();
                        }
                        // Returning false leaves the editor's default handling of the action in
                        // place, so the key is not consumed here.
                        return false;
                    }
                });
        initHospitalPopup();
        initJobPopup();
        rlSpecialtyName.setOnClickListener(this);
        rlRegistYouJob.setOnClickListener(this);
        tvRegistSubmit.setOnClickListener(this);
        initDepartmentPopup();
    }

    /**
     * Interrupting the thread ends its sleep loop early, and clearing the handler drops any queued
     * countdown messages. Together they stop label updates from running after the activity is
     * destroyed.
     */
    @Override protected void onDestroy()
    {
        super.onDestroy();
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        countdownHandler.removeCallbacksAndMessages(null);

    }


    /**
     * Dispatches by view id for the four views that initView registers with this listener.
     */
    @Override public void onClick(View v)
    {
        switch (v.getId()) {
            // Empty and malformed numbers each get their own toast. A valid number requests a code
            // only when no request or countdown is active; otherwise the tap does nothing.
            case R.id.tv_regist_get:

                String phoneNo = etRegistPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNo)) {
                    showToast(ResourceUtils.getString(R.string.no_phone_num));
                    return;
                } else {
                    boolean isValidPhone = isValidPhone(phoneNo);
                    if (isValidPhone) {
                        if (!isSendingCode) {
                            requestPhoneCode();
                        }
                    } else {
                        showToast(ResourceUtils.getString(R.string.no_phone_geshi));
                    }
                }
                break;

            case R.id.tv_regist_submit:

                submitRegister();

                break;
            // The specialty row and the job row fetch their lists fresh on every tap, and the
            // popup appears only after a successful reply.
            case R.id.rl_specialty_name:
                loadDepartments();

                break;

            case R.id.rl_regist_you_job:
                loadJobs();
                break;


        }
    }


}
