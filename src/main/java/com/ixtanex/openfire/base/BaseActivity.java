/*
 * Supplies a common base for screens: onCreate applies the theme, inflates the subclass layout
 * from getLayoutId, binds views with ButterKnife and then calls initView, and onDestroy unbinds
 * them. The rest are helpers subclasses call directly. There are launch helpers that build an
 * Intent, can copy Serializable extras and can finish this screen. There are also toast shortcuts,
 * a no-animation reload, and a title-bar setup that looks up fixed view ids in a given activity.
 */
package com.ixtanex.openfire.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.util.KeyboardUtils;
import com.ixtanex.openfire.widget.swipeRefresh.SwipeBackLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    private ImageView ivShadow;
    private SwipeBackLayout swipeBackLayout;

    public abstract int getLayoutId();
    public abstract void initView();
    public BaseApplication getApp() {
        return (BaseApplication) getApplication();
    }

    public void hideBottom() {
        // Both checks are needed because there is nothing to act on when no view has focus or the
        // focused view is detached from a window.
        if (getCurrentFocus() != null && getCurrentFocus().getApplicationWindowToken() != null) {
            KeyboardUtils.toggleSoftInput(false, getCurrentFocus(), this);
        }
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the inflated views pick up AppTheme's attributes.
        setTheme(R.style.AppTheme);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views have to be inflated first, and
        // precede initView so subclasses see bound fields there.
        ButterKnife.bind(this);
        // Assigned before initView so subclass setup code can already use mContext.
        mContext = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public Context mContext;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    public void reload() {
        // Reusing the current intent restarts the same screen with the same extras.
        Intent intent = getIntent();
        // Zero transitions around finish, plus FLAG_ACTIVITY_NO_ANIMATION on the relaunch, make
        // the restart happen without visible animation.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    public void skipIntent(Class goalClass, boolean needFinish) {
        startActivity(new Intent(BaseActivity.this, goalClass));
        if (needFinish) {
            finish();
        }
    }

    /**
     * When needFinish is true this screen finishes right after launching, independent of the
     * request code.
     */
    public void skipIntent(Class goalClass, int requestCode, boolean needFinish) {
        startActivityForResult(new Intent(BaseActivity.this, goalClass), requestCode);
        if (needFinish) {
            finish();
        }
    }

    /**
     * @param goalClass   activity to start
     * @param extraStr    extras to pass, values must be Serializable
     * @param requestType request code
     */
    public void skipIntent(Class goalClass, HashMap<String, Object> extraStr, int requestType) {
        // A null map launches without extras. Each value is cast to Serializable, so a value of
        // any other type throws ClassCastException before the launch.
        Intent intent = new Intent(BaseActivity.this, goalClass);
        if (extraStr != null) {
            for (Map.Entry<String, Object> data : extraStr.entrySet()) {
                intent.putExtra(data.getKey(), (Serializable) data.getValue());
            }
        }
        startActivityForResult(intent, requestType);
    }
    public void skipIntent(Class goalClass, HashMap<String, Object> extraStr, boolean needFinish) {
        Intent intent = new Intent(BaseActivity.this, goalClass);
        if (extraStr != null) {
            for (Map.Entry<String, Object> data : extraStr.entrySet()) {
                intent.putExtra(data.getKey(), (Serializable) data.getValue());
            }
        }
        startActivity(intent);
        if (needFinish) {
            finish();
        }
    }

    public Object getExtra(String type) {
        // Reads only Serializable extras, such as those put by the skipIntent overloads, and
        // yields null when the key is absent.
        Object str = getIntent().getSerializableExtra(type);
        return str;
    }

    public void showShortToast(String text) {
        Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    public void setTitle(final Activity activity, int resId) {
        setTitle(activity, resId, null, true);
    }

    public void setTitle(final Activity activity, String str) {
        setTitle(activity, 0, str, true);
    }

    /**
     * The given activity's layout must contain btn_back and tv_title. stringId 0 means no resource
     * title. A non-empty str is applied afterwards and so wins: setTitle(a, R.string.x, "Hello",
     * true) shows "Hello". When choice_flag is false the back button turns INVISIBLE and keeps its
     * space; otherwise tapping it finishes the given activity.
     */
    public void setTitle(final Activity activity, int stringId, String str, boolean choice_flag) {
        TextView btnBack = (TextView) activity.findViewById(R.id.btn_back);
        TextView tvTitle = (TextView) activity.findViewById(R.id.tv_title);
        if (stringId != 0) {
            String title = activity.getResources().getString(stringId);
            tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        }
        if (!TextUtils.isEmpty(str)) {
            tvTitle.setText(str);
        }
        if (!choice_flag) {
            btnBack.setVisibility(View.INVISIBLE);
        }
        else {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }
}
