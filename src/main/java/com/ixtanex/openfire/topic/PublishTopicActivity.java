/*
 * Screen for writing and publishing an article with a title, body text, up to four picked photos
 * and one or more subject tags. Picked image paths collect in the shared static PicSelectState, a
 * background thread decodes and saves each one, and the handler passes the results to the
 * UI-thread lists behind the photo grid. The publish button checks the input and uploads the saved
 * image files when there are any, then posts the article with the returned file ids and the
 * comma-joined tag names. Tags come from the server through a pick dialog, and each becomes a view
 * in the flow layout that can be removed after a confirmation.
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

/*发布文章*/
public class PublishTopicActivity extends BaseActivity {

    /**
     * These five fields are assigned by the generated binder, so they stay null until binding runs
     * and need package access for it.
     */
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.noScrollgridview)
    GridView noScrollgridview;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_right)
    TextView tvRight;
    /**
     * Thumbnails shown in the grid; the same list object is handed to PhotoGridAdapter, so adding
     * here is what makes a new cell appear after notifyDataSetChanged, and it is only changed on
     * the UI thread.
     */
    ArrayList<Bitmap> bitmaps;
    private PhotoGridAdapter imageAdapter;
    /**
     * Source paths of the shown thumbnails in grid order, passed to the viewer screen and replaced
     * by the viewer's remaining paths when it returns.
     */
    ArrayList<String> imagePaths;
    /**
     * Saved copies of the images that the publish button uploads; a save that returns null leaves
     * the thumbnail but adds no file here.
     */
    ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Tag names sent as the labels parameter; the pick dialog refuses a name already present.
     */
    List<String> labels = new ArrayList<>();
    /**
     * Display width in pixels, used to size the tag removal dialog to 80 percent of it.
     */
    int screenWidth = 0;
    ImageView addTagButton;
    FlowLayout tagLayout;
    /**
     * Set after the first title-length warning and never cleared, so that toast appears once per
     * screen.
     */
    boolean limitWarned = false;
    /**
     * Tap counter for DoubleTapListener, kept on the activity rather than in the listener.
     */
    int clickCount = 0;
    /**
     * Created while the activity is constructed on the UI thread, so posted runnables and messages
     * run there; what 1 means the grid must redraw.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                imageAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Running count of images accepted from the picker, checked against the limit of four and
     * lowered by the viewer's delete count.
     */
    int imageCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public void initView() {
        setTitle(this, R.string.publish_topic);
        // The picker state is static and outlives this screen, so it is reset here; otherwise
        // paths from an earlier visit would be decoded again into this grid.
        PicSelectState.thumbnails.clear();
        PicSelectState.paths.clear();
        PicSelectState.selectedCount = 0;
        imagePaths = new ArrayList<>();
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The list must exist before the adapter is built, because the adapter keeps this very
        // reference.
        bitmaps = new ArrayList<Bitmap>();
        imageAdapter = new PhotoGridAdapter(this, bitmaps);
        // With the paths just cleared, the worker loop does nothing and only sends a redraw
        // message.
        imageAdapter.loadImages(0);
        noScrollgridview.setAdapter(imageAdapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The extra last cell is the add button, so its position equals the thumbnail
                // count: with two thumbnails, position 2 opens the picker under request 0, while
                // positions 0 and 1 open the viewer under request 1.
                if (position == bitmaps.size()) {
                    Intent intent = new Intent(PublishTopicActivity.this, PicSelectActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(PublishTopicActivity.this, PhotoActivity2.class);
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("path", imagePaths);
                    intent.putExtra("type", "0");
                    startActivityForResult(intent, 1);
                }

            }
        });
        tvRight.setText("发布");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput returns 0 only after showing its own toast, so nothing else is
                // needed before returning.
                if (validateInput() == 0) {
                    return;
                }
                //去发布
                if (imageFiles.size() == 0) {
                    // Without images the article is posted directly and carries no content_img
                    // parameter.
                    publishArticle(null);
                    return;
                }
                if (imageFiles.size() > 0) {
                    // Every part is sent under the same field name data[], so the server receives
                    // the files as one array.
                    String[] names = new String[imageFiles.size()];
                    File[] files = new File[imageFiles.size()];
                    for (int i = 0; i < imageFiles.size(); i++) {
                        if (i < 9) {
                            files[i] = imageFiles.get(i);
                            names[i] = "data[]";
                        }
                    }
                    // The article is posted only from the upload callback, once the server has
                    // returned the ids of the stored files; an upload error ends publishing with a
                    // toast.
                    OkHttpClientManager.getUploadDelegate().postAsyn(PublishTopicActivity.this, "http://api.example/index.php/JyFile/upload", names, files, null, new OkHttpClientManager.ResultCallback<UpdateBean>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            showToast("发布失败");
                        }

                        @Override
                        public void onResponse(UpdateBean response) {
                            List<Integer> fileIds = response.getFile_ids();
                            publishArticle(fileIds);
                        }
                    }, this, true);
                }
            }
        });
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // These two views are looked up directly instead of being bound, so they do not appear in
        // the generated binder.
        tagLayout = (FlowLayout) findViewById(R.id.tag_vessel);
        addTagButton = (ImageView) findViewById(R.id.add_tag);
        // Each tap fetches the tag list from the server again before the dialog is shown.
        addTagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLabels();
            }
        });

        setupListeners();
        // Runs after tagLayout is found, because it may add a tag view to it.
        addDefaultLabel();
    }

    /**
     * Sends the article as form fields; imageIds is null when no images were uploaded. Ids and tag
     * names are each joined with commas and the trailing comma is cut off, so ids 5 and 7 give 5,7
     * and tags A and B give A,B.
     */
    private void publishArticle(List<Integer> imageIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", UserInfo.memberId + "");
        params.put("type", "2");
        params.put("title", etTitle.getText().toString());
        params.put("content", etContent.getText().toString());
        if (imageIds != null) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < imageIds.size(); i++) {
                sb.append(imageIds.get(i) + ",");
            }
            params.put("content_img", sb.substring(0, sb.length() - 1));
        }
        if (labels.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < labels.size(); i++) {
                sb.append(labels.get(i) + ",");
            }
            params.put("labels", sb.substring(0, sb.length() - 1));
        }
        OkHttpClientManager.postAsyn(PublishTopicActivity.this, "http://api.example/InterBBS/publish_article", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("发布失败");
            }

            @Override
            public void onResponse(BaseBean response) {
                // Only result code 10001 counts as success and closes the screen; any other code
                // leaves the form open with no message.
                if (response.getResult() == 10001) {
                    showToast("发布成功");
                    finish();
                }
            }
        }, false);
    }

    /**
     * Fetches the member's available tags and offers them in a single-choice list dialog; picking
     * one adds it to labels and to the flow layout.
     */
    private void loadLabels() {
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", UserInfo.memberId + "");
        OkHttpClientManager.postAsyn(PublishTopicActivity.this, "http://api.example/InterBBS/get_labels", params, new OkHttpClientManager.ResultCallback<TopicItemBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast(getString(R.string.fail_network));
            }

            @Override
            public void onResponse(TopicItemBean response) {
                Log.e("TAG", response.getResult() + "");
                if (response.getResult() == 10001) {
                    // A null list gives a toast, while a result other than 10001 shows nothing at
                    // all.
                    if (response.getList() != null) {
                        // The names are copied into an array because the dialog takes an array of
                        // items and the click handler indexes the same array with which.
                        final String[] labelNames = new String[response.getList().size()];
                        for (int i = 0; i < labelNames.length; i++) {
                            labelNames[i] = response.getList().get(i).getLabel_name();
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(PublishTopicActivity.this);
                        builder.setTitle("请选择一个科目");
                        builder.setItems(labelNames, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The duplicate check compares exact names, so this dialog never
                                // adds the same tag twice.
                                if (labels.contains(labelNames[which])) {
                                    showToast("标签已添加");
                                    return;
                                }
                                labels.add(labelNames[which]);
                                // The new tag view is inserted at the child index equal to its
                                // position in labels.
                                addTagView(labels.get(labels.size() - 1), labels.size() - 1);
                            }
                        });
                        builder.show();
                    } else {
                        showToast("暂时没有数据内容");
                    }
                }
            }
        }, false);
    }

    private void setupListeners() {
        // Touches on the content placeholder go to the double-tap listener, which swaps in the
        // editable field.
        tvContent.setOnTouchListener(new DoubleTapListener());
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only warns once the title reaches 40 characters; the shown code does not shorten
                // the text.
                if (etTitle.getText().length() >= 40 && !limitWarned) {
                    showToast("标题不能超过40个字");
                    limitWarned = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Counts ACTION_DOWN events and, when the second comes less than 1000 ms after the first,
     * hides the text view and shows the editable content field with focus. Slower pairs are
     * dropped, so taps at 0 and 1200 ms do nothing and the next tap starts a new pair.
     */
    class DoubleTapListener implements View.OnTouchListener {
        long firstTapTime;
        long secondTapTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                clickCount++;
                if (clickCount == 1) {
                    firstTapTime = System.currentTimeMillis();
                } else if (clickCount == 2) {
                    secondTapTime = System.currentTimeMillis();
                    if (secondTapTime - firstTapTime < 1000) {
                        etContent.setVisibility(View.VISIBLE);
                        etContent.setFocusable(true);
                        etContent.requestFocus();
                        tvContent.setVisibility(View.GONE);
                    }
                    //whichever, just reset the variables
                    clickCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                }
            }
            // Returning true consumes every touch, so the view gets no click handling of its own.
            return true;
        }
    }

    /**
     * Prefills the tag already held in UserInfo, if any, as the first entry in labels and the
     * first tag view.
     */
    private void addDefaultLabel() {
        if (UserInfo.label != null) {
            labels.add(UserInfo.label.getLabel_name());
            addTagView(labels.get(labels.size() - 1), labels.size() - 1);
        }

    }

    /**
     * Decodes every path added to PicSelectState since the last run, on a new thread. The class
     * lock stops two runs from taking the same index, and the loop ends when selectedCount catches
     * up with the path count. With record 0 each result is posted to the UI thread; other values
     * only fill PicSelectState.thumbnails.
     */
    public void loadImages(final int record) {
        new Thread(new Runnable() {
            public void run() {
                synchronized (PicSelectState.class) {
                while (PicSelectState.selectedCount != PicSelectState.paths.size()) {
                    try {
                        String path = PicSelectState.paths.get(PicSelectState.selectedCount);
                        System.out.println(path);
                        Bitmap bitmap = null;
                        bitmap = PicSelectState.decodeScaledBitmap(path);
                        // The static thumbnail list is filled on this worker thread, while the
                        // grid's own list is only touched in the runnable posted below.
                        PicSelectState.thumbnails.add(bitmap);
                        // The saved file is named after the path's last segment without its
                        // extension, so "/sdcard/DCIM/a.jpg" gives "a". A segment without a dot
                        // is used whole.
                        String name = path.substring(path.lastIndexOf("/") + 1);
                        File file = BitmapFiles.saveBitmap(bitmap, (name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name) + "");

                        // On an IOException from decoding or saving, this line is skipped and the
                        // catch advances the counter instead, so it rises once per path and one
                        // unreadable file cannot stall the loop.
                        PicSelectState.selectedCount++;
                        if (record == 0) {
                            final Bitmap loaded = bitmap;
                            final String loadedPath = path;
                            final File loadedFile = file;
                            // The adapter reads the grid lists on the UI thread, so they are
                            // changed inside a posted runnable; a file is added only when the save
                            // returned one.
                            handler.post(new Runnable() {
                                public void run() {
                                    bitmaps.add(loaded);
                                    imagePaths.add(loadedPath);
                                    if (loadedFile != null) {
                                        imageFiles.add(loadedFile);
                                    }
                                    imageAdapter.notifyDataSetChanged();
                                }
                            });
                            // This redraw message reaches the handler after the posted runnable,
                            // since both go through the same queue in order.
                            android.os.Message message = new android.os.Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        PicSelectState.selectedCount++;
                    }
                }
                }
                // A final redraw is sent even when the loop ran zero times.
                android.os.Message message = new android.os.Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Adds a tag view at the given child index of the flow layout; tapping it asks for
     * confirmation, then removes both the view and the matching name from labels.
     */
    @SuppressLint("NewApi")
    public void addTagView(final String tagName, int position) {
        final TextView newTagView = new TextView(this);
        // The padding spaces become part of the text, so the removal below strips spaces before
        // comparing: Math is shown as "  Math    " and matched back to Math.
        newTagView.setText("  " + tagName + "    ");
        newTagView.setGravity(Gravity.CENTER);
        newTagView.setTextSize(14);
        newTagView.setBackgroundColor(getResources().getColor(R.color.flag_background));
        newTagView.setTextColor(Color.WHITE);
        // Height is 25 dp converted to pixels, while the margins are raw pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ResourceUtils.dp2px(25));
        params.setMargins(0, 10, 20, 10);
        tagLayout.addView(newTagView, position, params);
        newTagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Size and content view are set after show, so they apply to the window that show
                // has already built.
                final AlertDialog tagDialog = new AlertDialog.Builder(PublishTopicActivity.this).create();
                tagDialog.show();
                tagDialog.getWindow().setGravity(Gravity.CENTER);
                tagDialog.getWindow().setLayout((int) (0.8 * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
                tagDialog.getWindow().setContentView(R.layout.setting_add_tags_dialg);
                TextView dialgTitle = (TextView) tagDialog.findViewById(R.id.add_tag_dialg_title);
                EditText dialgContent = (EditText) tagDialog.findViewById(R.id.add_tag_dialg_content);
                TextView dialgNo = (TextView) tagDialog.findViewById(R.id.add_tag_dialg_no);
                TextView dialgYes = (TextView) tagDialog.findViewById(R.id.add_tag_dialg_ok);
                dialgTitle.setText("标签删除确认");
                dialgContent.setText("您确定要删除“" + newTagView.getText().toString() + "”这个标签吗？");
                dialgNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagDialog.dismiss();
                    }
                });
                dialgYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagLayout.removeView(newTagView);
                        for (int i = 0; i < labels.size(); i++) {
                            Log.v("==", newTagView.getText().toString() + "==" + labels.get(i).toString());
                            // Because all spaces are removed on both sides, a tag name containing
                            // spaces is also matched by its space-free form.
                            if (newTagView.getText().toString().replaceAll(" ", "").equals(labels.get(i).toString().replaceAll(" ", ""))) {
                                labels.remove(i);
                            }
                        }
                        tagDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Grid adapter over the activity's thumbnail list, with one extra cell at the end for adding
     * images.
     */
    public class PhotoGridAdapter extends BaseAdapter {
        private ArrayList<Bitmap> bitmaps;
        private LayoutInflater inflater;

        public PhotoGridAdapter(Context context, ArrayList<Bitmap> thumbnails) {
            inflater = LayoutInflater.from(context);
            bitmaps = thumbnails;
        }

        /**
         * Delegates to the activity's loader, which fills this adapter's list through the handler.
         */
        public void loadImages(int record) {
            PublishTopicActivity.this.loadImages(record);
        }

        private int selectedPosition = -1;


        @Override
        public int getCount() {
            // Plus one for the add cell, so an empty list still shows the add button.
            return bitmaps.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The add cell shows the add icon and is hidden when it sits at position 9, which
            // happens once nine thumbnails are shown.
            if (position == bitmaps.size()) {
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.icon_addpic_unfocused));
                if (position == 9) {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                holder.imageView.setImageBitmap(bitmaps.get(position));
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
        }
    }

    /**
     * Request 0 is the picker and request 1 the image viewer, matching the codes used in the
     * grid's item click.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 0) {
            if (intent != null) {

                // The picker returns the images extra, a serialized list of ImageBean2 whose path
                // fields are queued in PicSelectState.
                List<ImageBean2> arr = (List<ImageBean2>) intent.getSerializableExtra("images");
                // A batch is accepted only if the total stays at four or below; otherwise the
                // count is rolled back and nothing from the batch is queued. With three accepted,
                // picking two gives five, so the count returns to three.
                imageCount += arr.size();
                if (imageCount <= 4) {
                    for (int i = 0; i < arr.size(); i++) {
                        PicSelectState.paths.add(arr.get(i).path);
                    }
                } else {
                    imageCount -= arr.size();
                    showToast("最多只能上传4张图片");
                }
                // Called in both branches; after a rejected batch nothing new is queued, so the
                // worker only sends a redraw.
                imageAdapter.loadImages(0);
            }
        } else if (requestCode == 1) {
            // The viewer returns the paths still kept and how many were deleted, and the grid
            // lists are rebuilt from those paths.
            imagePaths = intent.getStringArrayListExtra("pathremainder");
            int delCount = intent.getIntExtra("deletecount", 0);
            imageCount -= delCount;
            if (imagePaths == null || imagePaths.size() == 0) {
                bitmaps.clear();
                imageFiles.clear();
                imageAdapter.notifyDataSetChanged();
            } else {
                // Rebuilt synchronously on the UI thread with the same file naming as loadImages;
                // a path that fails to load is left out of both bitmaps and imageFiles.
                imageFiles.clear();
                bitmaps.clear();
                for (int i = 0; i < imagePaths.size(); i++) {
                    String path = imagePaths.get(i);
                    try {
                        Bitmap bitmap = PicSelectState.decodeScaledBitmap(path);
                        String name = path.substring(path.lastIndexOf("/") + 1);
                        File file = BitmapFiles.saveBitmap(bitmap, (name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name) + "");
                        bitmaps.add(bitmap);
                        if (file != null) {
                            imageFiles.add(file);
                        }
                        android.os.Message message = new android.os.Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Returns 1 when the title, the content and at least one tag are present; otherwise it shows a
     * toast for the first missing item, checked in that order, and returns 0.
     */
    private int validateInput() {
        if (TextUtils.isEmpty(etTitle.getText())) {
            showToast("请输入标题内容");
            return 0;
        }
        if (TextUtils.isEmpty(etContent.getText())) {
            showToast("请输入正文内容");
            return 0;
        }
        if (labels.size() == 0) {
            showToast("请添加标签");
            return 0;
        }
        return 1;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
