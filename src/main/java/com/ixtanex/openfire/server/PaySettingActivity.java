/*
 * Edits the consultation charge settings: it loads them from the server, shows them in switches
 * and edit fields, and posts changes back. initView wires three clicks and then loads. The right
 * title text saves the times, call, day and default-days values. The free switch saves the free
 * setting at once. The free-days label opens a day picker, but only while the free switch is on.
 * Close switches show checked when the server sends "0", and saving sends 0 for a checked one, so
 * an untouched value goes back as it was read.
 */
package com.ixtanex.openfire.server;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.PaySettingBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

/**
 * 支付设置
 */
public class PaySettingActivity extends BaseActivity {


	@Bind(R.id.sb_is_free)
	SwitchButton sbIsFree;
	@Bind(R.id.tv_free_day)
	TextView tvFreeDay;
	@Bind(R.id.sb_is_close_times)
	SwitchButton sbIsCloseTimes;
	@Bind(R.id.tv_pay_flag01)
	TextView tvPayFlag01;
	@Bind(R.id.et_type_times)
	EditText etTypeTimes;
	@Bind(R.id.sb_is_close_call)
	SwitchButton sbIsCloseCall;
	@Bind(R.id.tv_pay_flag02)
	TextView tvPayFlag02;
	@Bind(R.id.et_type_call)
	EditText etTypeCall;
	@Bind(R.id.sb_is_close_day)
	SwitchButton sbIsCloseDay;
	@Bind(R.id.tv_pay_flag03)
	TextView tvPayFlag03;
	@Bind(R.id.et_type_day)
	EditText etTypeDay;
	@Bind(R.id.tv_pay_flag04)
	TextView tvPayFlag04;
	@Bind(R.id.et_default_days)
	EditText etDefaultDays;
	@Bind(R.id.btn_back)
	TextView btnBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_right)
	TextView tvRight;
	/**
	 * Request flags, each recomputed from its switch just before the post that sends it.
	 */
	private int freeFlag;
	private int closeTimesFlag;
	private int closeCallFlag;
	private int closeDayFlag;
	/**
	 * The custom-day field of the dialog now shown. It is reassigned each time showFreeDayDialog
	 * runs, and that dialog's callbacks read it.
	 */
	EditText etDialogItem;

	@Override
	public int getLayoutId() {
		return R.layout.activity_paysetting;
	}

	@Override
	public void initView() {
		setTitle(this, "咨询设置");
		tvRight.setText("保存");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				saveCharge();
			}
		});
		// 点击天数
		tvFreeDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The picker is offered only while free consultation is on. Otherwise a toast asks
				// the user to turn it on.
				if (sbIsFree.isChecked())
					showFreeDayDialog();
				else
					showToast("请打开免费咨询设置");
			}
		});

		sbIsFree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each toggle posts the free setting at once. That setting is not part of the save
				// button's request.
				saveFreeCharge();
			}
		});

		loadChargeSettings();
	}

	private void saveFreeCharge() {
		if (sbIsFree.isChecked())
			freeFlag = 1;
		else {
			// Turning free off also resets the label to "0天", so the post below sends a free day
			// of 0.
			freeFlag = 0;
			tvFreeDay.setText("0天");
		}
		HashMap<String, String> httpHeader = new HashMap<>();
		httpHeader.put("is_free", freeFlag + "");
		// The label holds the count with the "天" suffix. Stripping it turns "3天" into "3" for the
		// request.
		httpHeader.put(Interface.FREE_DAY, tvFreeDay.getText().toString().replace("天", ""));
		OkHttpClientManager.postAsyn(this, "http://api.example/Interface/free_charge",
				httpHeader, new OkHttpClientManager.ResultCallback<BaseBean>() {

					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(BaseBean o) {
						if (o.getResult() == 10001) {
							showToast("保存成功");
						} else
							ToastUtil.showToast(PaySettingActivity.this, o.getResult(), o.getMsg());
					}
				}, true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void loadChargeSettings() {
		HashMap<String, String> httpHeader = new HashMap<>();
		OkHttpClientManager.postAsyn(this, "http://api.example/Interface/get_charge",
				httpHeader, new OkHttpClientManager.ResultCallback<PaySettingBean>() {

					@Override
					public void onError(Request request, Exception e) {
						showToast(getString(R.string.fail_network));
						// Without loaded settings the screen is closed rather than left showing
						// blank fields.
						finish();
					}

					@Override
					public void onResponse(PaySettingBean o) {
						if (o.getResult() == 10001) {
							// The catch covers only these text fills. The switch states below are
							// read outside it.
							try {
								etTypeCall.setText(o.getExpenses().getType_call());
								etTypeTimes.setText(o.getExpenses().getType_times());
								etTypeDay.setText(o.getExpenses().getType_day());
								etDefaultDays.setText(o.getExpenses().getDefault_days());
								tvFreeDay.setText(o.getExpenses().getFree_day() + "天");
							} catch (Exception e) {
								e.printStackTrace();
							}
							// Close flags are inverted for display: "0" checks the switch and any
							// other value unchecks it. The free switch below uses "1" instead.
							if (o.getExpenses().getIs_close_call().equals("0"))
								sbIsCloseCall.setChecked(true);
							else
								sbIsCloseCall.setChecked(false);
							if (o.getExpenses().getIs_close_day().equals("0"))
								sbIsCloseDay.setChecked(true);
							else
								sbIsCloseDay.setChecked(false);
							if (o.getExpenses().getIs_close_times().equals("0"))
								sbIsCloseTimes.setChecked(true);
							else
								sbIsCloseTimes.setChecked(false);
							if (o.getExpenses().getIs_free().equals("1"))
								sbIsFree.setChecked(true);
							else
								sbIsFree.setChecked(false);
						} else {
							ToastUtil.showToast(PaySettingActivity.this, o.getResult(), o.getMsg());
						}
					}
				}, true);
	}


	private void saveCharge() {
		// Checked sends 0, the inverse of the mapping in loadChargeSettings, so switches left
		// unchanged send back what was loaded.
		if (sbIsCloseTimes.isChecked())
			closeTimesFlag = 0;
		else
			closeTimesFlag = 1;
		if (sbIsCloseCall.isChecked())
			closeCallFlag = 0;
		else
			closeCallFlag = 1;
		if (sbIsCloseDay.isChecked())
			closeDayFlag = 0;
		else
			closeDayFlag = 1;
		HashMap<String, String> httpHeader = new HashMap<>();
		httpHeader.put("is_close_times", closeTimesFlag + "");
		httpHeader.put("type_times", etTypeTimes.getText().toString());
		httpHeader.put("is_close_call", closeCallFlag + "");
		httpHeader.put("type_call", etTypeCall.getText().toString());
		httpHeader.put("is_close_day", closeDayFlag + "");
		httpHeader.put("type_day", etTypeDay.getText().toString());
		// Edit texts are sent as typed, so an empty field sends an empty string.
		httpHeader.put("default_days", etDefaultDays.getText().toString());
		OkHttpClientManager.postAsyn(this, "http://api.example/Interface/setting_charge",
				httpHeader, new OkHttpClientManager.ResultCallback<BaseBean>() {

					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(BaseBean o) {
						if (o.getResult() == 10001) {
							showToast("保存成功");
						} else {
							ToastUtil.showToast(PaySettingActivity.this, o.getResult(), o.getMsg());
						}
					}
				}, true);
	}

	@SuppressLint("NewApi")
	private void showFreeDayDialog() {
		// Preset day choices. Text typed into the dialog's custom field takes priority over them.
		final String[] days = new String[]{"1", "2", "3", "4", "5", "30"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择免费咨询天数");
		View dialog_item = LayoutInflater.from(this).inflate(R.layout.pay_setting_dialog_item, null);
		etDialogItem = (EditText) dialog_item.findViewById(R.id.et_pay_dialog_item);
		builder.setView(dialog_item);
		builder.setItems(days, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// A preset applies only when the custom field is empty. Example: with the custom
				// field empty and item 5 tapped, the label becomes "30天" and is saved. With custom
				// "7", the tap does nothing here and the dismiss handler saves "7天".
				if (etDialogItem.getText().toString().length() == 0) {
					tvFreeDay.setText(days[i] + "天");
					saveFreeCharge();
				}
			}
		});
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// This runs on every close, including after an item tap. With an empty custom
				// field it does nothing, so a preset tap is saved only once.
				if (etDialogItem.getText().toString().length() > 0) {
					tvFreeDay.setText(etDialogItem.getText().toString() + "天");
					saveFreeCharge();
				}
			}
		});
		builder.show();
	}
}
