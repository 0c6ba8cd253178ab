/*
 * Shows one report: it reads a report id and title from the launching intent, loads a web page for
 * that report into a WebView with a JavaScript bridge named "operation", then fetches the report's
 * info, downloads its PDF to external storage and hands the local path, id, title and PDF URL to
 * the bridge. Two toolbar menu items open full-screen popups whose item taps all reach onClick,
 * which opens PDF viewers or other screens, toggles share and collect state, or returns the
 * report. The share and collect toggles change the label first, send a request, and flip back when
 * the request fails. onCreate must run initView, which builds the bridge and the popup labels,
 * before initData, whose callbacks write to both.
 */
package com.ixtanex.openfire.reportwebview;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdfdemo.AsyncTask;
import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.MuPDFActivityWeb;
import com.artifex.mupdfdemo.MuPDFCore;
import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.ReportWebBean;
import com.ixtanex.openfire.constant.Constant;
import com.ixtanex.openfire.util.LoadingDialogUtil;
import com.ixtanex.openfire.util.PreferenceUtil;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.util.DevLog;
import com.ixtanex.openfire.util.ToastUtil;
import com.ixtanex.openfire.friend.ActivityListFriends;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.main.LoginActivity;
import com.ixtanex.openfire.reportdemo.MDIRequestActivity;
import com.ixtanex.openfire.reportdemo.MDIRequestReadActivity;
import com.ixtanex.openfire.widget.MarqueeTextView;
import com.ixtanex.openfire.widget.CustomDialog;

import java.util.HashMap;

/**
 * Serves as the click listener for every item in both popups; onClick tells them apart by view id.
 */
public class ReportWebViewAct extends Activity implements OnClickListener {
    WebView mWebView;
    /**
     * Created and registered in initView; it receives its values only in initData's download
     * callback.
     */
    private JavaScriptObject javaScriptObject;
    Context mContext;
    private ImageView iv_act;
    private float screen_width = 800.0f;
    private float screen_height = 1280.0f;
    private MuPDFCore core;
    private AsyncTask<Void, Void, Bitmap> mDrawEntire;
    private String pdfUrl;
    /**
     * Read from the intent extra Constant.REPORT_ID; it stays null when the extra is missing, and
     * initData still posts it.
     */
    private String report_id;
    private String title;
    private AppBarLayout appBarLayout;
    Toolbar toolbar;
    /**
     * Built again on each tools menu tap, so onClick can dismiss it for the four tools items,
     * which only exist inside it.
     */
    PopupWindow mPopWin;
    PopupWindow mPopWin2;
    private MarqueeTextView tv_title;
    /**
     * Local PDF path returned by the download; both preview items do nothing while it is null or
     * empty.
     */
    String path;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.getWhen() == 0) {
                ToastUtil.showToast("213");
            }
        }
    };
    private LinearLayout layout,layout01;
    TextView tv_report_categre,tv_report_share;
    /**
     * "1" means the report is shared, and the label then offers the opposite action; initData
     * replaces this default with the server's value.
     */
    String is_share_text="1";
    /**
     * 1 means collected, and the label then offers to uncollect; initData replaces this default
     * with the server's value.
     */
    int is_collect_text=0;

    /**
     * 收藏/取消收藏
     */
    private void collectCreate() {
        // The request carries only report_id and no target state; onClick has already flipped
        // is_collect_text and its label, so a failure here undoes that flip through
        // revertCollectState.
        HashMap<String, String> params = new HashMap<>();
        params.put("report_id", report_id);
        OkHttpClientManager.postAsyn(ReportWebViewAct.this, "http://api.example/InterReport/collect_create", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                revertCollectState();
                ToastUtil.showToast("收藏失败");
            }

            @Override
            public void onResponse(BaseBean response) {
                // Reverts on any result other than 10001. On success the toast follows the state
                // after the flip: if it went from 0 to 1, is_collect_text is 1 and the toast shows
                // the collect label; going to 0 shows the uncollect label.
                if (response.getResult() != 10001) revertCollectState();
                ToastUtil.showToast(response.getResult() == 10001?(is_collect_text==0?"取消收藏报告":"收藏报告"):"收藏失败");
            }

        }, true);
    }

    private void revertCollectState() {
        // Swaps 0 and 1; any value other than 0 becomes 0. The label is set to match the restored
        // state.
        is_collect_text = is_collect_text == 0 ? 1 : 0;
        tv_report_categre.setText(is_collect_text == 1 ? "取消收藏报告" : "收藏报告");
    }

    private void getIntentValue() {
        // Called from both onCreate and initView; each call reads the same extras, so the second
        // call only assigns the same values again.
        if (getIntent() != null) {
            report_id = getIntent().getStringExtra(Constant.REPORT_ID);
            title = getIntent().getStringExtra("title");
        }
    }

    /**
     * 网络获取报告信息
     */
    private void initData(final String report_id) {
        // Every branch below dismisses this dialog: a failed info request, a result other than
        // 10001, and the download's error or success. On the success branch it stays up until the
        // PDF download ends.
        LoadingDialogUtil.show(this, ResourceUtils.getString(R.string.re_loading), true);
        HashMap<String, String> params = new HashMap<>();
        params.put(Constant.REPORT_ID, report_id);
        OkHttpClientManager.postAsyn(this, "http://api.example/InterReport/user_report_info", params, new OkHttpClientManager.ResultCallback<ReportWebBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LoadingDialogUtil.dismiss();

            }

            @Override
            public void onResponse(ReportWebBean response) {
                if (response.getResult() == 10001) {

                    // Server values replace the defaults and refresh both popup labels; the labels
                    // exist because initView ran initPopLayout before initData was called.
                    pdfUrl = response.getReport().getPdf_url();
                    is_share_text=response.getReport().getIs_share();
                    is_share_text=response.getReport().getIs_share();
                    is_collect_text=response.getReport().getIs_collect();
                    tv_report_share.setText(is_share_text.equals("1")?"不共享报告":"共享报告");
                    tv_report_categre.setText(is_collect_text==1?"取消收藏报告":"收藏报告");
                    // Saves the PDF under the external storage root; the callback receives the
                    // saved file's path.
                    OkHttpClientManager.getDownloadDelegate().downloadAsyn(pdfUrl, Environment.getExternalStorageDirectory().getAbsolutePath(), new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            LoadingDialogUtil.dismiss();
                        }

                        @Override
                        public void onResponse(String response) {
                            // The bridge gets the path, id, title and URL only here, after the
                            // download succeeds; a failed download leaves it without them.
                            path = response;//pdf路径
                            javaScriptObject.setPath(path);
                            javaScriptObject.setReportId(report_id);
                            javaScriptObject.setTitle(title);
                            javaScriptObject.setPdfUrl(pdfUrl);
                            LoadingDialogUtil.dismiss();
                        }
                    });

                } else {
                    LoadingDialogUtil.dismiss();
                    ToastUtil.showToast(ReportWebViewAct.this, response.getResult(), response.getMsg());
                }
            }

        }, false);
    }

    /**
     * 初始化popmenu布局
     */
    private void initPopLayout() {
        // Inflated once and reused by every new mPopWin; a tap on the layout's own background
        // closes the popup.
        layout01 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.report_popup_item, null);
        layout01.findViewById(R.id.tv_report_item).setOnClickListener(this);
        layout01.findViewById(R.id.tv_report_item2).setOnClickListener(this);
        layout01.findViewById(R.id.tv_report_item3).setOnClickListener(this);
        layout01.findViewById(R.id.tv_report_item4).setOnClickListener(this);
        // Kept as fields because initData and both revert methods rewrite these labels later.
        tv_report_categre=(TextView) layout01.findViewById(R.id.tv_report_categre);
        tv_report_share=(TextView) layout01.findViewById(R.id.tv_report_share);
        layout01.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWin != null) {
                    mPopWin.dismiss();
                }
            }
        });

    }


    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The menu's item order matters: index 0 is the tools item and index 1 the share item, and
        // the two popup methods swap those icons by position.
        toolbar.inflateMenu(R.menu.menu_main);
        toolbar.setNavigationIcon(R.mipmap.report_arraw_left);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        toolbar.setOnMenuItemClickListener(onMenuItemClick);

    }

    /**
     *退回报告
     */
    private void returnReport(){
        HashMap<String, String> params = new HashMap<>();
        params.put("report_id", report_id);
        // The remark sent is always the same fixed text.
        params.put("remark", "患者");

        OkHttpClientManager.postAsyn(this, "http://api.example/InterReport/return_report", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast("发送失败");
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only a toast results; no local state changes, whatever the outcome.
                String text = response.getResult() == 10001 ? "发送成功" : "发送失败";
                ToastUtil.showToast(text);
            }

        }, true);

    }
    /**
     * 分享报告
     */
    private void shareOneReport(){
        HashMap<String, String> params = new HashMap<>();
        params.put("report_id", report_id);
        // Sends the state the user asked for, because onClick flips it first. Example: the value
        // was "0", the tap sets it to "1", the request sends "1" and success shows the shared
        // toast; on failure revertShareState sets it back to "0".
        params.put("is_share", is_share_text);

        OkHttpClientManager.postAsyn(this, "http://api.example/InterReport/user_report_share", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                revertShareState();
                ToastUtil.showToast(ResourceUtils.getString(R.string.fail_network));
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response.getResult() == 10001) {
                    ToastUtil.showToast(is_share_text.equals("1")?"共享成功":"不共享报告");

                } else {
                    revertShareState();
                    ToastUtil.showToast(ReportWebViewAct.this, response.getResult(), response.getMsg());
                }
            }

        }, true);

    }
    private void revertShareState() {
        // Any value other than "1" becomes "1". The label then shows the action that matches the
        // restored state.
        is_share_text = is_share_text.equals("1") ? "0" : "1";
        tv_report_share.setText(is_share_text.equals("1") ? "不共享报告" : "共享报告");
    }

    /**
     * 用户医生 转发
     */
    private void shareReport() {
        // Builds a confirm dialog: the positive button dismisses it and shows a toast, and the
        // negative button only dismisses it.
        final CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                ReportWebViewAct.this);
        customBuilder.setTitle("转发报告单");
        customBuilder.setPositiveButton("转发",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Toast.makeText(ReportWebViewAct.this, "转发成功", Toast.LENGTH_SHORT).show();
                            }
                        });
        customBuilder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
        customBuilder.create().show();
    }

    /**
     * Returns true for every item, marking the click as handled even for ids that no case matches.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            String msg = "";
            switch (item.getItemId()) {
                case R.id.action_edit:
                    msg += "Click edit";
                    showPopupWindow();
                    break;
                case R.id.action_share:
                    showSharePopupWindow();
                    break;
            }

            return true;
        }
    };

    private void showPopupWindow() {
        // The pressed icon shows while the popup is open; the dismiss listener below puts back the
        // normal icon.
        toolbar.getMenu().getItem(0).setIcon(R.mipmap.report_tools_click);
        // A new window wraps the shared layout01 on each call and is focusable, so taps inside the
        // layout and the dismiss listener both work on the newest instance.
        mPopWin = new PopupWindow(layout01, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWin.setBackgroundDrawable(new BitmapDrawable());
        mPopWin.setAnimationStyle(R.style.PopupAnimation);
        mPopWin.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWin.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWin.setFocusable(true);
        mPopWin.setBackgroundDrawable(new BitmapDrawable());
        mPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toolbar.getMenu().getItem(0).setIcon(R.mipmap.report_tools);
            }
        });
        // Anchored below the toolbar with a 5 by 1 pixel offset.
        mPopWin.showAsDropDown(toolbar, 5, 1);
        mPopWin.update();
    }

    private void showSharePopupWindow() {
        toolbar.getMenu().getItem(1).setIcon(R.mipmap.report_share_click);
        // Unlike the tools popup, this layout is inflated again and its listeners attached on
        // every tap.
        layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.report_share_popup_item, null);
        layout.findViewById(R.id.tv_report_share_item).setOnClickListener(this);
        layout.findViewById(R.id.tv_report_share_item2).setOnClickListener(this);
        layout.findViewById(R.id.tv_report_share_item3).setOnClickListener(this);
        layout.findViewById(R.id.tv_report_share_item4).setOnClickListener(this);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWin2 != null) {
                    mPopWin2.dismiss();
                }
            }
        });
        mPopWin2 = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWin2.setBackgroundDrawable(new BitmapDrawable());
        mPopWin2.setAnimationStyle(R.style.PopupAnimation);
        mPopWin2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWin2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWin2.setFocusable(true);
        mPopWin2.setBackgroundDrawable(new BitmapDrawable());
        mPopWin2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toolbar.getMenu().getItem(1).setIcon(R.mipmap.report_share);
            }
        });
        mPopWin2.showAsDropDown(toolbar, 5, 1);
        mPopWin2.update();
    }

    /**
     * Sets up the title and the WebView, registers the bridge, loads the report page, and builds
     * the tools popup layout.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void initView() {
        getIntentValue();
        tv_title = (MarqueeTextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        mWebView = (WebView) findViewById(R.id.wv_view);
        mContext = this;
        //设置编码方式
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        mWebView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        javaScriptObject = new JavaScriptObject(mContext);

        mWebView.addJavascriptInterface(javaScriptObject, "operation");
        // Loads the page only when a report id is present. Without a saved token it opens login
        // and calls finish(), but that does not stop onCreate, which still goes on to initData.
        if (!TextUtils.isEmpty(report_id)) {
            String token = PreferenceUtil.getString("token", "");
            DevLog.logDebug("https://api.example/web/reports/index.html#!/?report_id=" + report_id);
            if (!TextUtils.isEmpty(token)) {
                // The report id and token are passed as query parameters after the page's hash
                // fragment.
                mWebView.loadUrl("https://api.example/web/reports/index.html#!/?report_id=" + report_id + "&token=" + token);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                ToastUtil.showToast("Token过期，请重新登陆");
                startActivity(intent);
                finish();
            }
        }

        appBarLayout = (AppBarLayout) findViewById(R.id.repoort_abl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // Must come before initData's response arrives, because that callback sets the texts of
        // the labels found here.
        initPopLayout();
    }

    @Override
    public void onClick(View v) {
        // Items from the tools popup dismiss mPopWin, and items from the share popup dismiss
        // mPopWin2.
        switch (v.getId()) {
            case R.id.tv_report_item://报告预览
                mPopWin.dismiss();
                // Opens the downloaded file in MuPDFActivityWeb with a horizontal flag, the title
                // and the report id; before the download ends the tap only closes the popup.
                if (!TextUtils.isEmpty(path)) {
                    Uri uri = Uri.parse(path); //path 为文件路径，自己做相关处理，uri优先使用
                    Intent intent = new Intent(this, MuPDFActivityWeb.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra(Constant.IS_HORIZONTAL, true);
                    intent.putExtra("title", title);
                    intent.putExtra(Constant.REPORT_ID, report_id);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
            case R.id.tv_report_item2://共享报告/不共享报告
                mPopWin.dismiss();
                // Flips the state and label before the request; shareOneReport sends the new value
                // and reverts it if the request fails.
                if (is_share_text.equals("0")) {
                    is_share_text = "1";
                    tv_report_share.setText("不共享报告");
                }else{
                    is_share_text = "0";
                    tv_report_share.setText("共享报告");
                }

                shareOneReport();
                break;
            case R.id.tv_report_item3:
                mPopWin.dismiss();
                if (!TextUtils.isEmpty(path)) {
                    Uri uri = Uri.parse(path); //path 为文件路径，自己做相关处理，uri优先使用
                    // This viewer receives only the title and the file, without the horizontal
                    // flag or the report id.
                    Intent intent = new Intent(this, MuPDFActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.putExtra("title", title);
                    intent.setData(uri);
                    startActivity(intent);
                }


                break;
            case R.id.tv_report_item4: //收藏/取消收藏报告
                mPopWin.dismiss();
                // Same optimistic flip as sharing; collectCreate reverts it if the request fails.
                if (is_collect_text == 0) {
                   is_collect_text = 1;
                    tv_report_categre.setText("取消收藏报告");
                }else{
                    is_collect_text = 0;
                    tv_report_categre.setText("收藏报告");
                }

                collectCreate();
                break;
            case R.id.tv_report_share_item://患者退回报告
                mPopWin2.dismiss();
                returnReport();
                break;
            case R.id.tv_report_share_item2:
                mPopWin2.dismiss();
                Intent intent = new Intent(this, ActivityListFriends.class);
                // Passes the extra role with the value "1" to the friend list screen.
                intent.putExtra("role","1");
                startActivity(intent);
                break;

            case R.id.tv_report_share_item3:
                mPopWin2.dismiss();
                Intent intent2 = new Intent(this, MDIRequestActivity.class);
                startActivity(intent2);

                break;
            case R.id.tv_report_share_item4:
                mPopWin2.dismiss();
                Intent intent3 = new Intent(this, MDIRequestReadActivity.class);
                startActivity(intent3);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.AppTheme);
        setContentView(R.layout.report_webview_act);
        // initToolbar must run before initView's setup and any menu tap, since the popups read the
        // toolbar's menu items.
        getIntentValue();
        initToolbar();
        initView();
        iv_act = (ImageView) findViewById(R.id.iv_act);
        // Runs even when report_id is empty or initView has already called finish().
        initData(report_id);
    }
}
