/*
 * Shows the device's picture folders in a grid, lets the user tick images or take a photo, and
 * returns the choice to the caller as Serializable extras. onCreate wires the buttons and grid,
 * then loadAlbums reads folders on a worker thread and posts them to the handler, which fills the
 * grid and builds the album popup. Selection state lives in each ImageBean2's checked flag across
 * all albums, so the counters and the result list are rebuilt by scanning every album. The camera
 * path keeps its target file in three fields that are saved and restored so onActivityResult can
 * still build the result after the activity is recreated.
 */
package com.ixtanex.openfire.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.topic.helper.BitmapCache;
import com.ixtanex.openfire.topic.helper.DisplayUtil;
import com.ixtanex.openfire.topic.helper.MediaFolderLoader;
import com.ixtanex.openfire.topic.helper.PicConfig;
import com.ixtanex.openfire.topic.view.MyImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * 自定义图片选择器
 * 具有拍照 多选等功能
 *
 */
public class PicSelectActivity extends android.support.v4.app.FragmentActivity implements AdapterView.OnItemClickListener {

    TextView previewButton;
    TextView completeButton;
    TextView albumButton;
    TextView backButton;
    GridView gridView;
    /** 标题下拉列表*/
    PopupWindow albumPopup;
    List<AlbumBean> albums;
    ImageGridAdapter gridAdapter;

    /**
     * Holds the row views of an album list item, looked up once when the row is inflated and
     * reused through the view tag.
     */
    public static class ViewHolder {
        public MyImageView thumbnail;
        public TextView nameView;
        public TextView countView;
        public CheckBox checkBox;
    }

    /**
     * 当前选中的数量
     */
    int selectedCount = 0;

    /**
     * Static, so it is shared by every instance of this activity; while it is true the album
     * button only dismisses an open popup and never shows it.
     */
    static boolean popupLocked = false;

    /**
     * Lets the grid adapter read the current count without holding a reference to the activity.
     */
    public interface SelectedCountProvider {
        int getSelectedCount();
    }

    public interface SelectionListener {
        public void onSelectionChanged();
    }

    /**
     * Returns the cached selectedCount, which only changes when selectionListener runs, not a
     * fresh scan.
     */
    SelectedCountProvider countProvider = new SelectedCountProvider() {
        @Override
        public int getSelectedCount() {
            return selectedCount;
        }
    };

    SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onSelectionChanged() {
            // Recounts by scanning all albums rather than adjusting by one, so the labels stay
            // correct whichever album the change came from.
            selectedCount = countSelected();
            completeButton.setText("完成(" + selectedCount + "/" + PicConfig.maxSelectCount + ")");
            previewButton.setText("预览("+selectedCount+"/"+PicConfig.maxSelectCount+")");
        }
    };
    /* 照相 相关*/
    String capturePath;
    /** 文件保存地址*/
    String saveDirectory;
    /** 新生成文件名*/
    String fileName;

    /** 数据处理，展示更新(更新文件夹列表)*/
    Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 4097: 文件夹加载完成
            if(4097 == msg.what){
                // The list arrives from the worker thread started in loadAlbums; this runs on the
                // thread that created the handler, so the views below may be touched.
                albums = (List<AlbumBean>)msg.obj;
                if(albums == null || albums.size() == 0){
                    // With no folders the grid still gets a folder holding one blank ImageBean2,
                    // and no popup is built, so the album button later does nothing.
                    List<ImageBean2> sets = new ArrayList<ImageBean2>();
                    sets.add(new ImageBean2());
                    AlbumBean dummyFolder = new AlbumBean("",1, sets, "");
                    gridAdapter.setFolder(dummyFolder);
                }else{
                    // The first folder is shown by default and the popup is created only now,
                    // because it needs the loaded list.
                    final AlbumBean primaryFolder = albums.get(0);
                    gridAdapter.setFolder(primaryFolder);
                    albumPopup = createAlbumPopup();
                }
            }
        }
    };

    /* 拍照 生成文件名 文件夹*/
    private void openCamera(){
        // The photo is written to external storage, so without it mounted the camera is not
        // started and only a toast is shown.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            fileName = this.generateFileName();
            System.out.println(Environment.getExternalStorageDirectory().toString());
            System.out.println(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The three fields set here are read back in onActivityResult and saved in
            // onSaveInstanceState; they must be set before the camera starts.
            saveDirectory = Environment.getExternalStorageDirectory().getPath()
                        +PicConfig.getTempDir();
            File tmpDir = new File(saveDirectory);
            if(!tmpDir.exists()) {
                tmpDir.mkdirs();
            }
            File img=new File(tmpDir,fileName+".jpg");//图片存储位置
            capturePath=img.getPath();
            Intent it=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            it.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(img));
            // Request code 1 is the value onActivityResult checks to recognise this capture.
            startActivityForResult(it, 1);
        }
        else{
            Toast.makeText(this, "未检测到CDcard，拍照不可用!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds "dzc" plus the current milliseconds plus five characters drawn at random from the
     * letter and digit table, so a time of 123 ms gives something like "dzc123" followed by five
     * characters; the random tail keeps two names made in the same millisecond apart.
     */
    private String generateFileName() {
        StringBuffer sb = new StringBuffer();
        long now = Calendar.getInstance().getTimeInMillis();
        String[] elements= new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z","0","1","2","3","4","5","6","7","8","9"};
        sb.append("dzc");
        sb.append(now);
        Random random = new Random();
        for(int i = 0; i<5; i++){
            int index = random.nextInt(elements.length -1);
            sb.append(elements[index]);
        }
        return sb.toString();
    }

    /** 加载文件夹*/
    private void loadAlbums(){
        // Folder loading runs off the main thread; the result goes back through the handler with
        // message code 4097, the same code handleMessage tests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 4097;
                MediaFolderLoader loader = MediaFolderLoader.getInstance(PicSelectActivity.this);
                List<AlbumBean> folders = loader.loadFolders();
                message.obj = folders;
                message.sendToTarget();
            }
        }).start();
    }


    /**
     * Counts every checked image in every album with no upper limit; it iterates albums directly,
     * so it expects the list set by the handler.
     */
    private int countSelected(){
        int cnt = 0;
        for(AlbumBean album : albums){
            for(ImageBean2 image: album.sets){
                if(image.checked){
                    cnt++;
                }
            }
        }
        return cnt;
    }

    /**
     * Collects checked images in album order and stops once PicConfig.maxSelectCount is reached;
     * with a limit of 3 and five checked images only the first three found are returned. Before
     * folders have loaded it returns an empty list.
     */
    private List<ImageBean2> getSelectedImages(){
        List<ImageBean2> result = new ArrayList<ImageBean2>();
        int cnt = 0;
        if(albums == null){
            return result;
        }
        outer:for(AlbumBean album : albums){
            for(ImageBean2 image: album.sets){
                if(image.checked){
                    result.add(image);
                    cnt++;
                }
                if(cnt == PicConfig.maxSelectCount){
                    break outer;
                }
            }
        }
        return result;
    }


    /**
     * Last decor view height measured when the popup was opened; used to place the popup near the
     * bottom of the screen.
     */
    int popupY = 0;
    private PopupWindow createAlbumPopup(){
        View contectView = LayoutInflater.from(this).inflate(R.layout.the_picture_selection_pop, null);
        // Full width, 400 dp high and focusable, so it takes key events and the back key while
        // shown.
        PopupWindow popWin = new PopupWindow(contectView, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(this,400), true);
        popWin.setOutsideTouchable(true);
        // A background drawable together with outside touchable lets a tap outside the popup
        // dismiss it.
        popWin.setBackgroundDrawable(new BitmapDrawable());
        ListView listView = (ListView)contectView.findViewById(R.id.list);
        final AlbumAdapter adapter = new AlbumAdapter(this, listView);
        listView.setAdapter(adapter);
        adapter.setAlbums(albums);
        //dismiss事件
        final PopupWindow popuWin = popWin;
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity whenever the popup closes, whether by a selection,
                // the back key or an outside tap.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a folder swaps the grid's contents and title; ticks already made in
                // other folders stay on their beans and still count.
                final AlbumBean folder = (AlbumBean)parent.getItemAtPosition(position);
                gridAdapter.setFolder(folder);
                albumButton.setText(folder.folderName);
                popuWin.dismiss();
            }
        });
        return popWin;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("..."+requestCode+".."+resultCode+"..."+data);
        // Only a successful result for request code 1 is handled; a cancelled capture leaves the
        // picker open.
        if(requestCode==1&&resultCode==Activity.RESULT_OK){
            List<ImageBean2> result = new ArrayList<ImageBean2>();

            // The single result image is rebuilt from saveDirectory and fileName, which come from
            // the restored instance state if the activity was recreated while the camera was in
            // front.
            result.add(new ImageBean2(null, 0L, null, this.saveDirectory+"/"+this.fileName+".jpg", false));

            Intent intent = new Intent();
            intent.putExtra("images",(Serializable)result);
            intent.putExtra("path", capturePath);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across recreation so onActivityResult can still find the photo.
        outState.putString("capturePath", capturePath);
        outState.putString("saveDirectory", saveDirectory);
        outState.putString("fileName", fileName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null){
            capturePath = savedInstanceState.getString("capturePath");
            saveDirectory = savedInstanceState.getString("saveDirectory");
            fileName = savedInstanceState.getString("fileName");
        }
        setContentView(R.layout.the_picture_selection);
        backButton = (TextView)findViewById(R.id.back);
        albumButton = (TextView)findViewById(R.id.album);
        completeButton = (TextView)findViewById(R.id.complete);
        previewButton = (TextView)findViewById(R.id.preview);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
        previewButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }
        );
        completeButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<ImageBean2> selectedImages = getSelectedImages();
                    // Reuses the launching intent as the result data, so the caller's own extras
                    // come back alongside "images".
                    Intent data = getIntent();
                    data.putExtra("images", (Serializable)selectedImages);
                    setResult(Activity.RESULT_OK,data);
                    finish();
                }
            }
        );
        albumButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without loaded folders there is no popup to show; when locked, an open popup
                    // is closed instead.
                    if(popupLocked || albumPopup == null){
                        if(albumPopup != null) {
                            albumPopup.dismiss();
                        }
                        return;
                    }
                    popupY = getWindow().getDecorView().getHeight();
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    getWindow().setAttributes(lp);
                    // The y offset is the decor height minus 448 dp, and the popup is 400 dp high,
                    // so its bottom sits 48 dp above the bottom of the window; with a 1920 px
                    // decor view and 448 dp as 1344 px, y is 576.
                    albumPopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, popupY-DisplayUtil.dpToPx(PicSelectActivity.this,448));
                }
            }
        );
        gridView = (GridView)findViewById(R.id.child_grid);
        // The adapter gets the count provider and then the listener, which updates the counters
        // and labels whenever a tick changes.
        gridAdapter = new ImageGridAdapter(this, gridView, countProvider);
        gridView.setAdapter(gridAdapter);
        gridAdapter.setSelectionListener(selectionListener);
        loadAlbums();
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 of the grid starts the camera; other positions are not handled here.
        if(position == 0){
            //拍照!
            openCamera();
        }
    }


    /**
     * Lists the loaded albums in the popup, each with a thumbnail, name and image count, loading
     * thumbnails through BitmapCache.
     */
    class AlbumAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<AlbumBean> albums;
        /**告诉adapter 要显示的图片的像素 大小*/
        private Point imageSize = new Point(0, 0);
        ListView listView;
        public AlbumAdapter(Context context, ListView listView){
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.listView = listView;
        }

        public void setAlbums(List<AlbumBean> albums){
            this.albums = albums;
        }


        @Override
        public int getCount() {
            // A null or empty list shows no rows, so getItem is never called on a missing list.
            if(albums == null || albums.size() == 0){
                return 0;
            }
            return albums.size();
        }

        @Override
        public Object getItem(int i) {
            return albums.get(i);
        }


        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view = null;
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.the_picture_selection_pop_item, null);
                holder.countView = (TextView)view.findViewById(R.id.album_count);
                holder.nameView = (TextView)view.findViewById(R.id.album_name);
                holder.checkBox = (CheckBox)view.findViewById(R.id.album_ck);
                holder.thumbnail = (MyImageView)view.findViewById(R.id.album_image);
                holder.thumbnail.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                    @Override
                    public void onMeasured(int width, int height) {
                        imageSize.set(width, height);
                    }
                });
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                // A recycled row first shows the placeholder so the previous album's thumbnail is
                // not seen while the new one loads.
                holder.thumbnail.setImageResource(R.mipmap.friends_sends_pictures_no);
                view = convertView;
            }
            final AlbumBean album = (AlbumBean)getItem(position);
            // The view tag is the thumbnail path, which the load callback uses to find the right
            // view later.
            holder.thumbnail.setTag(album.thumbnail);
            holder.nameView.setText(album.folderName);
            holder.countView.setText(""+album.count);
            // A cached bitmap is returned at once; otherwise the callback fires when loading
            // finishes.
            Bitmap bitmap = BitmapCache.getInstance().loadBitmap(album.thumbnail, imageSize, new BitmapCache.LoadCallback() {
                @Override
                public void onLoaded(Bitmap frame, String path) {
                    // Looking the view up by path means that if the row was recycled for another
                    // album, no view matches and the late bitmap is dropped instead of landing on
                    // the wrong row.
                    ImageView imageView = (ImageView) listView.findViewWithTag(album.thumbnail);
                    if(imageView != null && frame != null) {
                        imageView.setImageBitmap(frame);
                    }
                }
            });
            if(bitmap != null) {
                holder.thumbnail.setImageBitmap(bitmap);
            }else{
                holder.thumbnail.setImageResource(R.mipmap.friends_sends_pictures_no);
            }
            return view;
        }
    }
}
