/*
 * Builds a publishing form with a title, a body, three more text fields, four image grids of up to
 * four pictures each, and removable tag chips, then uploads the pictures and posts the article.
 * Tapping the trailing add cell of a grid opens a picker, and its result appends paths to that
 * grid's queue in the static PicSelectState. loadImages(type) then runs a background thread that
 * decodes every path past the grid's cursor and hands each bitmap, path and saved file to the
 * grid's lists on the UI thread through uiHandler. Tapping an existing picture opens a viewer, and
 * its result rebuilds the grid from the paths that remain. Publishing chains four uploads, each
 * started from the previous one's success callback, then sends the returned file ids with the text
 * fields and labels. initView must reset the shared PicSelectState before the loaders start.
 */
package com.ixtanex.openfire.topic;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
import com.ixtanex.openfire.bean.TopicItemBean;
import com.ixtanex.openfire.bean.UpdateBean;
import com.ixtanex.openfire.constant.UserInfo;
import com.ixtanex.openfire.util.ResourceUtils;
import com.ixtanex.openfire.http.OkHttpClientManager;
import com.ixtanex.openfire.widget.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishExampleActivity extends BaseActivity {


    @Bind(R.id.et_title)
    EditText etTitle;// 标题
    @Bind(R.id.et_content)
    EditText etContent;//正文
    /**
     * Bitmaps shown by grid 1. adapter1 holds this same list, so anything added to it appears
     * after notifyDataSetChanged; thumbs2 to thumbs4 serve the other grids the same way.
     */
    ArrayList<Bitmap> thumbs1;
    ArrayList<Bitmap> thumbs2;
    ArrayList<Bitmap> thumbs3;
    ArrayList<Bitmap> thumbs4;

    /*标签容器*/
    FlowLayout tagVessel;
    /*添加标签*/
    ImageView addTagButton;
    // 添加图片

    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;
    @Bind(R.id.noScrollgridview02)
    GridView noScrollgridview02;
    @Bind(R.id.noScrollgridview03)
    GridView noScrollgridview03;

    @Bind(R.id.et_content2)
    EditText etContent2;//检查
    @Bind(R.id.et_content3)
    EditText etContent3;//结果
    @Bind(R.id.et_content4)
    EditText etContent4;//随访

    @Bind(R.id.tv_content)
    TextView tvContent;

    private PublishExampleActivity.ImageGridAdapter adapter1;
    private PublishExampleActivity.ImageGridAdapter adapter2;
    private PublishExampleActivity.ImageGridAdapter adapter3;
    private PublishExampleActivity.ImageGridAdapter adapter4;
    @Bind(R.id.noScrollgridview04)
    GridView noScrollgridview04;
    /**
     * Source paths of each grid, in the same order as its thumbnails; the list is handed to the
     * viewer so it can show the tapped picture and return what remains.
     */
    ArrayList<String> paths1,paths2,paths3,paths4;
    /**
     * Ids returned by the upload of each grid. They are replaced only when a response carries ids,
     * and publishArticle joins them into one parameter per grid.
     */
    List<Integer> fileIds1;
    List<Integer> fileIds2;
    List<Integer> fileIds3;
    List<Integer> fileIds4;

    /**
     * Files saved from each grid's bitmaps; these are what the publish button uploads.
     */
    ArrayList<File> files1=new ArrayList<>();
    ArrayList<File> files2=new ArrayList<>();
    ArrayList<File> files3=new ArrayList<>();
    ArrayList<File> files4=new ArrayList<>();

    /**
     * Tag texts, in the order they were added; a new chip is inserted into tagVessel at the index
     * its text has here.
     */
    List<String> labels=new ArrayList<>();
    /**
     * Read in initView and used to make the tag delete dialog 80% of the screen wide.
     */
    int screenWidth = 0;
    int lastRequestCode = 0;
    /**
     * Set the first time the title reaches 40 characters and never cleared, so the length warning
     * appears at most once per activity.
     */
    boolean titleWarned = false;
    /**
     * Number of ACTION_DOWN events counted by DoubleTapListener; it is reset to 0 after every
     * second tap.
     */
    int tapCount = 0;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * Grid adapter that shows its bitmaps followed by one extra add cell, which the grid click
     * listeners recognise by position == bitmaps.size().
     */
    public class ImageGridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private ArrayList<Bitmap> bitmaps;
        private int selectedPosition = -1;

        /**
         * Keeps a reference to the caller's list rather than a copy, so the activity's changes to
         * thumbs1..thumbs4 are what the grid displays.
         */
        public ImageGridAdapter(Context context, ArrayList<Bitmap> bitmaps) {
            inflater = LayoutInflater.from(context);
            this.bitmaps = bitmaps;
        }

        /**
         * type 0 to 3 selects grid 1 to 4 in the activity's loader.
         */
        public void loadImages(int type) {
            PublishExampleActivity.this.loadImages(type);
        }

        /**
         * One more than the bitmaps, for the add cell; an empty list still gives one cell.
         */
        public int getCount() {
            return bitmaps.size() + 1;
        }

        /**
         * Items carry no data; the click listeners work from the position alone.
         */
        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public class ViewHolder {
            public ImageView imageView;
        }

        /**
         * Reuses convertView and keeps its ImageView in a ViewHolder tag, so findViewById runs
         * only when a cell is first inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            PublishExampleActivity.ImageGridAdapter.ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new PublishExampleActivity.ImageGridAdapter.ViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (PublishExampleActivity.ImageGridAdapter.ViewHolder) convertView.getTag();
            }
            // The last position is the add cell. Its icon is decoded from resources on every bind,
            // and it is hidden when it would be the tenth cell, after nine pictures.
            if(position == bitmaps.size()) {

                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(),
                        R.mipmap.icon_addpic_unfocused));
                if(position == 9) {
                    holder.imageView.setVisibility(View.GONE);
                }
            }else {
                holder.imageView.setImageBitmap( bitmaps.get(position));
            }
            return convertView;
        }

    }

    /**
     * Pictures counted against the limit of four per grid. A picker result raises the count, a
     * viewer result lowers it by the number it reports as deleted.
     */
    int imageCount1 = 0;
    int imageCount2 = 0;
    int imageCount3 = 0;
    int imageCount4 = 0;

    /**
     * Created on the main thread as the activity is built, so its messages and posted Runnables
     * run on the UI thread. msg.what 1 to 4 refreshes adapter1 to adapter4; other values are
     * ignored.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 1:
                    adapter1.notifyDataSetChanged();
                    break;
                case 2:
                    adapter2.notifyDataSetChanged();
                    break;
                case 3:
                    adapter3.notifyDataSetChanged();
                    break;
                case 4:
                    adapter4.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };

    /**
     * Hooks up the double tap on tvContent that reveals the editable body, and the title length
     * warning.
     */
    private void setupListeners() {
        tvContent.setOnTouchListener(new DoubleTapListener());
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text rather than the change, so the warning fires at
                // 40 characters however they were entered, whether typed or pasted.
                if (etTitle.getText().length() >= 40 && !titleWarned) {
                    showToast("标题不能超过40个字");
                    titleWarned = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_example;
    }

    /**
     * Clears the shared PicSelectState queues and cursors of the four grids before their loaders
     * start. Otherwise a selection left from an earlier screen would be loaded into these grids.
     */
    @Override
    public void initView() {
        setTitle(this,R.string.topic_ill_note);
        // Grid 1's queue (paths), cursor (selectedCount) and bitmap list (thumbnails). The next
        // three groups do the same for grid 2 (names, folderCount, selectedBitmaps), grid 3
        // (folderNames, columnCount, previewBitmaps) and grid 4 (selectedPaths, maxSize,
        // cachedBitmaps).
        PicSelectState.thumbnails.clear();
        PicSelectState.paths.clear();
        PicSelectState.selectedCount = 0;

        PicSelectState.selectedBitmaps.clear();
        PicSelectState.names.clear();
        PicSelectState.folderCount = 0;

        PicSelectState.previewBitmaps.clear();
        PicSelectState.folderNames.clear();
        PicSelectState.columnCount = 0;

        PicSelectState.cachedBitmaps.clear();
        PicSelectState.selectedPaths.clear();
        PicSelectState.maxSize = 0;

        // These lists must exist before loadImages runs, since its posted Runnables append to
        // them.
        paths1 = new ArrayList<String>();
        paths2 = new ArrayList<String>();
        paths3 = new ArrayList<String>();
        paths4 = new ArrayList<String>();

        fileIds1=new ArrayList<Integer>();
        fileIds2=new ArrayList<Integer>();
        fileIds3=new ArrayList<Integer>();
        fileIds4=new ArrayList<Integer>();

        // A transparent selector removes the highlight a grid cell would show when pressed.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noScrollgridview02.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noScrollgridview03.setSelector(new ColorDrawable(Color.TRANSPARENT));
        noScrollgridview04.setSelector(new ColorDrawable(Color.TRANSPARENT));

        thumbs1 = new ArrayList<Bitmap>();
        thumbs2 = new ArrayList<Bitmap>();
        thumbs3 = new ArrayList<Bitmap>();
        thumbs4 = new ArrayList<Bitmap>();

        // With the queues just cleared, the loader thread finds cursor 0 equal to size 0, sends
        // one refresh and exits. That message is handled only after initView returns, so
        // setAdapter below has already run.
        adapter1 = new PublishExampleActivity.ImageGridAdapter(this, thumbs1);
        adapter1.loadImages(0);
        adapter2 = new PublishExampleActivity.ImageGridAdapter(this, thumbs2);
        adapter2.loadImages(1);
        adapter3 = new PublishExampleActivity.ImageGridAdapter(this, thumbs3);
        adapter3.loadImages(2);
        adapter4 = new PublishExampleActivity.ImageGridAdapter(this, thumbs4);
        adapter4.loadImages(3);

        noScrollgridview.setAdapter(adapter1);
        noScrollgridview02.setAdapter(adapter2);
        noScrollgridview03.setAdapter(adapter3);
        noScrollgridview04.setAdapter(adapter4);

        // Grid n uses request code 2(n-1) to add pictures and 2(n-1)+1 to view them, e.g. 0 and 1
        // here. onActivityResult tells the cases apart by these codes.
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // This is the add cell; any other position is an existing picture, opened in the
                // viewer at that index.
                if(position == thumbs1.size()) {
                    Intent intent=new Intent(PublishExampleActivity.this, PicSelectActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent=new Intent(PublishExampleActivity.this,PhotoActivity3.class);
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("path", paths1);
                    intent.putExtra("type","1");
                    startActivityForResult(intent, 1);
                }
            }
        });

        noScrollgridview02.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(position == thumbs2.size()) {
                    Intent intent=new Intent(PublishExampleActivity.this, PicSelectActivity.class);
                    startActivityForResult(intent, 2);
                }
                else {
                    Intent intent=new Intent(PublishExampleActivity.this,PhotoActivity3.class);
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("path", paths2);
                    intent.putExtra("type","2");
                    startActivityForResult(intent, 3);

                }
            }
        });

        noScrollgridview03.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(position == thumbs3.size()) {
                    Intent intent=new Intent(PublishExampleActivity.this, PicSelectActivity.class);
                    startActivityForResult(intent, 4);
                }
                else {
                    Intent intent=new Intent(PublishExampleActivity.this,PhotoActivity3.class);
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("path", paths3);
                    intent.putExtra("type","3");
                    startActivityForResult(intent, 5);
                }
            }
        });

        noScrollgridview04.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if(position == thumbs4.size()) {
                    Intent intent=new Intent(PublishExampleActivity.this, PicSelectActivity.class);
                    startActivityForResult(intent, 6);
                }
                else {
                    Intent intent=new Intent(PublishExampleActivity.this,PhotoActivity3.class);
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("path", paths4);
                    intent.putExtra("type","4");
                    startActivityForResult(intent, 7);
                }
            }
        });

        // tvRight acts as the publish button.
        tvRight.setText("发布");
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            // validateInput has already shown the reason when it returns 0.
            if(validateInput() == 0)
                return;
                // Builds parallel arrays of form field names, all "data[]", and files, filling
                // only indices 0 to 3. For example, three files give two arrays of length 3. With
                // no files, both arrays stay null and the upload is still sent.
                String[] fileArr = null;
                File[] fileArr2 = null;
                if(files1 != null && files1.size() > 0){
                    fileArr = new String[files1.size()];
                    fileArr2 = new File[files1.size()];

                    for(int i = 0; i < files1.size(); i++) {
                        if(i < 4) {
                            fileArr2[i] = files1.get(i);

                            fileArr[i] = "data[]";
                        }
                    }
                }

                // Grid 1's upload. Its success callback starts grid 2's upload, and so on, so the
                // four run strictly one after another and the article is posted only after the
                // fourth succeeds.
                OkHttpClientManager.getUploadDelegate().postAsyn(PublishExampleActivity.this,
                        "http://api.example/index.php/File/upload",
                        fileArr,
                        fileArr2,
                        null,
                        new OkHttpClientManager.ResultCallback<UpdateBean>() {
                            @Override
                            public void onResponse(UpdateBean response) {
                                // A response without ids keeps the earlier list, which is empty
                                // unless an earlier publish attempt got ids.
                                if(response.getFile_ids() != null) {
                                    fileIds1 = response.getFile_ids();
                                }


                                String[] fileArr3 = null;
                                File[] fileArr4  = null;
                                if(files2 != null && files2.size() > 0){
                                    fileArr3 = new String[files2.size()];
                                    fileArr4 = new File[files2.size()];


                                    for(int i = 0; i < files2.size(); i++) {
                                        if(i < 4) {
                                            fileArr4[i] = files2.get(i);

                                            fileArr3[i] = "data[]";
                                        }
                                    }
                                }

                                OkHttpClientManager.getUploadDelegate().postAsyn(PublishExampleActivity.this,
                                        "http://api.example/index.php/File/upload",
                                        fileArr3,
                                        fileArr4,
                                        null,
                                        new OkHttpClientManager.ResultCallback<UpdateBean>() {
                                            @Override
                                            public void onResponse(UpdateBean response) {
                                                if(response.getFile_ids() != null) {
                                                    fileIds2 = response.getFile_ids();
                                                }


                                                String[] fileArr5 = null;
                                                File[] fileArr6  = null;
                                                if(files3 != null && files3.size() > 0){
                                                    fileArr5 = new String[files3.size()];
                                                    fileArr6 = new File[files3.size()];

                                                    for(int i = 0; i < files3.size(); i++) {
                                                        if(i < 4) {
                                                            fileArr6[i] = files3.get(i);

                                                            fileArr5[i] = "data[]";
                                                        }
                                                    }
                                                }

                                                OkHttpClientManager.getUploadDelegate().postAsyn(PublishExampleActivity.this,
                                                        "http://api.example/index.php/File/upload",
                                                        fileArr5,
                                                        fileArr6,
                                                        null,
                                                        new OkHttpClientManager.ResultCallback<UpdateBean>() {
                                                            @Override
                                                            public void onResponse(UpdateBean response) {
                                                                if(response.getFile_ids() != null) {
                                                                    fileIds3 = response.getFile_ids();
                                                                }


                                                                String[] fileArr7 = null;
                                                                File[] fileArr8 = null;
                                                                if(files4 != null && files4.size() > 0) {
                                                                    fileArr7 = new String[files4.size()];
                                                                    fileArr8 = new File[files4.size()];

                                                                    for (int i = 0; i < files4.size(); i++) {
                                                                        if (i < 4) {
                                                                            fileArr8[i] = files4.get(i);

                                                                            fileArr7[i] = "data[]";
                                                                        }
                                                                    }
                                                                }
                                                                OkHttpClientManager.getUploadDelegate().postAsyn(PublishExampleActivity.this,
                                                                        "http://api.example/index.php/File/upload",
                                                                        fileArr7,
                                                                        fileArr8,
                                                                        null,
                                                                        new OkHttpClientManager.ResultCallback<UpdateBean>() {
                                                                            @Override
                                                                            public void onResponse(UpdateBean response) {
                                                                                if(response.getFile_ids() != null) {
                                                                                    fileIds4 = response.getFile_ids();
                                                                                }

                                                                                // Only this innermost callback publishes, so each of
                                                                                // the four uploads has completed before the article
                                                                                // is sent.
                                                                                publishArticle(fileIds1,
                                                                                        fileIds2,
                                                                                        fileIds3,
                                                                                        fileIds4);

                                                                            }

                                                                            @Override
                                                                            public void onError(Request request, Exception e) {
                                                                                // An error at any step stops the chain: neither the
                                                                                // remaining uploads nor the article post are sent.
                                                                                showToast("发布失败");
                                                                            }
                                                                        },
                                                                        this,
                                                                        true);
                                                            }

                                                            @Override
                                                            public void onError(Request request, Exception e) {
                                                                showToast("发布失败");
                                                            }
                                                        },
                                                        this,
                                                        true);
                                            }

                                            @Override
                                            public void onError(Request request, Exception e) {
                                                showToast("发布失败");
                                            }
                                        },
                                        this,
                                        true);
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                // A failure of any upload reports an error to the user.
                                showToast("发布失败");
                            }
                        },
                        this,
                        true);

            }

        });
        // Width in pixels, used by addTagView to size its delete dialog.
        screenWidth=getWindowManager().getDefaultDisplay().getWidth();
        // The tag container and add button are looked up by hand rather than bound.
        tagVessel = (FlowLayout) findViewById(R.id.tag_vessel);
        addTagButton = (ImageView) findViewById(R.id.add_tag);
        // Fetches the selectable labels from the server and offers them in a dialog.
        addTagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLabels();
            }
        });

        setupListeners();
        // Runs after tagVessel is set, since addUserLabel inserts a chip into it.
        addUserLabel();

    }

    /**
     * Seeds the tags with the user's own label, if one is set. On a fresh list it becomes index 0
     * of labels and chip 0 in tagVessel.
     */
    private void addUserLabel() {
        if(UserInfo.label != null) {
            labels.add(UserInfo.label.getLabel_name());
            addTagView(labels.get(labels.size() -  1), labels.size() - 1);
        }
    }

    /**
     * Asks the server for the labels of UserInfo.memberId. Only result 10001 is acted on, and any
     * other result shows nothing.
     */
    private void loadLabels() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("member_id", UserInfo.memberId + "");

        OkHttpClientManager.postAsyn(this,
                "http://api.example/InterBBS/get_labels",
                params,
                new OkHttpClientManager.ResultCallback<TopicItemBean>() {
                    @Override
                    public void onResponse(TopicItemBean response) {
                        Log.e("TAG", response.getResult() + "");
                        if(response.getResult() ==  10001) {
                            if(response.getList() != null){
                                // A null list reports that there is no data; an empty list still
                                // opens the dialog, with a title and no items.
                                final int size = response.getList().size();


                                // This local array shadows the labels field, which is why the
                                // field is reached as PublishExampleActivity.this.labels below.
                                final String[] labels = new String[size];
                                for(int i = 0; i < size; i ++){

                                    labels[i] = response.getList().get(i).getLabel_name();
                                }

                                AlertDialog.Builder builder=new AlertDialog.Builder(PublishExampleActivity.this);
                                builder.setTitle("请选择一个科目");
                                builder.setItems(labels, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choosing a label that is already present only shows a
                                        // toast, so each label text appears once in labels.
                                        if(PublishExampleActivity.this.labels.contains(labels[which])) {
                                            showToast("标签已添加");
                                            return;
                                        }
                                        // The chip index is the new entry's position, so the chip
                                        // is inserted after the ones already shown.
                                        PublishExampleActivity.this.labels.add(labels[which]);

                                        addTagView(PublishExampleActivity.this.labels.get(PublishExampleActivity.this.labels.size() -  1),
                                                PublishExampleActivity.this.labels.size() - 1);
                                    }

                                });
                                builder.show();
                            }else {
                                showToast("暂时没有数据内容");
                            }

                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        showToast(getString(R.string.fail_network));
                    }
                },

                false);
    }


    /**
     * Sends the article form. Each grid's id list becomes a comma separated parameter, sent only
     * when the list is non-empty, and the check, result and followup texts are always sent, even
     * when empty.
     */
    private void publishArticle(List<Integer> fileIds1, List<Integer> fileIds2,
                                List<Integer> fileIds3, List<Integer> fileIds4) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("member_id", "" + UserInfo.memberId);
        params.put("type", "1");
        params.put("title", etTitle.getText().toString());
        params.put("content", etContent.getText().toString());
        // 图片id以逗号拼接
        if (fileIds1 != null && fileIds1.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < fileIds1.size(); i++) {
                // Every id gets a trailing comma, and the substring below drops the last one: ids
                // [12, 7] build "12,7," and send "12,7".
                buffer.append(String.valueOf(fileIds1.get(i)) + ",");
            }
            params.put("content_img", buffer.substring(0, buffer.length() - 1));
        }
        if (fileIds2 != null && fileIds2.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < fileIds2.size(); i++) {
                buffer.append(String.valueOf(fileIds2.get(i)) + ",");
            }
            params.put("check_img", buffer.substring(0, buffer.length() - 1));
        }
        if (fileIds3 != null && fileIds3.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < fileIds3.size(); i++) {
                buffer.append(String.valueOf(fileIds3.get(i)) + ",");
            }
            params.put("result_img", buffer.substring(0, buffer.length() - 1));
        }
        if (fileIds4 != null && fileIds4.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < fileIds4.size(); i++) {
                buffer.append(String.valueOf(fileIds4.get(i)) + ",");
            }
            params.put("followup_img", buffer.substring(0, buffer.length() - 1));
        }
        // Labels are joined the same way; validateInput has already required at least one.
        if (labels.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < labels.size(); i++) {
                buffer.append(labels.get(i) + ",");
            }
            params.put("labels", buffer.substring(0, buffer.length() - 1));
        }
        params.put("check", etContent2.getText().toString());
        params.put("result", etContent3.getText().toString());
        params.put("followup", etContent4.getText().toString());

        OkHttpClientManager.postAsyn(this,
                "http://api.example/InterBBS/publish_article",
                params,
                new OkHttpClientManager.ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // Only result 10001 counts as success: it closes the activity. Any other
                        // result leaves the form open with no message.
                        if (response.getResult() == 10001) {
                            showToast("发布成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("发布失败");
                    }
                },
                true);
    }


    /**
     * Returns 1 only when the title and body are non-empty and at least one label is present.
     * Checks run in that order, and the first that fails shows its own message and returns 0.
     */
    private int validateInput() {
        if(TextUtils.isEmpty(etTitle.getText())) {
            showToast("请输入标题内容");
            return 0;
        }

        if(TextUtils.isEmpty(etContent.getText())) {
            showToast("请输入正文内容");
            return 0;
        }
        if(labels.size() == 0) {
            showToast("请添加标签");
            return 0;
        }
        return 1;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Even codes (0, 2, 4, 6) carry picker results for grids 1 to 4, and odd codes (1, 3, 5, 7)
     * carry viewer results. resultCode is not examined.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        this.lastRequestCode = requestCode;
        if (requestCode == 0) {
            // A picker result without data, for example when the picker is backed out of, changes
            // nothing.
            if (data != null) {
                List<ImageBean2> images = (List<ImageBean2>) data
                        .getSerializableExtra("images");

                // The count is raised first and rolled back if it passes four, and then none of
                // the batch is queued. With 3 pictures, picking 2 gives 5, which is rolled back to
                // 3 with a warning; picking 1 gives 4, and it is queued.
                imageCount1 += images.size();
                if (imageCount1 <= 4) {
                    int sourceSize = thumbs1.size();


                    for (int i = 0; i < images.size(); i++) {
                        // Only the PicSelectState queue grows here. The loader started below
                        // decodes the new paths from the cursor onward and adds them to thumbs1,
                        // paths1 and files1.
                        PicSelectState.paths.add(images.get(i).path);
                    }
                } else {
                    imageCount1 -= images.size();
                    showToast("最多只能上传4张图片");
                }
                // Called even when the batch was rejected; the loader then finds nothing past the
                // cursor and only refreshes the grid.
                adapter1.loadImages(0);
            }
        }else if(requestCode == 1){
            // The viewer returns the paths that remain and the number it deleted; the count is
            // kept from going below zero.
            paths1 = data.getStringArrayListExtra("pathremainder");
            int deleteCount = data.getIntExtra("deletecount", 0);
            imageCount1 -= deleteCount;
            if(imageCount1 < 0)
                imageCount1 = 0;

            // The grid is rebuilt on the main thread by decoding and saving every remaining path
            // again. The PicSelectState queue and cursor are left as they are, so later picks load
            // only new paths.
            if (paths1!= null&& paths1.size()!=0 ) {
                files1.clear();
                thumbs1.clear();
                for (int i = 0; i < paths1.size(); i++) {
                    String path = paths1.get(i);
                    Bitmap bitmap;

                    try {
                        bitmap = PicSelectState.decodeScaledBitmap(path);

                        // The saved file is named after the file name without extension, so
                        // "/x/y/a.jpg" is saved as "a"; a name with no '.' is used whole.
                        File file=BitmapFiles.saveBitmap(bitmap, "" + baseName(path));
                        //添加图片
                        thumbs1.add(bitmap);
                        if (file != null) {
                            files1.add(file);
                        }
                        // Queued through uiHandler, so the refresh runs after this method returns,
                        // once per path decoded.
                        Message msg2 = new Message();
                        msg2.what = 1;
                        uiHandler.sendMessage(msg2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                thumbs1.clear();
                files1.clear();
                adapter1.notifyDataSetChanged();
            }

        }
        // The codes are distinct, so at most one of these separate if chains matches a given
        // result.
        if (requestCode == 2) {
            if (data != null) {
                // Grid 2 follows grid 1's rule, queueing into PicSelectState.names.
                List<ImageBean2> images = (List<ImageBean2>) data
                        .getSerializableExtra("images");

                imageCount2 += images.size();
                if (imageCount2 <= 4) {
                    for (ImageBean2 image : images) {
                        PicSelectState.names.add(image.path);
                    }
                }else {
                    imageCount2 -= images.size();
                    showToast("最多只能上传4张图片");
                }
                adapter2.loadImages(1);

            }
        }else if(requestCode== 3){
            // Same rebuild as for grid 1, driving adapter2 through message 2.
            paths2=data.getStringArrayListExtra("pathremainder");
            int deleteCount = data.getIntExtra("deletecount", 0);
            imageCount2 -= deleteCount;
            if (paths2!= null&& paths2.size()!=0 ) {
                files2.clear();
                thumbs2.clear();
                for (int i = 0; i < paths2.size(); i++) {
                    String path = paths2.get(i);
                    Bitmap bitmap;
                    try {
                        bitmap = PicSelectState.decodeScaledBitmap(path);
                        File file=BitmapFiles.saveBitmap(bitmap, "" + baseName(path));
                        //添加图片
                        thumbs2.add(bitmap);
                        if (file!= null) {
                            files2.add(file);
                        }
                        Message msg2 = new Message();
                        msg2.what = 2;
                        uiHandler.sendMessage(msg2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                thumbs2.clear();
                files2.clear();
                adapter2.notifyDataSetChanged();

            }
        }

        if (requestCode == 4) {
            if (data != null) {
                // Grid 3 follows the same rule, queueing into PicSelectState.folderNames.
                List<ImageBean2> images = (List<ImageBean2>) data
                        .getSerializableExtra("images");


                imageCount3 += images.size();
                if (imageCount3 <= 4) {
                    for (ImageBean2 image : images) {
                        PicSelectState.folderNames.add(image.path);
                    }
                }else {
                    imageCount3 -= images.size();
                    showToast("最多只能上传4张图片");
                }
                adapter3.loadImages(2);
            }
        }else if(requestCode== 5){
            // Same rebuild as for grid 1, driving adapter3 through message 3.
            paths3=data.getStringArrayListExtra("pathremainder");
            int deleteCount = data.getIntExtra("deletecount", 0);
            imageCount3 -= deleteCount;
            if (paths3!= null&& paths3.size()!=0 ) {
                files3.clear();
                thumbs3.clear();
                for (int i = 0; i < paths3.size(); i++) {
                    String path = paths3.get(i);
                    Bitmap bitmap;
                    try {
                        bitmap = PicSelectState.decodeScaledBitmap(path);
                        File file=BitmapFiles.saveBitmap(bitmap, "" + baseName(path));
                        //添加图片
                        thumbs3.add(bitmap);
                        if (file!= null) {
                            files3.add(file);
                        }
                        Message msg2 = new Message();
                        msg2.what = 3;
                        uiHandler.sendMessage(msg2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                thumbs3.clear();
                files3.clear();
                adapter3.notifyDataSetChanged();
            }
        }

        if (requestCode == 6) {
            if (data != null) {
                // Grid 4 follows the same rule, queueing into PicSelectState.selectedPaths.
                List<ImageBean2> images = (List<ImageBean2>) data
                        .getSerializableExtra("images");

                imageCount4 += images.size();
                if (imageCount4 <= 4) {
                    for (ImageBean2 image : images) {
                        PicSelectState.selectedPaths.add(image.path);
                    }
                }else{
                    imageCount4 -= images.size();
                    showToast("最多只能上传4张图片");
                }
                adapter4.loadImages(3);
            }
        }else if(requestCode== 7){
            // Same rebuild as for grid 1, driving adapter4 through message 4.
            paths4=data.getStringArrayListExtra("pathremainder");
            int deleteCount = data.getIntExtra("deletecount", 0);
            imageCount4 -= deleteCount;
            if (paths4!= null&& paths4.size()!=0 ) {
                files4.clear();
                thumbs4.clear();
                for (int i = 0; i < paths4.size(); i++) {
                    String path = paths4.get(i);
                    Bitmap bitmap;
                    try {
                        bitmap = PicSelectState.decodeScaledBitmap(path);
                        File file=BitmapFiles.saveBitmap(bitmap, "" + baseName(path));
                        //添加图片
                        thumbs4.add(bitmap);
                        if (file!= null) {
                            files4.add(file);
                        }
                        Message msg2 = new Message();
                        msg2.what = 4;
                        uiHandler.sendMessage(msg2);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                thumbs4.clear();
                files4.clear();
                adapter4.notifyDataSetChanged();
            }
        }

    }

    /**
     * 加载所选图片
     *
     */
    public void loadImages(final int type) {
        // Each call starts a new thread that drains one grid's PicSelectState queue from its
        // cursor and exits when the cursor reaches the queue's size. Decoding, saving and the
        // cursor updates run on this thread.
        new Thread(new Runnable(){

            public void run() {
                while (true) {
                    if (type == 0) {
                        // Exit case: one last refresh, then the loop ends. With 2 queued paths and
                        // cursor 0, the loop loads path 0, then path 1, then stops with the cursor
                        // at 2, having sent three refreshes.
                        if (PicSelectState.selectedCount == PicSelectState.paths.size()) {
                            Message msg2 = new Message();
                            msg2.what = 1;
                            uiHandler.sendMessage(msg2);
                            break;
                        }
                        try {
                            final String path = PicSelectState.paths.get(PicSelectState.selectedCount);
                            System.out.println(path);
                            // The cursor advances after decode and save succeed. After an
                            // IOException, the path is skipped.
                            final Bitmap bitmap = PicSelectState.decodeScaledBitmap(path);
                            PicSelectState.thumbnails.add(bitmap);
                            final File file=BitmapFiles.saveBitmap(bitmap, "" + baseName(path));
                            PicSelectState.selectedCount++;
                            // The grid lists are read by getView on the main thread, so they are
                            // changed only through this posted Runnable. The refresh message sent
                            // right after it is handled later on the same queue, after the
                            // Runnable.
                            uiHandler.post(new Runnable() {
                                public void run() {
                                    //添加图片
                                    thumbs1.add(bitmap);
                                    paths1.add(path);
                                    if (file != null) {
                                        files1.add(file);
                                    }
                                }
                            });
                            Message msg = new Message();
                            msg.what = 1;
                            uiHandler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                            PicSelectState.selectedCount++;
                        }

                    } else if (type == 1) {
                        if (PicSelectState.folderCount == PicSelectState.names.size()) {
                            Message msg2 = new Message();
                            msg2.what = 2;
                            uiHandler.sendMessage(msg2);
                            break;
                        }
                        try {
                            final String path = PicSelectState.names.get(PicSelectState.folderCount);
                            System.out.println(path);
                            final Bitmap bitmap = PicSelectState.decodeScaledBitmap(path);
                            PicSelectState.selectedBitmaps.add(bitmap);
                            final File file=BitmapFiles.saveBitmap(bitmap, "" + baseName(path));
                            PicSelectState.folderCount++;
                            uiHandler.post(new Runnable() {
                                public void run() {
                                    //添加图片
                                    thumbs2.add(bitmap);
                                    paths2.add(path);
                                    if (file != null) {
                                        files2.add(file);
                                    }
                                }
                            });
                            Message msg = new Message();
                            msg.what = 2;
                            uiHandler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                            PicSelectState.folderCount++;
                        }

                    }
                    else if(type ==2) {
                        if (PicSelectState.columnCount == PicSelectState.folderNames.size()) {
                            Message msg2 = new Message();
                            msg2.what = 3;
                            uiHandler.sendMessage(msg2);
                            break;
                        }
                        try {
                            final String path = PicSelectState.folderNames.get(PicSelectState.columnCount);
                            System.out.println(path);
                            final Bitmap bitmap = PicSelectState.decodeScaledBitmap(path);
                            PicSelectState.previewBitmaps.add(bitmap);
                            final File file=BitmapFiles.saveBitmap(bitmap, "" + baseName(path));
                            PicSelectState.columnCount++;
                            uiHandler.post(new Runnable() {
                                public void run() {
                                    //添加图片
                                    thumbs3.add(bitmap);
                                    paths3.add(path);
                                    if (file != null) {
                                        files3.add(file);
                                    }
                                }
                            });
                            Message msg = new Message();
                            msg.what = 3;
                            uiHandler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                            PicSelectState.columnCount++;
                        }

                    }else if(type ==3){
                        if (PicSelectState.maxSize == PicSelectState.selectedPaths.size()) {
                            Message msg2 = new Message();
                            msg2.what = 4;
                            uiHandler.sendMessage(msg2);
                            break;
                        }
                        try {
                            final String path = PicSelectState.selectedPaths.get(PicSelectState.maxSize);
                            System.out.println(path);
                            final Bitmap bitmap = PicSelectState.decodeScaledBitmap(path);
                            PicSelectState.cachedBitmaps.add(bitmap);
                            final File file=BitmapFiles.saveBitmap(bitmap, "" + baseName(path));
                            PicSelectState.maxSize++;
                            uiHandler.post(new Runnable() {
                                public void run() {
                                    //添加图片
                                    thumbs4.add(bitmap);
                                    paths4.add(path);
                                    if (file != null) {
                                        files4.add(file);
                                    }
                                }
                            });
                            Message msg = new Message();
                            msg.what = 4;
                            uiHandler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                            PicSelectState.maxSize++;
                        }

                    }

                }

            }

        }).start();

    }


    /**
     * Takes the text after the last '/' (all of it if there is none), then drops everything from
     * the last '.' in that part: "/a.b/photo.tar.gz" gives "photo.tar", and "/a.b/c" gives "c".
     */
    private static String baseName(String path) {
        String name = path.substring(path.lastIndexOf("/") + 1);
        int dot = name.lastIndexOf(".");
        return dot >= 0 ? name.substring(0, dot) : name;
    }

    /*
    * 动态添加标签
    * @param tag 标签文字
    * */
    @SuppressLint("NewApi")
    public void addTagView(String tag, final int i) {
        // Adds a chip showing the tag and inserts it at index i of tagVessel. Tapping it asks for
        // confirmation before it is removed.
        final TextView tagView=new TextView(this);
        // The chip text is padded with spaces, so the delete handler compares texts with all
        // spaces removed.
        tagView.setText("  " + tag + "    ");
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextSize(14);
        tagView.setBackgroundColor(getResources().getColor(R.color.flag_background));
        tagView.setTextColor(Color.WHITE);
        // 25dp tall; the margins that follow are raw pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                ResourceUtils.dp2px(25));//调用方法，dp转换成px
        layoutParams.setMargins(0, 10, 20, 10);
        tagVessel.addView(tagView, i, layoutParams);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog11 = new AlertDialog.Builder(PublishExampleActivity.this).create();
                // The dialog is shown before its content is set: AlertDialog builds its own layout
                // while being shown, and setting the custom layout afterwards keeps it from being
                // overwritten.
                dialog11.show();
                dialog11.getWindow().setGravity(Gravity.CENTER);

                // 80% of the screen width, e.g. 864 px on a screen 1080 px wide.
                dialog11.getWindow().setLayout((int) (screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog11.getWindow().setContentView(R.layout.setting_add_tags_dialg);
                TextView tv_title = (TextView) dialog11.findViewById(R.id.add_tag_dialg_title);
                EditText et_content = (EditText) dialog11.findViewById(R.id.add_tag_dialg_content);
                TextView tv_no = (TextView) dialog11.findViewById(R.id.add_tag_dialg_no);
                TextView tv_ok = (TextView) dialog11.findViewById(R.id.add_tag_dialg_ok);
                tv_title.setText("标签删除确认");
                // The layout's EditText is used here to show the confirmation message.
                et_content.setText("您确定要删除“" + tagView.getText().toString() +
                        "”这个标签吗？");
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog11.dismiss();
                    }
                });
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tagVessel.removeView(tagView);
                        for (int j = 0;j <labels.size();j ++){
                            Log.v("==", tagView.getText().toString() + "==" +labels.get(j).toString());
                            // With spaces stripped, the chip "  Heart    " matches the label
                            // "Heart", and a label such as "Skin care" matches its chip as
                            // "Skincare".
                            if (tagView.getText().toString().replaceAll(" ", "").equals(labels.get(j).toString().replaceAll(" ", ""))) {
                                labels.remove(j);
                            }
                        }
                        dialog11.dismiss();

                    }
                });

            }
        });
    }

    /**
     * Turns a double tap on tvContent into a switch to the editable body: the second ACTION_DOWN
     * within 1000 ms of the first hides tvContent and shows and focuses etContent.
     */
    class DoubleTapListener implements View.OnTouchListener {
        long firstTapTime = 0;
        long secondTapTime = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                tapCount++;
                if(tapCount == 1) {
                    firstTapTime = System.currentTimeMillis();
                } else if(tapCount == 2) {
                    secondTapTime = System.currentTimeMillis();
                    // Taps at 0 and 600 ms reveal the body. Taps at 0 and 1500 ms do not, but the
                    // pair is still reset, so a new double tap is needed.
                    if(secondTapTime - firstTapTime < 1000) {
                        etContent.setVisibility(View.VISIBLE);
                        etContent.setFocusable(true);
                        etContent.requestFocus();
                        tvContent.setVisibility(View.GONE);
                    }
                    tapCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                }
            }
            // Returning true consumes every touch on tvContent, so it receives no click of its
            // own.
            return true;
        }
    }
}
