/*
 * Only supplies activity_consult_suffer as its layout; initView sets nothing up beyond what
 * BaseActivity does.
 */
package com.ixtanex.openfire.server;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;

public class ConsultSufferActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_suffer;
    }

    @Override
    public void initView() {
    }

}
