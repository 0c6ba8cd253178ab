/*
 * Shows a bottom-anchored dialog of actions for one chat message: copy its text to the clipboard,
 * save it as a memo on the server, delete it from the local database, or cancel. The memo path
 * runs from showMessageMenu to addMemo. addMemo posts ids and the type of the message, plus a JSON
 * body from buildMemoContent. When the response arrives it closes the dialog and shows a toast
 * chosen by the response's result code. Messages of type 2 get no copy button, because their memo
 * content is an image address rather than text.
 */
package com.ixtanex.openfire.chat2;

import okhttp3.Request;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.DeviceUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageMenu {

	/**
	 * The context serves inflation, the dialog, strings, toasts and broadcasts. The message is
	 * captured by each listener and read only when a button is pressed.
	 */
	public static void showMessageMenu(final Context context,
			final Message message) {

		// Inflated with a null root because the Dialog becomes the parent once setContentView
		// runs.
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_chat_deal, null);

		final Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(view);
		dialog.show();
		// The window is available once show has run; gravity BOTTOM pins the menu to the bottom of
		// the screen.
		dialog.getWindow().setGravity(Gravity.BOTTOM);

		Button btnCopy = (Button) view.findViewById(R.id.btn_dialog_chat_deal1);
		Button btnAddMemo = (Button) view
				.findViewById(R.id.btn_dialog_chat_deal2);
		Button btnDelete = (Button) view
				.findViewById(R.id.btn_dialog_chat_deal3);
		Button btnCancel = (Button) view
				.findViewById(R.id.btn_dialog_chat_cancel);

		// The three action buttons use generic layout ids, so their labels are set here; the
		// cancel button keeps the text from the layout.
		btnAddMemo.setText(context.getString(R.string.add_memo));
		btnCopy.setText(context.getString(R.string.copy));
		btnDelete.setText(context.getString(R.string.delete));

		// 复制
		btnCopy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DeviceUtils.copyToClipboard(context, message.getText());
				dialog.dismiss();
			}
		});


		// 添加备忘录
		btnAddMemo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog stays open here; addMemo closes it only when the request finishes, in
				// either callback.
				addMemo(context, dialog, message);
			}
		});
		// 删除
		btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes the row through the database singleton, then broadcasts action
				// com.br.message so any registered receiver can react to the deletion.
				DatabaseManager.getInstance(context).deleteMessage(message);
				context.sendBroadcast(new Intent("com.br.message"));
				dialog.dismiss();
				LogUtils.showToast(context, "删除成功");
			}
		});
		// 取消
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnDelete.setVisibility(View.GONE);
		// Type 2 messages carry an image (buildMemoContent uses getImage for them), so there is no
		// text to copy and the copy button is hidden.
		if(message.getMessage_type()==2){
			btnCopy.setVisibility(View.GONE);
		}
	}

	// 添加备忘录
	private static void addMemo(final Context context, final Dialog dialog,
			Message message) {
		// Every value is sent as a string; the empty-string prefix turns the ids and the numeric
		// type into their text form.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("member_id", "" + message.getMember_id());
		params.put("user_id", "" + message.getUser_id());
		params.put("type", "" + message.getMessage_type());
		params.put("content", buildMemoContent(message));

		// The post is asynchronous, so the menu stays open until a response arrives. onError closes
		// the dialog and reports the failure with the same code as an empty body.
		OkHttpClientManager.postAsyn(context, "http://app.example/Interface/memo_add", params,
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						if (dialog != null)
							dialog.dismiss();
						ErrorToast.showError(context, "-10000");
					}

					@Override
					public void onResponse(String response) {
						handleResult(response);
					}

					// Runs on each successful response. It dismisses the dialog first, so the
					// dialog closes on every outcome. An empty body is reported as error code
					// -10000. Otherwise it reads "result", where 10001 means the memo was saved
					// and any other code is passed to ErrorToast.
					public void handleResult(String response) {
						if (dialog != null)
							dialog.dismiss();
						if (StringUtils.isEmpty(response)) {
							ErrorToast.showError(context, "-10000");
							return;
						}
						JSONObject job = JsonUtil.parseJson(response);

						String tag = JsonUtil.getString(job, "result");
						if (tag.equals("10001")) {
							LogUtils.showToast(
									context,
									context.getString(R.string.add_memo_success));
						} else {
							ErrorToast.showError(context, tag);
						}
					}
				}, true);
	}

	/**
	 * Memo JSON holds "聊天", today's date as yyyy-MM-dd (for example 2016-03-05), the message text
	 * (a picture's address for a picture) and the sender name. If a put fails, the fields added so
	 * far are still returned.
	 */
	private static String buildMemoContent(Message message) {
		JSONObject jo = new JSONObject();
		try {
			jo.put("type", "聊天");
			jo.put("add_time",
					DateUtils.formatTime(System.currentTimeMillis(),
							"yyyy-MM-dd"));
			// Picture messages (type 2) store the image address instead of the text, which matches
			// hiding the copy button for them.
			jo.put("content", message.getMessage_type() == 2 ? message.getImage() : message.getText());
			// Uses UserInfo.user's real name, and falls back to its nick name when the real name
			// is empty.
			jo.put("from",
					StringUtils.isEmpty(UserInfo.user.getReal_name()) ? UserInfo.user
							.getNick_name() : UserInfo.user.getReal_name());
		} catch (JSONException e) {
			LogUtils.logError("hh",
					"getMemoContent --- jsonexcption = " + e.getMessage());
		}

		return jo.toString();
	}

}
