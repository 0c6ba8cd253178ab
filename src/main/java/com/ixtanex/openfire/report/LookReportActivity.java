/*
 * Displays one report for the signed-in member and lets them collect it, toggle its sharing,
 * resend it with a remark and save its images. onCreate reads the report id, binds views, sets up
 * the WebView and calls loadReport, whose POST fills the header texts, keeps the parsed
 * ReportBean, sets the collect and share indicators and loads the PDF URL. The collect and share
 * handlers flip collectState or notShared only after a positive server result. A long press opens
 * a popup whose save action downloads each image on its own thread and passes the bitmap to the
 * main-thread handler for saving.
 */
package com.ixtanex.openfire.report;

import okhttp3.Request;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.ImageBean;
import com.ixtanex.openfire.bean.ReportBean;
import com.ixtanex.openfire.chat.ShowWebImageActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.util.DateUtils;
import com.ixtanex.openfire.util.ErrorToast;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.JsonBeanParser;
import com.ixtanex.openfire.util.JsonUtil;
import com.ixtanex.openfire.util.LogUtils;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查看报告单
 * 
 * 
 */
public class LookReportActivity extends Activity implements OnClickListener {
	/**
	 * Kept across sends: once a non-empty remark has been entered, a later empty entry resends
	 * with that earlier remark.
	 */
	private String remark = "";// 由于发送报告单需要提供的附加备注信息
	private String reportId;
	private String pdfUrl;// pdf文件的加载地址
	private String imageUrl;
	/**
	 * 0 means not collected, judging by the toggle toasts; loadReport sets it from the server and
	 * toggleCollect flips it on success.
	 */
	private int collectState = 0;

	private ReportBean report;
	private WebView pdfView;// pdf浏览器

	private ImageView fullScreenButton;
	private TextView timeUpView;// 上传时间信息
	private TextView timeTreatView;// 就诊时间
	private TextView endView;// 诊断

	private TextView storeText;
	private ImageView reportImage; // 报告小图片显示
	// 共享、重发、收藏按钮
	private Button shareButton;
	private Button reSendButton;
	private LinearLayout storeLayout;
	// 输入重发消息的对话框弹框
	private Dialog replyDialog;
	// 报告是否未共享
	private boolean notShared;
	private PopupWindow popupWindow;
	private TextView saveText, seeText;

	private int touchX;
	private int touchY;

	/**
	 * 加载pdf页面上的信息
	 * 
	 * @param info
	 */
	private void showReportInfo(JSONObject info) {
		// Missing or empty info leaves every header text as it was; each text below is also set
		// only when its own field is non-empty.
		if (info == null || info.length() <= 0) {
			return;
		}
		String diagnose = JsonUtil.getString(info, "illness", "");
		String timeTreatt = JsonUtil.getString(info, "illTime", "");
		String timeUp = JsonUtil.getString(info, "createTime", "");
		// Also read by the thumbnail click handler, which does nothing while this is empty.
		imageUrl = JsonUtil.getString(info, "image", "");

		if (!StringUtils.isEmpty(diagnose)) {
			endView.setText("诊断：" + diagnose);
		}
		if (!StringUtils.isEmpty(timeTreatt)) {
			timeTreatView.setText("就诊时间：" + timeTreatt);
		}
		if (!StringUtils.isEmpty(timeUp)) {
			String timeUpStr = "以下信息由患者在 " + timeUp + " 上传";
			if (isOlderThanThreeMonths(timeUp)) {
				SpannableStringBuilder timeUpSp = new SpannableStringBuilder(timeUpStr);
				ForegroundColorSpan totalUpSp = new ForegroundColorSpan(0xffff0000);
				// The prefix "以下信息由患者在 " is nine characters, so the red span starts right after it
				// and stops two before the end, covering the time and the space after it but not
				// "上传". A 10-character time gives a 22-character string and a span from 9 to 20.
				timeUpSp.setSpan(totalUpSp, 9, timeUpStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				timeUpView.setText(timeUpSp);
			} else {
				timeUpView.setText(timeUpStr);
			}
		}

		if (!StringUtils.isEmpty(imageUrl)) {
			ImageLoader.getInstance().loadUrl(this, imageUrl, reportImage);
		}

	}

	/**
	 * 加载报告信息ID
	 */
	private void loadReportId() {
		// Without extras reportId stays null, and the resend button then returns early.
		if (getIntent().getExtras() == null) {
			return;
		}
		// 获取报告id
		reportId = (String) getIntent().getExtras().get("intent_data");
		LogUtils.logDebug("LookReportActivity------------->reportId = " + reportId);
	}

	private boolean isOlderThanThreeMonths(String time) {
		long t = DateUtils.toMillis(time);
		long cT = System.currentTimeMillis();
		LogUtils.logDebug("t = " + t + ", cT = " + cT);
		// Months count as 30-day blocks with integer division, so the value truncates: 89 days
		// gives 2 (false) and 90 days gives 3 (true). A time in the future gives a negative value
		// and false.
		long distance = cT - t;
		distance = distance / 1000 / 60 / 60 / 24 / 30;
		if (distance >= 3) {
			return true;
		} else {
			return false;
		}
	}

	private void showResendDialog() {
		// replyDialog takes the result of builder.show() so the positive-button handler can cancel
		// it after sending.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText editText = new EditText(this);
		editText.setHint("说点什么......");

		builder.setTitle(R.string.re_send);
		builder.setView(editText);
		builder.setPositiveButton(R.string.re_send, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String remarkStr = editText.getText().toString();

				// An empty entry keeps the previous remark rather than clearing it.
				if (!StringUtils.isEmpty(remarkStr)) {
					remark = remarkStr;
				}
				sendReport();
				replyDialog.cancel();
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		replyDialog = builder.show();
	}

	private void sendReport() {
		// Sends the current reportId and remark; the outcome is shown only as a toast, a positive
		// "result" counting as success and any other value passed as text to ErrorToast.
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", "" + UserInfo.memberId);
		params.put("report_id", reportId);
		params.put("remark", remark);
		OkHttpClientManager.postAsyn(LookReportActivity.this,"http://api.example/Interface/return_report", params, new OkHttpClientManager.ResultCallback() {

			@Override
			public void onError(Request request, Exception e) {
				ToastUtil.showToast(ResourceUtils
						.getString(R.string.system_error));
			}

			@Override
			public void onResponse(Object response) {
				handleResult((String)response);
			}
			private void handleResult(String result) {
				JSONObject resultJson = JsonUtil.parseJson(result);
				int ret = JsonUtil.getInt(resultJson, "result");
				if (ret > 0) {
					LogUtils.showToast(LookReportActivity.this, "发送成功！\t");
				} else {
					ErrorToast.showError(LookReportActivity.this, ret + "");

				}
			}

		}, false);
	}

	/**
	 * Called once from onCreate after loadReportId, because the request needs reportId.
	 */
	private void loadReport() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", "" + UserInfo.memberId);
		params.put("report_id", reportId);

		OkHttpClientManager.postAsyn(
				LookReportActivity.this, "http://api.example/Interface/get_report",
				params, new OkHttpClientManager.ResultCallback() {

					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.showToast(ResourceUtils
								.getString(R.string.system_error));
					}

					@Override
					public void onResponse(Object response) {
						handleResult((String) response);
					}

					public void handleResult(String result) {
						JSONObject resultJson = JsonUtil.parseJson(result);
						int ret = JsonUtil.getInt(resultJson, "result");
						LogUtils.logDebug("LookReportActivity------dealResult ＝ "
								+ result);
						// The header is filled before the report bean is parsed, so it still shows
						// when the "report" object is missing and the method returns early.
						if (ret > 0) {
							JSONObject infoJson = JsonUtil.getJSONObject(
									resultJson, "info");
							showReportInfo(infoJson);

							JSONObject data = JsonUtil.getJSONObject(
									resultJson, "report");
							report = JsonBeanParser.parseReport(data);
							if (report == null) {
								LogUtils.logDebug("LookReportActivity------报告单数据为空");
								return;
							}
							collectState = report.isCollet;
							// An isShare of 1 counts as shared; any other value, including 0,
							// counts as not shared.
							notShared = report.isShare == 1 ? false : true;
							storeText
									.setBackgroundResource(collectState == 0 ? R.drawable.iconfont_shoucang_128_g
											: R.drawable.btn_report_store);

							// Made visible only when the signed-in member is the report's doctor;
							// nothing here hides it.
							if (UserInfo.memberId == report.doctorId) {
								shareButton.setVisibility(View.VISIBLE);
							}

							// White text marks the not-shared state; the color resource marks the
							// shared one.
							shareButton
									.setTextColor(notShared ? 0xffffffff
											: getResources().getColor(
													R.color.look_share_tv_color));

							if (report != null) {
								// pdfUrl is kept so the full-screen button can pass it on; before
								// this point that button sends null.
								pdfView.loadUrl(report.pdfUrl);
								pdfUrl = report.pdfUrl;
							} else {
								LogUtils.logDebug("LookReportActivity------报告单数据为空");
							}
						} else {
							// 如果返回错误，显示错误提示
							ErrorToast.showError(LookReportActivity.this, ret
									+ "");
						}
					}

				}, false);
	}

	private void toggleCollect() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", "" + UserInfo.memberId);
		params.put("report_id", reportId);
		// Requests the opposite of the current state: "1" to collect when collectState is 0, "0"
		// otherwise.
		params.put("is_clt", collectState == 0 ? "1" : "0");

		OkHttpClientManager.postAsyn(
				LookReportActivity.this,
				"http://api.example/Interface/clt_report",
				params, new OkHttpClientManager.ResultCallback() {

					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.showToast(ResourceUtils
								.getString(R.string.system_error));
					}

					@Override
					public void onResponse(Object response) {
						handleResult((String) response);
					}

					public void handleResult(String result) {
						JSONObject resultJson = JsonUtil.parseJson(result);
						int ret = JsonUtil.getInt(resultJson, "result");
						if (ret > 0) {
							// The toast wording comes from the state before the flip; collectState
							// and the icon then switch together, and on failure neither changes.
							LogUtils.showToast(
									LookReportActivity.this,
									collectState == 0 ? "收藏成功" : "取消收藏成功");
							collectState = collectState == 1 ? 0 : 1;
							storeText
									.setBackgroundResource(collectState == 0 ? R.drawable.iconfont_shoucang_128_g
											: R.drawable.btn_report_store);
						} else {
							// 如果返回错误，显示错误提示
							ErrorToast.showError(LookReportActivity.this, ret
									+ "");
						}
					}

				}, true);
	}

	/**
	 * Sends only the member and report ids, no target state; notShared is inverted after a
	 * positive result, and the toast wording comes from the value before inversion.
	 */
	private void toggleShare() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("member_id", "" + UserInfo.memberId);
		params.put("report_id", reportId);

		OkHttpClientManager.postAsyn(
				LookReportActivity.this,
				"http://api.example/Interface/set_noshare",
				params, new OkHttpClientManager.ResultCallback() {

					@Override
					public void onError(Request request, Exception e) {
						ToastUtil.showToast(ResourceUtils
								.getString(R.string.system_error));
					}

					@Override
					public void onResponse(Object response) {
						handleResult((String) response);
					}

					public void handleResult(String result) {
						JSONObject resultJson = JsonUtil.parseJson(result);
						int ret = JsonUtil.getInt(resultJson, "result");
						if (ret > 0) {
							LogUtils.showToast(
									LookReportActivity.this,
									notShared ? "设置共享成功" : "设置不共享成功");
							notShared = !notShared;
							shareButton.setTextColor(notShared ? 0xffffffff
									: getResources().getColor(
											R.color.look_share_tv_color));
						} else {
							// 如果返回错误，显示错误提示
							ErrorToast.showError(LookReportActivity.this, ret
									+ "");
						}
					}

				}, false);
	}

	/*
	 * 下载图片
	 */
	private void downloadImage(final String url) {

		// Each call gets its own thread so network I/O stays off the main thread; the bitmap is
		// handed to handler because toasts and saving are done on the main thread.
		new Thread() {
			public void run() {
				URL image_url;
				HttpURLConnection conn = null;
				try {
					image_url = new URL(url);
					conn = (HttpURLConnection) image_url
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					// decodeStream returns null for bytes it cannot decode, and the handler
					// reports that as a save failure; URL or connection errors are only printed,
					// with no toast.
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();

					Message msg = new Message();
					msg.obj = bitmap;
					// 10 is the only what value the handler acts on.
					msg.what = 10;

					handler.sendMessage(msg);

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}

			}
		}.start();
	}

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs on the
	 * main looper.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 10:
				Bitmap b = (Bitmap) msg.obj;
				if (b == null) {
					Toast.makeText(LookReportActivity.this, "保存失败",
							Toast.LENGTH_SHORT).show();
					break;
				}
				saveImage(LookReportActivity.this, b);
				break;
			}

		}
	};

	/*
	 * 保存图片
	 */
	public void saveImage(Context context, Bitmap bitmap) {
		// Images go into a "jiayi" folder at the external storage root, created if missing; each
		// file is named from the current milliseconds, such as 1234567890123.jpg.
		File appDir = new File(Environment.getExternalStorageDirectory(),
				"jiayi");
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// 100 is the highest JPEG quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			// A write failure shows the failure toast and returns before the media store and scan
			// steps.
			return;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// insertImage adds a copy to the system image library; a failure here is only printed,
			// and the scan broadcast and success toast still follow.
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), fileName, null);

		} catch (FileNotFoundException e) {
			e.printStackTrace();

		}
		// The scan request makes the saved file itself visible to gallery apps.
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
						file.getPath()))));
		Toast.makeText(context, "已成功保存到相册中", Toast.LENGTH_SHORT).show();
	}

	/***
	 * 初始化弹窗
	 * 
	 * 
	 */
	private void initPopupWindow() {
		// Rebuilt on every long press, so the popup and its listeners are new each time.
		View view = View.inflate(LookReportActivity.this,
				R.layout.pop_save_webpdf, null);
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A non-null background lets a PopupWindow close on outside touches on older Android
		// versions; color 0 makes it transparent.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		saveText = (TextView) view.findViewById(R.id.tv_pop_save);
		seeText = (TextView) view.findViewById(R.id.tv_pop_see);

		seeText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setType("image/*");
				// Opens any app that offers images; startActivity is used, so no chosen image
				// comes back here.
				intent.setAction(Intent.ACTION_GET_CONTENT);
				startActivity(intent);

			}
		});
		saveText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (report != null && !TextUtils.isEmpty(report.imageUrl)) {
					Toast.makeText(LookReportActivity.this, "正在保存中...",
							Toast.LENGTH_SHORT).show();
					popupWindow.dismiss();
					if (report != null
							& !TextUtils.isEmpty(report.imageUrl)) {
						// report.imageUrl may hold several comma-separated URLs, each downloaded
						// and saved on its own, so "a.jpg,b.jpg" yields two threads and two files.
						final String[] imgUrl=report.imageUrl.split(",");
						for(int i=0;i<imgUrl.length;i++){
							String img_url = imgUrl[i];
							downloadImage(img_url);
						}
						
					} else {
						Toast.makeText(LookReportActivity.this, "找不到该图片的路径",
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		});

	}

	public void showPopup(View v, int x, int y, int i) {
		// x and y are absolute screen pixels with no gravity; focus and outside-touch settings are
		// applied after showing and take effect through update().
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();

	}

	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the share button and the collect layout are given this listener, in onCreate.
		switch (v.getId()) {
		case R.id.layout_report_store:
			toggleCollect();
			break;
		case R.id.btn_report_not_share:
			toggleShare();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_report);
		// 加载上一个intent的数据
		loadReportId();
		// 查看pdf界面
		pdfView = (WebView) findViewById(R.id.web_pdf);

		// Returning false leaves the long press unconsumed, so the WebView's own handling still
		// runs; the popup appears 200 px right of and 100 px below the WebView's top-left corner
		// on screen.
		pdfView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Log.i("webPaf", "长按webview");
				initPopupWindow();
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				int x = location[0];
				int y = location[1];
				showPopup(v, x + 200, y + 100, 0);
				return false;
			}
		});

		// 全屏切换按钮
		fullScreenButton = (ImageView) findViewById(R.id.iv_all_screen);
		fullScreenButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LookReportActivity.this,
						HorizontalLookReportActivity.class);
				// pdfUrl stays null until loadReport succeeds, and the full-screen page then stays
				// blank because it loads only http or https URLs.
				intent.putExtra("pdf_url", pdfUrl);
				intent.putExtra("intent_data", reportId);
				LookReportActivity.this.startActivity(intent);
			}
		});
		// 上传时间
		timeUpView = (TextView) findViewById(R.id.tv_look_report_timeup);
		timeTreatView = (TextView) findViewById(R.id.tv_look_report_timetreat);
		endView = (TextView) findViewById(R.id.tv_look_report_end);

		reportImage = (ImageView) findViewById(R.id.iv_look_report);
		reportImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringUtils.isEmpty(imageUrl)) {
					return;
				}

				Intent intent = new Intent();
				intent.setClass(LookReportActivity.this,
						ShowWebImageActivity.class);

				// The viewer receives a one-element list holding the thumbnail's URL.
				ArrayList<ImageBean> data = new ArrayList<ImageBean>();

				ImageBean bean = new ImageBean();
				bean.url = imageUrl;
				data.add(bean);
				
				intent.putExtra("image", data);
				LookReportActivity.this.startActivity(intent);
			}
		});
		// 几个按钮
		shareButton = (Button) findViewById(R.id.btn_report_not_share);

		storeLayout = (LinearLayout) findViewById(R.id.layout_report_store);
		storeText = (TextView) findViewById(R.id.tv_report_store);

		reSendButton = (Button) findViewById(R.id.btn_report_re_send);
		reSendButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resending is refused while there is no report id.
				if (StringUtils.isEmpty(reportId)) {
					return;
				}
				showResendDialog();
			}
		});

		shareButton.setOnClickListener(this);
		storeLayout.setOnClickListener(this);

		// Shows the not-collected icon until loadReport reports the real state.
		storeText.setBackgroundResource(R.drawable.iconfont_shoucang_128_g);

		WebSettings webSettings = pdfView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setJavaScriptEnabled(true);// 支持js脚本
		pdfView.setInitialScale(25);
		pdfView.setVerticalScrollBarEnabled(false);
		pdfView.setHorizontalScrollBarEnabled(false);
		// 加载数据
		loadReport();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Records where a touch went down; the activity receives only touches that no child view
		// consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchX = (int) event.getX();
			touchY = (int) event.getY();
		}
		return super.onTouchEvent(event);
	}
}
