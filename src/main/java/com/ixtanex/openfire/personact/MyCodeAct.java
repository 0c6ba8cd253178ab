/*
 * Fills the signed-in doctor's name, hospital and QR picture from UserInfo when the screen is
 * built. It stops with a toast when no user is signed in, or when the user has no QR address.
 */
package com.ixtanex.openfire.personact;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.db.User;
import com.ixtanex.openfire.util.ImageLoader;

/**
 * 我的二维码: the QR code picture of the signed-in doctor, stored with the user at login (qrcode).
 * Started by MePagerFragment (rl_center_code) and adapter2.ChannelAdapter (position 0).
 */
public class MyCodeAct extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_code;
    }

    @Override
    public void initView() {
        setTitle(this, "我的二维码");
        TextView nameText = (TextView) findViewById(R.id.tv_my_code_name);
        TextView hospitalText = (TextView) findViewById(R.id.tv_my_code_hospital);
        ImageView codeImage = (ImageView) findViewById(R.id.iv_my_code_qr);

        // Read once here; later changes to the signed-in user do not update the screen.
        User user = UserInfo.user;
        // Without a user, the name, hospital and image stay as the layout defines them.
        if (user == null) {
            showToast("请先登录");
            return;
        }
        // The real name is preferred, with the nickname as fallback when it is empty.
        nameText.setText(TextUtils.isEmpty(user.getReal_name()) ? user.getNick_name() : user.getReal_name());
        // The doctor record's hospital, when that record exists, takes precedence over the one
        // stored on the user.
        String hospital = UserInfo.doctor == null ? user.getHospital_name() : UserInfo.doctor.getHospital_name();
        hospitalText.setText(TextUtils.isEmpty(hospital) ? "" : hospital);
        // Name and hospital are already filled when this check leaves the image empty.
        if (TextUtils.isEmpty(user.getQrcode())) {
            showToast("暂无二维码");
            return;
        }
        ImageLoader.getInstance().loadUrlNoPlaceholder(this, user.getQrcode(), codeImage);
    }
}
