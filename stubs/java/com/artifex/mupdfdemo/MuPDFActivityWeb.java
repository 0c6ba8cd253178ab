// Stand-in for the MuPDF-based viewer MuPDFActivityWeb (native renderer, not served): shows the title and the file it was given; it renders nothing.
package com.artifex.mupdfdemo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

public class MuPDFActivityWeb extends MuPDFActivity {

    /** Extra key the callers use for "show in landscape" (Constant.IS_HORIZONTAL). */
    private static final String IS_HORIZONTAL = com.ixtanex.openfire.constant.Constant.IS_HORIZONTAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra(IS_HORIZONTAL, false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String filePath() {
        String path = getIntent().getStringExtra(com.ixtanex.openfire.constant.Constant.PDF_PATH);
        return path != null ? path : super.filePath();
    }
}
