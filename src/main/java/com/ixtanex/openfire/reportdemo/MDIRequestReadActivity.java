/*
 * Read-only case screen that fills its bound title view with the "title" string from the launching
 * Intent, while the screen heading is set to fixed text.
 */
package com.ixtanex.openfire.reportdemo;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;

public class MDIRequestReadActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.report_read_mdi_title)
    TextView reportReadMdiTitle;
    String title;

    /**
     * Stores the extra in the title field; it is null if the Intent carries no "title".
     */
    private void loadTitle(){
        title = getIntent().getStringExtra("title");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_read_mdi;
    }

    @Override
    public void initView() {
        // Must come before setText, so the field holds the Intent's value rather than its initial
        // null.
        loadTitle();
        setTitle(this, "病例");
        reportReadMdiTitle.setText(title);
    }

    @Override
    public void onClick(View v) {

    }
}
