/*
 * Shows the signed-in user's avatar and name, or a guest placeholder, on the personal page and
 * routes taps on its rows to other screens. createView inflates the layout, binds the views and
 * attaches this fragment as click listener; onResume takes a fresh copy of UserInfo.user and
 * redraws. onClick sends a guest to LoginActivity and otherwise opens the screen for the tapped
 * row, and onDestroyView releases the bound views.
 */
package com.ixtanex.openfire.home.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseFragment;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.ImageLoader;
import com.ixtanex.openfire.util.ImageThumbnail;
import com.ixtanex.openfire.util.StringUtils;
import com.ixtanex.openfire.main.LoginActivity;
import com.ixtanex.openfire.personact.ChangePwdAct;
import com.ixtanex.openfire.personact.MyCodeAct;
import com.ixtanex.openfire.personact.PersonInfoActivity;
import com.ixtanex.openfire.personact.ReVisitTableAct;
import com.ixtanex.openfire.personact.SettingActivity;
import com.ixtanex.openfire.server.MyAccountAct;
import com.ixtanex.openfire.server.PaySettingActivity;

/**
 * 我的
 */
public class MePagerFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.iv_set)
    ImageView ivSet; //  设置图片
    @Bind(R.id.rl_center_set)
    RelativeLayout rlCenterSet;//设置item
    @Bind(R.id.rl_center_fuzhen)
    RelativeLayout rlCenterFuzhen;//复诊提醒
    @Bind(R.id.rl_center_talk)
    RelativeLayout rlCenterTalk;
    @Bind(R.id.rl_center_untalk)
    RelativeLayout rlCenterUntalk;
    @Bind(R.id.rl_center_account)
    RelativeLayout rlCenterAccount;//我的账户
    @Bind(R.id.rl_center_code)
    RelativeLayout rlCenterCode;//我的二维码
    @Bind(R.id.rl_center_lock)
    RelativeLayout rlCenterLock;//修改密码
    @Bind(R.id.iv_lock)
    ImageView ivLock; //锁的图标
    @Bind(R.id.iv_account)
    ImageView ivAccount; // 我的账户图标
    @Bind(R.id.iv_code)
    ImageView ivCode; //二维码的图标
    @Bind(R.id.iv_me_head)
    ImageView ivMeHead;
    @Bind(R.id.tv_me_name)
    TextView tvMeName;
    @Bind(R.id.tv_me_two_logo)
    TextView tvMeTwoLogo;

    @Bind(R.id.tv_me_two_logo2)
    TextView tvMeTwoLogo2;
    @Bind(R.id.iv_me_two_logo)
    ImageView ivMeTwoLogo;

    @Bind(R.id.iv_me_two_logo2)
    ImageView ivMeTwoLogo2;
    @Bind(R.id.rl_me)
    RelativeLayout rlMe;
    //修改密码
    @Bind(R.id.tv_change_pwd)
    TextView tvChangePwd;
    //我的账户
    @Bind(R.id.tv_my_account)
    TextView tvMyAccount;
    //我的二维码
    @Bind(R.id.tv_my_code)
    TextView tvMyCode;
    //设置
    @Bind(R.id.tv_my_setting)
    TextView tvMySetting;
    /**
     * Snapshot of UserInfo.user taken in each onResume; null means guest, and both initView and
     * onClick branch on it.
     */
    private User user;
    /**
     * Looked up by hand with findViewById rather than bound, so ButterKnife.unbind does not clear
     * it.
     */
    private TextView tvMeTwoLogo2Tow;

    /**
     * Must run after ButterKnife.bind, since the bound fields are null until then.
     */
    private void bindClickListeners() {
        rlCenterTalk.setOnClickListener(this);
        rlCenterUntalk.setOnClickListener(this);
        rlCenterLock.setOnClickListener(this);
        rlCenterAccount.setOnClickListener(this);
        rlCenterCode.setOnClickListener(this);
        rlCenterSet.setOnClickListener(this);//设置
        rlMe.setOnClickListener(this);//个人信息界面
        rlCenterFuzhen.setOnClickListener(this);//复诊提醒
    }

    @Override
    public void initView() {
        // Guest case: the default drawable and a fixed guest label.
        if (user == null) {
            ImageLoader.getInstance().loadResourceWithTransform(context, R.drawable.def_personal, ivMeHead);
            tvMeName.setText("游客");
        } else {
            // The avatar is read from UserInfo.user, not the snapshot; if that is null the views
            // are left as they were.
            if (UserInfo.user == null)
                return;
            String imageUrl = UserInfo.user.getHead_portrait();
            if (!StringUtils.isEmpty(imageUrl)) {
                if (!ImageThumbnail.isPathUsable(imageUrl)) {
                    imageUrl = "file:///" + imageUrl;
                }
                ImageLoader.getInstance().loadAvatar(context, imageUrl, ivMeHead);
            } else {
                ImageLoader.getInstance().loadResourceWithTransform(context, R.drawable.def_personal, ivMeHead);
            }
            // The real name is preferred; an empty real name falls back to the nickname.
            tvMeName.setText(StringUtils.isEmpty(user.getReal_name()) ? user.getNick_name() : user.getReal_name());
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = View.inflate(context, R.layout.activity_me, null);
        tvMeTwoLogo2Tow = (TextView) rootView.findViewById(R.id.tv_me_two_logo2_tow);
        // Runs after the manual lookup and before bindClickListeners, which needs the bound
        // fields.
        ButterKnife.bind(this, rootView);
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        // Refreshing the snapshot here lets a login or logout made on another screen show when
        // this page returns.
        user = UserInfo.user;
        initView();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so they stop holding the old views; createView binds again when
        // the view is rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Whichever row was tapped, a guest gets a prompt and the login screen.
        if (user == null) {
            showToast("请登录后再操作");
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            int viewId = view.getId();
            // Dispatch is by view id; an id with no case does nothing.
            switch (viewId) {
                // The talk and untalk rows both open PaySettingActivity.
                case R.id.rl_center_talk:
                    Intent intent3 = new Intent(context, PaySettingActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.rl_center_untalk:
                    Intent intent4 = new Intent(context, PaySettingActivity.class);
                    startActivity(intent4);
                    break;
                case R.id.rl_center_lock: //修改密码

                    Intent intent5 = new Intent(context, ChangePwdAct.class);
                    // The first-login flag is cleared before the password screen opens.
                    UserInfo.isFirstLogin = false;
                    context.startActivity(intent5);
                    break;
                case R.id.rl_center_account://我的账户

                    Intent intent6 = new Intent();
                    intent6.setClass(context, MyAccountAct.class);
                    context.startActivity(intent6);
                    break;
                case R.id.rl_center_code: //我的二维码

                    Intent intent7 = new Intent();
                    intent7.setClass(context, MyCodeAct.class);
                    context.startActivity(intent7);
                    break;
                case R.id.rl_center_set: //设置
                    Intent intent8 = new Intent();
                    intent8.setClass(context, SettingActivity.class);
                    context.startActivity(intent8);
                    break;
                case R.id.rl_me:  //点击个人信息
                    Intent intent2 = new Intent();
                    intent2.setClass(context, PersonInfoActivity.class);
                    context.startActivity(intent2);
                    break;
                case R.id.rl_center_fuzhen:

                    Intent intent9 = new Intent(context, ReVisitTableAct.class);
                    startActivity(intent9);
                    break;
            }
        }
    }

}
