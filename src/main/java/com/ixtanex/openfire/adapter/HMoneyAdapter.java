/*
 * Renders HMoneyBean records as list rows. Each row shows an icon and a label chosen from the
 * record's chargeType, a display name, the add time, and the paid amount followed by a currency
 * string resource. The list, inflater and context are inherited from ListAdapter2. getView reuses
 * a recycled row when one is given, finds its child views again on every bind, and tags the row
 * with its record.
 */
package com.ixtanex.openfire.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.HMoneyBean;
import com.ixtanex.openfire.util.StringUtils;

import java.util.ArrayList;

public class HMoneyAdapter extends ListAdapter2<HMoneyBean> {

	public HMoneyAdapter(ArrayList<HMoneyBean> beans, Context context) {
		super(beans, context);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final HMoneyBean data = arrayList.get(position);

		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_list_hmoney, null);
		}
		// Binding runs for new and recycled rows alike, and it overwrites every shown field, so no
		// value from an earlier record remains.
		bindView(convertView, data);

		convertView.setTag(data);
		return convertView;
	}

	private void bindView(View view, HMoneyBean data) {
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_item_hmoney_type);
		TextView typeView = (TextView) view.findViewById(R.id.tv_item_hmoney_type);
		TextView nameView = (TextView) view.findViewById(R.id.tv_item_hmoney_name);
		TextView moneyView = (TextView) view.findViewById(R.id.tv_item_hmoney_money);
		TextView timeView = (TextView) view.findViewById(R.id.tv_item_hmoney_time);

		iconView.setImageResource(getChargeTypeIcon(data.chargeType));
		// The nickname is shown when it is present; when StringUtils.isEmpty reports it empty, the
		// real name is used instead.
		nameView.setText(StringUtils.isEmpty(data.nickName) ? data.realName : data.nickName);
		timeView.setText(data.addTime);
		// payAmount is turned into text by string concatenation, and the yuan resource text is
		// then appended directly after it.
		moneyView.setText(data.payAmount + context.getString(R.string.yuan));
		typeView.setText(getChargeTypeName(data.chargeType));
	}

	/**
	 * Codes 2 and 3 share one label, and any code outside 1 to 4 falls to the generic other
	 * string; for example, chargeType 3 returns the refer_online text.
	 */
	private String getChargeTypeName(int chargeType) {
		switch (chargeType) {
		case 1:
			return context.getString(R.string.refer_phone);
		case 2:
			return context.getString(R.string.refer_online);
		case 3:
			return context.getString(R.string.refer_online);
		case 4:
			return context.getString(R.string.get_cash);
		default:
			return context.getString(R.string.other);
		}
	}

	/**
	 * Parallels getChargeTypeName: 2 and 3 share an icon, and unknown codes get a drawable
	 * resource rather than a mipmap.
	 */
	private int getChargeTypeIcon(int chargeType) {
		switch (chargeType) {
		case 1:
			return R.mipmap.phone_ico;
		case 2:
			return R.mipmap.second_message_ico;
		case 3:
			return R.mipmap.second_message_ico;
		case 4:
			return R.mipmap.money_ico;
		default:
			return R.drawable.icon_default_doc87;
		}
	}

}
