/*
 * Lets the user pick images from the device's media store, either one image to upload or up to
 * four to send. onCreate reads the mode from "intent_sign", loads every external image into imgUrl
 * in reverse cursor order, and builds a grid adapter sized to the screen width. Going back, by key
 * or by doBack, opens SelectImageFolderActivity with the full list. An OK result from it narrows
 * the grid to one folder, and any other result closes this screen. Each ImageBean's isSelected
 * flag records its selection, and selected mirrors the chosen imgUrl indexes so the send button
 * can show a count.
 */
package com.ixtanex.openfire.chat;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.adapter.SelectableImageAdapter;
import com.ixtanex.openfire.bean.ImageBean;
import com.ixtanex.openfire.util.LogUtils;

import java.util.ArrayList;

public class SelectImageActivity extends BaseChatActivity implements AdapterView.OnItemClickListener {

	GridView gridView;

	SelectableImageAdapter gvImgShowAdapter;

	ArrayList<ImageBean> imgUrl;

	private Button mBtnSend;

  /**
   * Indexes into imgUrl, not grid positions, kept in step with the beans' isSelected flags.
   */
  private ArrayList<Integer> selected;
  private int countSelected;
  /**
   * In upload mode, a single tap returns that image's path and the send button is hidden.
   */
  private boolean isUpLoad;

  public static final int REQUEST_CODE_FOLDER = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectimg);
        imgUrl = new ArrayList<ImageBean>();
        selected = new ArrayList<Integer>();
        gridView = (GridView)findViewById(R.id.gv_show_img);
        gridView.setOnItemClickListener(this);

        // Must run before the adapter is built, because isUpLoad is passed to
        // SelectableImageAdapter.
        getIntentData();
        getData();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels is handed to the adapter.
        gvImgShowAdapter = new SelectableImageAdapter(this,imgUrl,metrics.widthPixels,isUpLoad);
        gridView.setAdapter(gvImgShowAdapter);
    }

    private void getData() {
        // Null projection, selection and sort order return every column of every external image,
        // in the provider's default order.
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);

        int count = cursor.getCount();
        // Rows are read from last to first, so imgUrl holds them in reverse cursor order.
        for (int i=count-1; i>=0 ;i--){
            if(cursor.moveToPosition(i)) {
                String url = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));//图片路径
                // The bucket name is kept so getShowImages can filter the grid by folder.
                String folder = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                ImageBean imageBean = new ImageBean();
                imageBean.url = url;
                imageBean.isSelected = 0;
                imageBean.folder = folder;
                imgUrl.add(imageBean);
            }
        }
        cursor.close();
    }

    private void getIntentData(){
        Intent intent = getIntent();
        String sign = intent.getStringExtra("intent_sign");

        // Only "sign_upload" selects upload mode; any other sign means multi-select for sending.
        if (sign.equals("sign_upload")){
            isUpLoad = true;
        }

        mBtnSend = (Button)findViewById(R.id.btn_selectimg_send);
        mBtnSend.setVisibility(isUpLoad?View.GONE:View.VISIBLE);

    }

    public void doBack(View view){
        toSelectFolder();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isUpLoad){
            Intent intent = new Intent();
            intent.putExtra("intent_data", gvImgShowAdapter.getImageBean(position).url);
            setResult(RESULT_OK,intent);
            SelectImageActivity.this.finish();
        }else {
            ImageBean bean = gvImgShowAdapter.getImageBean(position);
            // The cap is checked only when selecting: with 3 chosen a fourth is allowed, with 4
            // chosen a new tap is refused, and deselecting always works.
            if (selected.size() > 3 && bean.isSelected == 0) {
                LogUtils.showToast(SelectImageActivity.this, getString(R.string.count_limit_select_img));
                return;
            }
            bean.isSelected = bean.isSelected == 0 ? 1 : 0;

            gvImgShowAdapter.notifyDataSetChanged();

            boolean isSelected = true;
            int temPosition = 0;
            // After a folder filter, grid positions differ from imgUrl positions, but
            // getShowImages reuses the same bean objects, so indexOf finds the bean's place in the
            // full list.
            int index = imgUrl.indexOf(bean);
            // selected holds indexes into imgUrl. remove(int) removes by index, which is why the
            // match's index temPosition is kept rather than the imgUrl index itself.
            for (int i = 0; i < selected.size(); i++) {
                if (selected.get(i) == index) {
                    isSelected = false;
                    temPosition = i;
                }
            }
            if (isSelected) {
                selected.add(index);
            } else {
                selected.remove(temPosition);
            }
            // The label shows the count: with 2 chosen it is the send text followed by the bracket
            // format filled with "2". With none chosen, the button is disabled.
            countSelected = selected.size();
            if (countSelected == 0) {
                mBtnSend.setEnabled(false);
                mBtnSend.setText(R.string.send);
            } else {
                mBtnSend.setEnabled(true);
                mBtnSend.setText(new StringBuffer(getString(R.string.send)).append(String.format(getString(R.string.bracket), String.valueOf(countSelected))));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void send(View view){
        // Selections are gathered from the full imgUrl, not the filtered grid, so images chosen in
        // other folders are sent too, in imgUrl order rather than tap order.
        ArrayList<ImageBean> list = new ArrayList<ImageBean>();
        for (int i=0;i<imgUrl.size();i++){
            ImageBean bean = imgUrl.get(i);
            if (bean.isSelected==1){
                list.add(bean);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("images",list);
        setResult(RESULT_OK,intent);
        SelectImageActivity.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                toSelectFolder();
                break;
        }
        // Returning true for every key means back never runs the default finish and opens the
        // folder picker instead.
        return true;
    }

    private void toSelectFolder(){
        Intent intent = new Intent(SelectImageActivity.this,SelectImageFolderActivity.class);
        // The whole list is passed, not the current folder's subset, so the picker can offer every
        // folder.
        intent.putExtra("intent_data",imgUrl);
        startActivityForResult(intent, REQUEST_CODE_FOLDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result finishes this screen too; since setResult is not called, its caller
        // receives the default cancelled result.
        if (RESULT_OK != resultCode){
            finish();
            return;
        }
        switch (requestCode){
            case REQUEST_CODE_FOLDER:
                if (data == null){
                    return;
                }
                // The chosen folder name arrives as "intent_data" and is used to filter the full
                // list.
                ArrayList<ImageBean> showImages = getShowImages(data.getStringExtra("intent_data"));
                gvImgShowAdapter.setImages(showImages);
        }
    }

    private ArrayList<ImageBean> getShowImages(String folder){
        ArrayList<ImageBean> showBeans = new ArrayList<>();
        for (int i=0;i<imgUrl.size();i++){
            ImageBean bean = imgUrl.get(i);
            // TextUtils.equals tolerates nulls, so a null folder matches images whose bucket name
            // is null.
            if (TextUtils.equals(folder, bean.folder)){
                showBeans.add(bean);
            }
        }
        return showBeans;
    }
}
