/*
 * Shows the member's balance and bank cards and lets the user set one card as the default.
 * onResume calls refreshMoney, which fills in the balance and then calls loadBankList.
 * parseBankList refills bankNumList, ticks the first card and takes its id as selectedBankId.
 * onItemClick moves the tick, and the setting button posts selectedBankId as the default card.
 * Adding a card opens BankInfoActivity with sign "sign_add", and any return from that activity
 * reloads the list.
 */
package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.BankNumAdapter;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BankNumBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.DialogUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.TextUtil;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.pulltorefreshLv.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HMoneyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Button settingButton;
    private TextView moneyText;
    private TextView addNumberText;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private BankNumAdapter adapter;
    private ArrayList<BankNumBean> bankNumList;
    private Dialog loadingDialog;
    /**
     * The id that setDefaultBank posts. It stays null until a loaded list has a valid first card
     * or a row is tapped; until then the setting button sends nothing.
     */
    private String selectedBankId;
    private int previousPosition = 0;
    /**
     * Index of the ticked card in bankNumList; the adapter is built on bankNumList, so list and
     * row positions match.
     */
    private int selectedPosition = 0;

    private void bindListeners() {
        addNumberText.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Any result other than "10001" leaves the current list and selection unchanged.
     */
    private void parseBankList(String response) {
        JSONObject object = JsonUtil.parseJson(response);
        String result = JsonUtil.getString(object, "result");
        if (!result.equals("10001")) {
            ErrorToast.showError(this, result);
            return;
        }

        try {
            // bankNumList is cleared only after the banks array is found, so a missing array keeps
            // the old list.
            JSONArray banksArray = object.getJSONArray("banks");
            bankNumList.clear();
            for (int i = 0; i < banksArray.length(); i++) {
                BankNumBean bean = JsonBeanParser.parseBankNum(banksArray.getJSONObject(i));
                // Null beans are skipped, but the tick depends on the array index: if entry 0
                // parses to null, no card is ticked and selectedBankId keeps its old value. With
                // three valid cards, the first is ticked and its bankId is taken.
                if (bean != null) {
                    bean.isSelect = (i == 0 ? 1 : 0);
                    selectedBankId = (i == 0 ? String.valueOf(bean.bankId) : selectedBankId);
                    bankNumList.add(bean);
                }
            }

            adapter.updateList(bankNumList);
        } catch (JSONException e) {
            Log.w("HMoneyActivity", e.getMessage().toString());
        }
    }

    private void refreshMoney() {
        // When hmoney is empty, it is read from the "jy_doctor" preferences key "health_amount",
        // defaulting to "0", and stored back in UserInfo.
        if (StringUtils.isEmpty(UserInfo.hmoney)) {
            SharedPreferences sp = getSharedPreferences("jy_doctor", MODE_PRIVATE);
            //存储健康币
            UserInfo.hmoney = sp.getString("health_amount", "0");
        }
        // A second empty check covers a stored value that is itself empty. For example, "25" is
        // shown as 25 followed by the yuan string, in red.
        String money = StringUtils.isEmpty(UserInfo.hmoney) ? "0" : UserInfo.hmoney;
        moneyText.setText(TextUtil.toRedText(money + getString(R.string.yuan)));//元
        loadBankList();
    }

    private void handleSetDefault(String response) {
        JSONObject object = JsonUtil.parseJson(response);
        String result = JsonUtil.getString(object, "result");
        // Only a matching result gives feedback; any other result passes silently.
        if (result.equals("10001")) {
            LogUtils.showToast(this, getString(R.string.set_bank_num_success));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmoney;
    }

    @Override
    public void initView() {
        bankNumList = new ArrayList<BankNumBean>();
        settingButton = (Button) findViewById(R.id.btn_hmoney_setting);
        moneyText = (TextView) findViewById(R.id.tv_money);
        addNumberText = (TextView) findViewById(R.id.tv_add_number);
        pullListView = (PullToRefreshListView) findViewById(R.id.pulllistview_number);
        listView = pullListView.getRefreshableView();
        adapter = new BankNumAdapter(bankNumList, this);
        // Both pull modes are off, so the list changes only through loadBankList.
        pullListView.setPullLoadEnabled(false);
        pullListView.setPullRefreshEnabled(false);
        //去掉listview选中的背景色
        listView.setAdapter(adapter);
        listView.setSelector(new ColorDrawable(0x00000000));
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMoney();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on every return, whatever the requestCode or resultCode, so a card that was just
        // added or changed appears.
        loadBankList();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadBankList() {
        // The dialog is built once and then reused; both callbacks and onStop dismiss it.
        if (loadingDialog == null)
            loadingDialog = DialogUtils.showLoadingDialog(this, false, getString(R.string.please_wait));
        else
            loadingDialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("member_id", String.valueOf(UserInfo.memberId));

        OkHttpClientManager.postAsyn(this, "http://server.example/Interface/bank_list", params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A network error only closes the dialog; no toast is shown.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                if (StringUtils.isEmpty(response)) {
                    LogUtils.showToast(HMoneyActivity.this, getString(R.string.fail_network));
                    return;
                }
                parseBankList(response);
            }
        }, false);
    }

    private void setDefaultBank() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("member_id", String.valueOf(UserInfo.memberId));
        params.put("dbank_id", selectedBankId);
        OkHttpClientManager.postAsyn(this, "http://server.example/Interface/default_bank", params, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.showToast(HMoneyActivity.this, getString(R.string.fail_network));
            }

            @Override
            public void onResponse(String response) {
                if (StringUtils.isEmpty(response)) {
                    LogUtils.showToast(HMoneyActivity.this, getString(R.string.fail_network));
                    return;
                }
                handleSetDefault(response);
            }
        }, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_number:
                Intent intent = new Intent(this, BankInfoActivity.class);
                intent.putExtra("intent_sign", "sign_add");
                startActivityForResult(intent, 10001);
                break;
            case R.id.btn_hmoney_setting:
                // An empty id means no card is chosen yet, so no request is sent.
                if (StringUtils.isEmpty(selectedBankId)){
                    LogUtils.showToast(this, getString(R.string.please_select_bank_num));
                }else {
                    setDefaultBank();
                }

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The id comes from the adapter item, and the tick is set on bankNumList at the same
        // index.
        selectedBankId = String.valueOf((adapter.getItem(i)).bankId);
        previousPosition = selectedPosition;
        selectedPosition = i;
        // 点哪个将数组中哪个元素设置为1，其余为0，显示勾（删除后上一个的位置已变）
        for (BankNumBean bean : bankNumList) {
            bean.isSelect = 0;
        }
        bankNumList.get(selectedPosition).isSelect = 1;

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle(this, R.string.info_hmoney);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the dialog if the activity stops while a request is still running.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
