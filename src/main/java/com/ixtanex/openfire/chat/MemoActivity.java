/*
 * Shows the member's memos about one chat contact, with that contact's avatar and name in the
 * header. The contact comes from the "intent_data" extra; getIntentData must run before the list
 * is loaded and the header filled, because both read the fields it sets. loadMemoData posts to
 * memo_lists and rebuilds memoBeans from the returned "lists" array. showDealDialog chains a
 * bottom dialog to a confirmation dialog and then to deleteMemo, which reloads the list after a
 * successful delete. Pull-to-refresh and load-more are both disabled, so the list changes only on
 * those reloads.
 */
package com.ixtanex.openfire.chat;

import okhttp3.Request;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.MemoAdapter;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.MemoBean;
import com.ixtanex.openfire.bean.UserChatBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemoActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {
    private UserChatBean userChatBean;
    /**
     * Holds the confirmation dialog so its positive-button handler can dismiss it.
     */
    Dialog dialogSure;
    private PullToRefreshListView pullToRefreshListView;
    private ListView mLv;
    private MemoAdapter memoAdapter;
    private ArrayList<MemoBean> memoBeans;
    private ImageView mIvHead;
    private TextView mTvName;
    /**
     * String form of the contact's id, sent as the user_id parameter of memo_lists.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_memo;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.beiwang);
        memoBeans = new ArrayList<>();
        // Must precede loadMemoData and setViewData, which read userId and userChatBean.
        getIntentData();
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pulllist_memo);
        mLv = pullToRefreshListView.getRefreshableView();
        mIvHead = ((ImageView) findViewById(R.id.iv_memo_head));
        mTvName = ((TextView) findViewById(R.id.tv_memo_name));
        memoAdapter = new MemoAdapter(memoBeans, this);
        mLv.setAdapter(memoAdapter);
        // Both pull gestures are turned off, so the list is reloaded only at start and after a
        // delete.
        pullToRefreshListView.setPullRefreshEnabled(false);
        pullToRefreshListView.setPullLoadEnabled(false);
         mLv.setOnItemLongClickListener(this);
        loadMemoData();
        setViewData();

    }

    private void deleteMemo(MemoBean bean) {
        HashMap<String, String> params = new HashMap<>();
        // Both ids are sent as strings built by concatenation.
        params.put("member_id", UserInfo.memberId + "");
        params.put("memo_id", bean.memoId + "");
        OkHttpClientManager.postAsyn(this, "http://server.example/Interface/memo_del", params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // -10000 is the code shown for both transport failures and empty bodies, here and
                // in loadMemoData.
                ErrorToast.showError(MemoActivity.this, -10000 + "");
            }

            @Override
            public void onResponse(String result) {
                if (StringUtils.isEmpty(result)) {
                    ErrorToast.showError(MemoActivity.this, -10000 + "");
                    return;
                }
                JSONObject jsonObject = JsonUtil.parseJson(result);
                int resultCode = JsonUtil.getInt(jsonObject, "result");
                // The delete treats any positive result as success, while the list call accepts
                // only the string "10001".
                if (resultCode > 0) {
                    LogUtils.showToast(MemoActivity.this, R.string.delete_success);
                    loadMemoData();
                } else {
                    ErrorToast.showError(MemoActivity.this, resultCode + "");
                }
            }
        }, false);
    }

    private void getIntentData() {
        // Without an intent or extras, userChatBean and userId stay null.
        if (getIntent() == null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        userChatBean = (UserChatBean) extras.get("intent_data");
        // If the extras lack "intent_data", userChatBean is null and reading its id throws a
        // NullPointerException.
        userId = String.valueOf(userChatBean.id);
    }

    private void loadMemoData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("member_id", UserInfo.memberId + "");
        param.put("user_id", userId);
        OkHttpClientManager.postAsyn(this, "http://server.example/Interface/memo_lists", param, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                ErrorToast.showError(MemoActivity.this, -10000 + "");
            }

            @Override
            public void onResponse(String result) {
                LogUtils.logDebug("hh", "result = " + result);
                if (StringUtils.isEmpty(result)) {
                    ErrorToast.showError(MemoActivity.this, -10000 + "");
                    return;
                }

                JSONObject jsonObject = JsonUtil.parseJson(result);
                // The result code is read as a string, so the error toast receives it unchanged.
                String resultCode = JsonUtil.getString(jsonObject, "result");
                JSONArray jsonArrayMeo = JsonUtil.getJSONArray(jsonObject, "lists");
                if (!"10001".equals(resultCode)) {
                    ErrorToast.showError(MemoActivity.this, resultCode);
                    return;
                }
                // A missing or empty "lists" array clears the list and shows a no-data toast, so
                // deleting the last memo empties the screen.
                if (jsonArrayMeo == null || jsonArrayMeo.length() <= 0) {
                    LogUtils.showToast(MemoActivity.this, getString(R.string.has_no_data));
                    memoBeans.clear();
                    memoAdapter.updateList(memoBeans);
                    return;
                }
                int length = jsonArrayMeo.length();
                // Cleared before refilling so a reload replaces the memos instead of appending; an
                // element that throws JSONException is logged and skipped, for example three
                // entries with one bad one give two rows.
                memoBeans.clear();
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject memo = (JSONObject) jsonArrayMeo.get(i);
                        memoBeans.add(JsonBeanParser.parseMemo(memo));
                    } catch (JSONException e) {
                        LogUtils.logDebug("hh", "jsonArrayMeo ---- exception = " + e.getMessage());
                    }
                }
                for (int i = 0; i < memoBeans.size(); i++) {
                    LogUtils.logDebug("hh", "memo [" + memoBeans.get(i).toString() + "]");
                }
                // The same list instance that the adapter was built with is handed back to it.
                memoAdapter.updateList(memoBeans);
            }
        }, false);
    }

    private void setViewData() {
        ImageLoader.getInstance().loadAvatar(this, userChatBean.head, mIvHead);
        // The nickname is preferred; the real name is used when the nickname is empty.
        mTvName.setText(StringUtils.isEmpty(userChatBean.nickName) ? userChatBean.realName : userChatBean.nickName);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns false without acting, so the long press isn't consumed.
        return false;
    }

    public void back(View v) {
        finish();
    }
    public void showDealDialog(final Context context,final MemoBean bean) {
        View dealView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_deal, null);
        // Uses the R.style.dialog theme; the gravity is set after show and pins the dialog to the
        // bottom of the window.
        final Dialog dialogDeal = new Dialog(context, R.style.dialog);
        dialogDeal.setContentView(dealView);
        dialogDeal.show();
        dialogDeal.getWindow().setGravity(Gravity.BOTTOM);
        Button btn1 = (Button) dealView.findViewById(R.id.btn_dialog_chat_deal1);
        Button btn2 = (Button) dealView.findViewById(R.id.btn_dialog_chat_deal2);
        Button btnCancel = (Button) dealView.findViewById(R.id.btn_dialog_chat_cancel);
        // Only the second button is used, relabelled as delete, and the first is hidden.
        btn2.setText(R.string.delete);
        btn1.setVisibility(View.GONE);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom dialog closes before the confirmation dialog opens.
                dialogDeal.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(context.getString(R.string.delete_sure));

                builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dialogSure is assigned by builder.show below, which always runs before
                        // any button of that dialog can be pressed.
                        dialogSure.dismiss();
                        // deleteMemo reloads the list itself when the server reports success.
                        deleteMemo(bean);

                    }
                });
                // A null listener makes cancel simply close the confirmation dialog.
                builder.setNegativeButton(R.string.cancel, null);
                dialogSure = builder.show();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDeal.dismiss();
            }
        });
    }
}
