/*
 * List adapter for applications, where each row shows the applicant's photo and name, the time, a
 * state label and a fee text. getView reuses convertView and binds it from the ApplyBean at that
 * position. The fee text is built from the charge type plus any extra fee, and the state label
 * from the verify and finished flags.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.ApplyBean;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.TextUtil;

import java.util.ArrayList;

public class ApplyAdapter extends ListAdapter2<ApplyBean> {

    public ApplyAdapter(ArrayList<ApplyBean> arrayList, Context context) {
        super(arrayList, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyBean item = arrayList.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_list_apply, null);
        }
        bindView(convertView, item);
        // The bean is stored as the row's tag, so code holding the row view can get its data back.
        convertView.setTag(item);
        return convertView;
    }

    private void bindView(View view, ApplyBean bean) {
        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_item_apply_head);
        TextView tvName = (TextView) view.findViewById(R.id.tv_item_apply_name);
        TextView tvPlace = (TextView) view.findViewById(R.id.tv_item_apply_from);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_item_apply_money);
        TextView tvState = (TextView) view.findViewById(R.id.tv_item_apply_state);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_item_apply_time);
        ImageLoader.getInstance().loadUrl(context, bean.headPortrait, ivHead);
        // The nickname is preferred; the real name is shown only when the nickname is empty.
        tvName.setText(StringUtils.isEmpty(bean.nickName) ? bean.realName : bean.nickName);
        int isVerify = bean.isVerify;
        int isOver = bean.isOver;
        String stateText = getStateText(isVerify, isOver);
        tvState.setText(stateText);
        tvTime.setText(bean.addTime);
        tvMoney.setText(getFeeText(bean));
    }

    /**
     * For charge type 1 this gives singleFee plus the per-minute text, for type 2 singleFee plus
     * the per-second text, and for type 3 TextUtil's amount-with-days text; any other type leaves
     * the base text empty. A nonzero otherFee then adds the "add" text, the fee and the yuan unit,
     * so a type 1 fee with otherFee "5" reads as the base text followed by the add text, 5 and
     * yuan.
     */
    protected String getFeeText(ApplyBean bean) {
        int chargeType = bean.chargeType;
        String singleFee = bean.singleFee;
        String defaultDay = bean.defaultDay;
        LogUtils.logDebug("singleFee>>>" + bean.singleFee);
        String otherFee = bean.otherFee;
        StringBuffer sb = new StringBuffer();
        switch (chargeType) {
        case 1:
            sb.append(singleFee).append(context.getString(R.string.pay_min));
            break;
        case 2:
            sb.append(singleFee).append(context.getString(R.string.pay_second));
            break;
        case 3:
            String formatAmountDays = TextUtil.formatAmountWithDays(context, singleFee, defaultDay);
            sb.append(formatAmountDays);
            break;
        default:
            break;
        }
        if (StringUtils.isEmpty(otherFee)) {
            return sb.toString();
        }else{
            // otherFee must parse as a number; "0" and "0.00" both compare equal to 0 and add
            // nothing.
            Double otherFeeValue = Double.parseDouble(otherFee);
            if (otherFeeValue == 0){
                return sb.toString();
            }else{
                sb.append(context.getString(R.string.add)).append(otherFee).append(context.getString(R.string.yuan));
                return sb.toString();
            }
        }
    }

    /**
     * A verified item (isVerify 1) shows "in service" when isOver is 0 and "complete" when isOver
     * is 1. Every other combination falls back to TextUtil's verify-status text, which is computed
     * first in every case.
     */
    private String getStateText(int isVerify, int isOver) {
        String verifyStatusText = TextUtil.getVerifyStatusText(context, isVerify, isOver);
        if (isVerify == 1) {
            if (isOver == 0) {
                return context.getString(R.string.service_ing);
            } else if (isOver == 1) {
                return context.getString(R.string.complete);
            }
        }
        return verifyStatusText;
    }

}
