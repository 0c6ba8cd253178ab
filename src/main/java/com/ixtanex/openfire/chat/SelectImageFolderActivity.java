/*
 * Lets the user pick an image folder. onCreate takes the image list passed in the launching
 * intent, and loadFolders groups it into one ImageFolderBean per distinct folder. initView then
 * shows those groups through SelectImageFolderAdapter, and tapping a row returns that folder's
 * name to the caller under "intent_data" with RESULT_OK.
 */
package com.ixtanex.openfire.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.bean.ImageBean;
import com.ixtanex.openfire.bean.ImageFolderBean;

import java.util.ArrayList;

public class SelectImageFolderActivity extends Activity implements AdapterView.OnItemClickListener {
    private ArrayList<ImageFolderBean> folderBeans;
    private ArrayList<ImageBean> imageBeans;
    private ListView mLvShow;
    private SelectImageFolderAdapter folderAdapter;

    private void initView() {
        mLvShow = (ListView) findViewById(R.id.lv_select_image_folder);
        folderAdapter = new SelectImageFolderAdapter(folderBeans, this);
        mLvShow.setAdapter(folderAdapter);
        mLvShow.setOnItemClickListener(this);
    }

    /**
     * Groups imageBeans by folder name in first-seen order. Each group counts its images and takes
     * the url of its first image as its cover, so folders A, B, A give A with count 2 and B with
     * count 1. TextUtils.equals treats two null names as equal, so images with no folder share one
     * group.
     */
    private void loadFolders() {
        for (ImageBean bean : imageBeans) {
            String s = bean.folder;
            boolean hasThisFolder = false;
            for (ImageFolderBean fb : folderBeans) {
                if (TextUtils.equals(fb.name, s)) {
                    fb.countChild++;
                    hasThisFolder = true;
                }
            }
            if (!hasThisFolder) {
                ImageFolderBean bean1 = new ImageFolderBean();
                bean1.name = s;
                bean1.countChild = 1;
                bean1.imgShow = bean.url;
                folderBeans.add(bean1);
            }
        }
    }

    /**
     * Ends without setting a result, so the caller receives RESULT_CANCELED.
     */
    public void cancel(View v) {
        finish();
    }

    /**
     * Reports RESULT_OK with no data intent, unlike a row tap, which also sends the folder name.
     */
    public void doBack(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image_folder);
        Bundle b = getIntent().getExtras();
        // The launching intent must carry an ArrayList of ImageBean under "intent_data".
        imageBeans = (ArrayList<ImageBean>) b.get("intent_data");
        folderBeans = new ArrayList<>();
        // loadFolders has to run before initView: the adapter is built over folderBeans once, and
        // nothing later tells it the list changed.
        loadFolders();
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        data.putExtra("intent_data", (folderAdapter.getItem(position)).name);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
