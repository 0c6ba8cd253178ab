/*
 * Handles broadcasts from a push service, branching on the integer "action" extra. A payload
 * broadcast is parsed as JSON into a message id bean. A non-empty id starts an asynchronous POST
 * for the full message, whose callback passes the message to MessageManager unless its id equals
 * UserInfo.pushMsgId, and saves the offline messages returned with it. A client-id broadcast only
 * stores the id in UserInfo.cid.
 */
package com.ixtanex.openfire.receiver;

import okhttp3.Request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.bean.MessageIdBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.AccountUtils;
import com.ixtanex.openfire.util.DatabaseManager;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.MessageManager;
import com.ixtanex.openfire.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetuiPusReciever extends BroadcastReceiver {
	/**
	 * Assigned on each payload broadcast; the response callback reads this field, not a local
	 * copy, when it forwards the push type.
	 */
	MessageIdBean messageIdBean = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		DevLog.logInfo("GetuiPusReciever--------onReceive() action="
				+ bundle.getInt("action"));

		switch (bundle.getInt("action"))

		{
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			if (payload != null) {
				// Decoded with the platform default charset; an empty string ends handling without
				// any request.
				String data = new String(payload);
				DevLog.logInfo("GetuiPusReciever--------Got Payload:" + data);
				if (StringUtils.isEmpty(data)) {
					return;
				}
				// Gson parsing errors, or any exception while building the request, land in the
				// catch below, which logs and drops the payload; the callback runs later and is
				// outside this block.
				try {
					Gson gson = new Gson();
					messageIdBean = gson.fromJson(data, MessageIdBean.class);
					if (!TextUtils.isEmpty(messageIdBean.getMsg_id())) {
						Map<String, String> param = new HashMap<String, String>();
						param.put("member_id", "" + UserInfo.memberId);
						param.put("msg_id", messageIdBean.getMsg_id());
						param.put(Interface.PUSH, messageIdBean.getPush_type());
						param.put(Interface.PUSH_TYPE, messageIdBean.getPush_type());
						OkHttpClientManager.postAsyn(context,
								"http://api.example/InterRoster/read_message", param,
								new OkHttpClientManager.ResultCallback<MessageAllBean>() {
									public void handleResult(
											MessageAllBean messageAllBean) {
										// Only a response whose result equals 10001 is acted on;
										// null or any other result is ignored silently.
										if (messageAllBean != null
												&& messageAllBean.getResult() == 10001) {
											String pushMsgId = messageAllBean
													.getMessage()
													.getMessage_ID()
													+ "";
											// Only the most recent id is remembered, so an
											// immediate repeat is dropped but an id seen before
											// another one is handled again: ids 5, 5, 6, 5 skip
											// only the second 5.
											if (pushMsgId
													.equals(UserInfo.pushMsgId)) {
												DevLog.logInfo("GetuiPusReciever－－－－－－－－－－－已推送过此条消息");
											} else {
												UserInfo.pushMsgId = pushMsgId;
												MessageManager
														.getInstance(context)
														.receiveMessage(
																messageAllBean
																		.getMessage(),
																messageIdBean
																		.getPush_type());

												List<MessageAllBean.MessageBean> list = messageAllBean
														.getOffline();
												// Every offline message is marked with state 3 and
												// who 1 and then saved; the first one also supplies
												// the sender profile built below.
												for (int i = 0; i < list
														.size(); i++) {
													// 存储第一条离线消息的发送者
													if (i == 0) {
														MessageAllBean.MessageBean.InfoEntity info = list
																.get(0)
																.getInfo();
														// The phone comes from the "from" address after
														// AccountUtils.stripDomain; type and user id are
														// parsed as integers, so non-numeric strings throw
														// NumberFormatException here.
														User result = new User();
														result.setHead_portrait(info
																.getHead_portrait());
														result.setPhone(AccountUtils.stripDomain(list
																.get(0)
																.getFrom()));
														result.setReal_name(info
																.getUser_name());
														result.setNick_name(info
																.getUser_name());
														result.setType(Integer
																.parseInt(info
																		.getUser_type()));
														result.setRegion_name(info
																.getRegion());
														result.setUser_id(Integer
																.parseInt(info
																		.getUser_id()));

														long count = DatabaseManager
																.getInstance(
																		context)
																.saveUser(
																		result);
														DevLog.logInfo("count = "
																+ count);
													}

													MessageAllBean.MessageBean entity = list
															.get(i);
													entity.setState(3);
													entity.setWho(1);
													MessageManager
															.saveMessage(entity);
												}
											}
										}
									}

									@Override
									public void onError(Request request,
											Exception e) {
									}

									@Override
									public void onResponse(MessageAllBean response) {
										handleResult(response);
									}
								}, false);
					}

				} catch (Exception e) {
					e.printStackTrace();
					DevLog.logDebug(context.getString(R.string.message_error));

				}
			}
			break;
		case 10002:
			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			// An empty client id is only logged; it is still written to UserInfo.cid, replacing
			// any earlier value.
			if (TextUtils.isEmpty(cid)) {
				Log.i("tag", "cid为空");

			}
			UserInfo.cid = cid;
			break;
		default:
			break;
		}
	}
}
