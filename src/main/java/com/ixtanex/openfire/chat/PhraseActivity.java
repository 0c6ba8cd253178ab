/*
 * Shows the signed-in member's saved phrases in a list and hands one back to the caller. onCreate
 * starts an asynchronous fetch, then builds the views around the shared phraseBeans list. When the
 * response arrives, dealGetPhrase parses a new list and passes it to the adapter. Tapping a row
 * returns its text with RESULT_OK. A long press opens a dialog that either opens
 * PhraseDealActivity to edit the phrase or posts a delete. A successful delete, or any RESULT_OK
 * coming back from PhraseDealActivity, calls getPhrase again, so the list is reloaded from the
 * server rather than edited in place.
 */
package com.ixtanex.openfire.chat;

import okhttp3.Request;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.PhraseAdapter;
import com.ixtanex.openfire.bean.PhraseBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhraseActivity extends BaseChatActivity implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener{

    private Button mBtnBack;
    private TextView mTvTitle;
    private Button mBtnAdd;
    private ListView mLv;
    private Dialog dialogPhrase;
    private PhraseAdapter phraseAdapter;

    /**
     * Used for both the add and the change launches of PhraseDealActivity; onActivityResult
     * ignores the request code and reacts only to the result code.
     */
    public static final int REQUESTCODE_PHRASE = 10001;

    /**
     * Backing list for the adapter and for position lookups in the click handlers. dealGetPhrase
     * replaces the reference instead of clearing it, and then passes the new list to the adapter
     * through updateList.
     */
    private ArrayList<PhraseBean> phraseBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);

        // Must exist before initView hands it to PhraseAdapter; until the fetch returns, the list
        // is shown empty.
        phraseBeans = new ArrayList<PhraseBean>();
        // The request is asynchronous; dealGetPhrase uses phraseAdapter, which initView creates
        // right after this call returns.
        getPhrase();
        initView();
        addEvent();
        loadData();
    }

    private void getPhrase(){
        HashMap<String, String> map =new HashMap<String, String>();
        // The form body takes only strings, so the numeric member id is converted here.
        map.put("member_id",String.valueOf(UserInfo.memberId));
        // A failed request or an empty body leaves the list unchanged and shows the network-failure
        // toast.
        OkHttpClientManager.postAsyn(this, "http://api.example/Interface/useful_expressions_list", map, new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.showToast(PhraseActivity.this, getString(R.string.fail_network));
            }

            @Override
            public void onResponse(String response) {
                if (StringUtils.isEmpty(response)){
                    LogUtils.showToast(PhraseActivity.this, getString(R.string.fail_network));
                    return;
                }
                dealGetPhrase(response);
            }
        }, false);
    }

    private void dealGetPhrase(String response){
        JSONObject json = JsonUtil.parseJson(response);
        String result = JsonUtil.getString(json, "result");
        // "10001" is the success code. toStringOrDefault(result, "") makes a missing "result" field take the error
        // path instead of throwing.
        if (!StringUtils.toStringOrDefault(result, "").equals("10001")){
                  ErrorToast.showError(PhraseActivity.this, result);
            return;
        }
        // The phrases arrive as the "usefuls" array, and each element is parsed into one
        // PhraseBean.
        JSONArray array = JsonUtil.getJSONArray(json,"usefuls");
        ArrayList<PhraseBean> tempBeans = new ArrayList<PhraseBean>();
        for(int i = 0;i<array.length();i++){
            // An element that fails to parse is logged and skipped, so the list can be shorter
            // than the array: for 3 elements where the second is malformed, 2 beans are kept.
            try {
                tempBeans.add(JsonBeanParser.parsePhrase(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list is built in a temporary list and swapped in only after every element has been
        // tried, so the adapter is never handed a half-filled list.
        phraseBeans = tempBeans;
        phraseAdapter.updateList(phraseBeans);
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_phrase_title);
        mBtnBack = (Button)findViewById(R.id.btn_phrase_back);
        mBtnAdd = (Button)findViewById(R.id.btn_phrase_add);
        mLv = (ListView)findViewById(R.id.lv_phrase);
        phraseAdapter = new PhraseAdapter(phraseBeans,this);
        mLv.setAdapter(phraseAdapter);
    }

    private void loadData() {
        mTvTitle.setText(getString(R.string.phrase));
    }

    private void addEvent() {
        mBtnBack.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mLv.setOnItemClickListener(this);
        mLv.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId){
            case R.id.btn_phrase_back:
                finish();
                break;
            case R.id.btn_phrase_add:
                Intent intent = new Intent(this,PhraseDealActivity.class);
                intent.putExtra("intent_sign","sign_add");
                startActivityForResult(intent,REQUESTCODE_PHRASE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes phraseBeans, which is the same list the adapter was last given, so the
        // returned text is the text of the tapped row.
        intent.putExtra("intent_data",phraseBeans.get(position).usefulExpressions);
        setResult(RESULT_OK,intent);
        PhraseActivity.this.finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final PhraseBean pb = phraseBeans.get(position);
        showPhraseDialog(pb);
        // Returning true consumes the long press, so onItemClick does not also fire and close the
        // activity with this phrase.
        return true;
    }

    private void showPhraseDialog(final PhraseBean bean) {
        // A view is inflated on every call, but only the first one becomes the dialog's content;
        // later ones are discarded, and the single dialog is reused.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phrase,null);
        if (dialogPhrase ==null){
            dialogPhrase = new Dialog(PhraseActivity.this,R.style.dialog);
            dialogPhrase.setContentView(view);
            dialogPhrase.setCanceledOnTouchOutside(true);
        }

        dialogPhrase.show();
        // Buttons are looked up in the dialog's own content so the listeners act on the current phrase
        Button mBtnChange = (Button)dialogPhrase.findViewById(R.id.btn_dialog_phrase_change);
        Button mBtnDelete = (Button)dialogPhrase.findViewById(R.id.btn_dialog_phrase_delete);
        mBtnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the editor opens, so it is not left showing when
                // the user returns.
                dialogPhrase.dismiss();
                Intent intent = new Intent(PhraseActivity.this,PhraseDealActivity.class);
                intent.putExtra("intent_data",bean);
                intent.putExtra("intent_sign","sign_change");
                startActivityForResult(intent,REQUESTCODE_PHRASE);
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPhrase.dismiss();
                doDeleteTask(bean);

            }
        });
    }

    private void doDeleteTask(PhraseBean bean) {
        HashMap<String, String> map =new HashMap<String, String>();
        map.put("member_id",String.valueOf(UserInfo.memberId));
        // useful_id tells the server which phrase to delete.
        map.put("useful_id",bean.usefulId);
        OkHttpClientManager.postAsyn(this, "http://api.example/Interface/del_useful_expressions", map, new OkHttpClientManager.ResultCallback<String>(){
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.showToast(PhraseActivity.this, getString(R.string.fail_network));
            }

            @Override
            public void onResponse(String response) {
                if (StringUtils.isEmpty(response)){
                    LogUtils.showToast(PhraseActivity.this, getString(R.string.fail_network));
                    return;
                }
                dealDeletePhrase(response);
            }
        }, false);
    }

    private void dealDeletePhrase(String response){
        JSONObject json = JsonUtil.parseJson(response);
        String result = JsonUtil.getString(json, "result");
        // Same success check as dealGetPhrase; any other code is passed to ErrorToast as is.
        if (!StringUtils.toStringOrDefault(result, "").equals("10001")){
            ErrorToast.showError(PhraseActivity.this, result);
            return;
        }

        // The list is re-fetched rather than having the bean removed locally; the success toast
        // shows while that fetch is still in flight.
        getPhrase();
        LogUtils.showToast(PhraseActivity.this, getString(R.string.delete_success));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; backing out of PhraseDealActivity returns the default
        // cancelled result and leaves the list as it is.
        switch (resultCode){
            case RESULT_OK:
                getPhrase();
                break;
        }
    }
}
