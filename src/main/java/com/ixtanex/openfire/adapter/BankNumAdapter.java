/*
 * List adapter for the user's saved bank cards, where each row shows a select radio, the holder
 * name, the bank, the card number and the current user's head portrait. The change button opens
 * BankInfoActivity with the card, and the delete button opens a confirm dialog. Confirming posts a
 * delete request, and on the success code the bean is removed from arrayList and the list
 * refreshes. The row position goes into deletePosition, but the removal itself goes by bean.
 */
package com.ixtanex.openfire.adapter;

import okhttp3.Request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.BankNumBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.ImageThumbnail;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.server.BankInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BankNumAdapter extends ListAdapter2<BankNumBean> {

    public BankNumAdapter(ArrayList<BankNumBean> arrayList, Context context) {
        super(arrayList, context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BankNumBean item = arrayList.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_list_number, null);
        }
        bindView(position, convertView, item);
        convertView.setTag(item);
        return convertView;
    }

    private void bindView(final int position, final View view, final BankNumBean bean) {
        RadioButton rbSelect = (RadioButton) view.findViewById(R.id.rb_item_number_select);
        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_item_number_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_item_number_name);
        TextView tvBank = (TextView) view.findViewById(R.id.tv_item_number_bank);
        TextView tvBankNum = (TextView) view.findViewById(R.id.tv_item_number_banknum);
        LinearLayout layoutChange = (LinearLayout) view.findViewById(R.id.layout_item_number_change);
        LinearLayout layoutDelete = (LinearLayout) view.findViewById(R.id.layout_item_number_delete);

        // The radio is checked only when isSelect equals 1.
        rbSelect.setChecked(bean.isSelect == 1);
        tvName.setText(bean.name);
        tvBank.setText(bean.bankName);
        tvBankNum.setText(bean.bankNum);
        // Every row shows the same picture, the logged-in user's portrait, not one per card.
        String headPortrait = UserInfo.user.getHead_portrait();
        if (!ImageThumbnail.isPathUsable(headPortrait)) {
            headPortrait = "file:///" + headPortrait;
        }
        ImageLoader.getInstance().loadUrl(context, headPortrait, ivHead);
        layoutChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BankInfoActivity.class);
                intent.putExtra("intent_sign", "sign_change");
                // The bean travels as "intent_data" together with "sign_change"; putExtra accepts
                // it only because BankNumBean is Serializable or Parcelable.
                intent.putExtra("intent_data", bean);
                context.startActivity(intent);
            }
        });
        layoutDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteDialog(position, bean);
            }
        });
    }

    /**
     * A new dialog is built for each delete click and kept here so that the button listeners can
     * dismiss it.
     */
    private Dialog deleteDialog;
    /**
     * Set to the row's position each time a delete request starts.
     */
    int deletePosition;

    private void showDeleteDialog(final int position, final BankNumBean bean) {
        View inflate = layoutInflater.inflate(R.layout.dialog_sure_delete, null);
        deleteDialog = new Dialog(context, R.style.dialog);
        deleteDialog.setContentView(inflate);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.show();
        // Only the last four digits are shown: for a 16-digit number, substring(12) gives digits
        // 13 to 16, and a number of four or fewer digits is shown whole.
        int size = bean.bankNum.length();
        TextView tvShow = (TextView) inflate.findViewById(R.id.tv_dialog_sure_show);
        StringBuffer sBuffer = new StringBuffer("");
        sBuffer.append(context.getString(R.string.delete_bank_num)).append(bean.bankName)
                .append(String.format(context.getString(R.string.end_num), bean.bankNum.substring(size > 4 ? bean.bankNum.length() - 4 : 0)));
        tvShow.setText(sBuffer.toString());
        Button btnYes = (Button) inflate.findViewById(R.id.btn_dialog_sure_yes);
        Button btnNo = (Button) inflate.findViewById(R.id.btn_dialog_sure_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, and the delete request then runs asynchronously.
                deleteDialog.dismiss();
                deleteBankNum(position, bean);
            }
        });
    }

    private void deleteBankNum(int position, final BankNumBean bean) {
        deletePosition = position;
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("member_id", String.valueOf(UserInfo.memberId));
        paramsMap.put("dbank_id", String.valueOf(bean.bankId));
        OkHttpClientManager.postAsyn(context, "http://app-server.example/interface/del_bank", paramsMap, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                if (StringUtils.isEmpty(response)) {
                    LogUtils.showToast(context, context.getString(R.string.fail_network));
                    return;
                }
                String resultCode = JsonUtil.getString(JsonUtil.parseJson(response), "result");
                // Any code other than 10001 is shown through ErrorToast and leaves the list
                // unchanged.
                if (!resultCode.equals("10001")) {
                    ErrorToast.showError(context, resultCode);
                    return;
                } else {
                    // Removing by object rather than by index still finds the right card if the
                    // list changed while the request was pending.
                    arrayList.remove(bean);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }

        }, false);
    }

}
