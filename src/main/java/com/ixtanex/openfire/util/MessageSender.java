/*
 * Sends chat messages to one recipient through the server and reports each outcome through
 * MessageSendCallback. send posts text and location messages at once, along with any message whose
 * text is already an http or https link. Image and voice messages are first uploaded as files, and
 * the returned file id is stored on the message before it is posted. Every post builds a JSON body
 * for the message type, and handleSendResult marks the message complete or failed from the reply.
 * needsUpload and uploadedPath are instance fields shared by all sends made through one sender.
 */
package com.ixtanex.openfire.util;

import okhttp3.Request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtanex.openfire.bean.UpdateBean;
import com.ixtanex.openfire.bean.MessageAllBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.Message;
import com.ixtanex.openfire.http.OkHttpClientManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSender {
    Context context;
    private MessageSendCallback callback;
    private String toUser;

    public MessageSender(Context context, MessageSendCallback callback, String toUser) {
        this.context = context;
        this.callback = callback;
        this.toUser = toUser;
    }

    /**
     * Receives complete with the server send time filled in, or error. Upload failures and post
     * failures both end here.
     */
    public interface MessageSendCallback {
        void sendOFMessageFinished(Message message, MessageStatus.SendStatus status);
    }

    private void handleSendResult(String response, Message message) {
        LogUtils.logDebug("hh", "发送消息结果：" + response);
        // An empty reply skips straight to the error callback at the end.
        if (!StringUtils.isEmpty(response)) {
            JSONObject json = JsonUtil.parseJson(response);
            String result = JsonUtil.getString(json, "result");
            //发送成功
            if (result.equals("10001")) {
                // When needsUpload is set, the url array gives the final text. One entry is used
                // as it is, and two are joined by a comma, so ["a.jpg","b.jpg"] becomes
                // "a.jpg,b.jpg". The message is then posted again.
                if (needsUpload) {
                    JSONArray urlArray = JsonUtil.getJSONArray(json, "url");
                    try {
                        if (urlArray.length() < 2) {
                            uploadedPath = urlArray.getString(0);
                        } else {
                            uploadedPath = urlArray.getString(0) + "," + urlArray.getString(1);
                        }
                        LogUtils.logDebug("文件上传成功，待发送文件消息路径 ＝ " + uploadedPath);
                        message.setText(uploadedPath);
                        postMessage(message);

                    } catch (JSONException e) {
                        LogUtils.logDebug("hh", "json exception = " + e.getMessage());
                    }
                } else {
                    // A plain post succeeds by stamping the server's send_time on the message.
                    message.setAdd_time(JsonUtil.getString(json, "send_time"));
                    callback.sendOFMessageFinished(message, MessageStatus.SendStatus.complete);
                }
                return;
            } else {
                // A result other than 10001 shows the matching toast and then falls through to the
                // error callback.
                ErrorToast.showError(context, result);
            }
        }
        //发送失败
        callback.sendOFMessageFinished(message, MessageStatus.SendStatus.error);
    }

    private void postMessage(final Message message) {
        MessageAllBean.MessageBean messageBean = new MessageAllBean.MessageBean();
        messageBean.setWho(message.getWho());
        // The sender is the phone of UserInfo.user, so a signed-in user must be loaded before
        // anything is sent, for example by UpdateInfoService.
        messageBean.setFrom(UserInfo.user.getPhone());
        messageBean.setTo(toUser);
        messageBean.setMessage_type(message.getMessage_type());

        MessageAllBean.MessageBean.MessageBodyEntity messageBody = new MessageAllBean.MessageBean.MessageBodyEntity();
        // Only the fields for the message type are filled. Type 1 sets text, 2 sets thumb and
        // image both to the uploaded image id, 3 sets voice id and duration, and 4 sets
        // coordinates and address.
        if (message.getMessage_type() == 1) {
            messageBody.setText(message.getText());
        }
        if (message.getMessage_type() == 2) {
            messageBody.setThumb(message.getImageId() + "");
            messageBody.setImage(message.getImageId() + "");
        }
        if (message.getMessage_type() == 3) {
            messageBody.setVoice(message.getVoiceId() + "");
            messageBody.setDuration(message.getVoice_time() + "");
        }
        if (message.getMessage_type() == 4) {
            messageBody.setLatitude(message.getLatitude() + "");
            messageBody.setLongitude(message.getLongitude() + "");
            messageBody.setAddress(message.getAddress());
        }
        messageBean.setMessage_body(messageBody);

        // The flag is cleared before the request, so an upload that led here is no longer marked
        // pending.
        needsUpload = false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("member_id", UserInfo.memberId + "");
        map.put("from", messageBean.getFrom());
        map.put("to", messageBean.getTo());
        map.put("msgType", messageBean.getMessage_type() + "");
        // Only the body is serialised with Gson, so the server receives it as a JSON string inside
        // the form field.
        String body = new Gson().toJson(messageBean.getMessage_body());
        map.put("body", body);
        OkHttpClientManager.postAsyn(context, "http://api.clinic.example/InterRoster/send_message", map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                callback.sendOFMessageFinished(message, MessageStatus.SendStatus.error);
            }

            @Override
            public void onResponse(String response) {
                // needsUpload is held false while the reply is handled, so handleSendResult takes
                // the plain completion path; the earlier value is restored afterwards.
                boolean pending = needsUpload;
                needsUpload = false;
                handleSendResult(response, message);
                needsUpload = pending;
            }
        }, false);

    }

    boolean needsUpload;
    private String uploadedPath;

    /**
     * Sets needsUpload, then uploads the voice file (type 3) or the image (type 2) to the file
     * endpoint under the form name data[]. On result 10001 the first returned file id goes onto
     * the message before postMessage runs.
     */
    private void uploadMedia(final Message message) {
        int messageType = message.getMessage_type();
        //上传文件
        needsUpload = true;
        if (messageType == 3) {
            String address = message.getVoice();
            File file = new File(address);

            OkHttpClientManager.getUploadDelegate().postAsyn(context, "http://api.clinic.example/index.php/JyFile/upload", "data[]", file,
                    new OkHttpClientManager.ResultCallback<UpdateBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            callback.sendOFMessageFinished(message, MessageStatus.SendStatus.error);
                        }

                        @Override
                        public void onResponse(UpdateBean response) {

                            int result = response.getResult();
                            if (response.getResult() == 10001) {
                                if (response.getFile_ids() != null && response.getFile_ids().size() > 0) {
                                    message.setVoiceId(response.getFile_ids().get(0));
                                } else {
                                    // If no ids are returned, the voice id becomes 0 and the
                                    // message is still posted.
                                    message.setVoiceId(0);
                                }
                                postMessage(message);
                            } else {
                                ErrorToast.showError(context, result + "");
                                callback.sendOFMessageFinished(message, MessageStatus.SendStatus.error);
                            }
                        }
                    }, null, false);
        }

        if (messageType == 2) {
            String imgPath = message.getImage();
            File imgFile;
            // A value of 0 sends a thumbnail that ImageThumbnail builds into the IxtaNex
            // directory; any other value sends the original file.
            if (message.getIsSendFormerImg() == 0) {
                String saveDir = "IxtaNex";
                String targetDir = ImageThumbnail.createThumbnail(imgPath, saveDir);
                imgFile = new File(targetDir);
            } else {
                imgFile = new File(imgPath);
            }
            OkHttpClientManager.getUploadDelegate().postAsyn(context, "http://api.clinic.example/index.php/JyFile/upload", "data[]", imgFile,
                    new OkHttpClientManager.ResultCallback<UpdateBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            callback.sendOFMessageFinished(message, MessageStatus.SendStatus.error);
                        }

                        @Override
                        public void onResponse(UpdateBean response) {
                            int result = response.getResult();
                            if (response.getResult() == 10001) {
                                if (response.getFile_ids() != null && response.getFile_ids().size() > 0) {
                                    message.setImageId(response.getFile_ids().get(0));
                                } else {
                                    // If no ids are returned, the thumb and body image are blanked
                                    // and the image id keeps whatever value it had.
                                    message.setThumb("");
                                    message.setBody_image("");
                                }
                                postMessage(message);
                            } else {
                                ErrorToast.showError(context, result + "");
                                callback.sendOFMessageFinished(message, MessageStatus.SendStatus.error);
                            }
                        }
                    }, null, false);
        }
    }


    public void send(final Message message) {
        int type = message.getMessage_type();
        //坐标和文字
        if (type == 4 || type == 1
                || (!TextUtils.isEmpty(message.getText()) && (message.getText().startsWith("http:") || message.getText().startsWith("https:")))) {
            postMessage(message);
        } else {
            uploadMedia(message);
        }
    }

    /**
     * Each message is sent at once without waiting for earlier ones, so several requests can be in
     * flight on this sender and share needsUpload.
     */
    public void sendAll(ArrayList<Message> messages) {
        for (com.ixtanex.openfire.db.Message message : messages) {
            send(message);
        }
    }

}
