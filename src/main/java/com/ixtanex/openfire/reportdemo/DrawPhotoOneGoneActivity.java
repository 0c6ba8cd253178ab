package com.ixtanex.openfire.reportdemo;

/**
 * The picture screen of {@link DrawPhotoOneActivity} with its drawing and saving gone: it only
 * shows the JPEG named by the "filepath" extra.
 */
public class DrawPhotoOneGoneActivity extends DrawPhotoOneActivity {

    @Override
    protected boolean isEditable() {
        return false;
    }
}
