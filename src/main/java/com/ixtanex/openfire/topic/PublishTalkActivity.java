/*
 * Runs a screen for writing and publishing a topic made of a title, a body, picked images and a
 * list of text tags. Picked image paths come in through onActivityResult and are placed in the
 * shared PicSelectState lists. A background thread in loadImages then decodes and saves each
 * image, and posts to the main-thread handler add the bitmap, path and saved file to the lists the
 * grid adapter shows. The publish button checks the text, uploads any saved files, and then sends
 * the article with the returned file ids and the joined tags. Tags are added through a dialog into
 * both the tags list and the FlowLayout, and tapping a tag opens a confirm dialog that removes it
 * from both.
 */
package com.ixtanex.openfire.topic;

import okhttp3.Request;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtanex.openfire.R;
import com.ixtanex.openfire.base.BaseActivity;
import com.ixtanex.openfire.bean.BaseBean;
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

/**
 * @describe : 发布话题界面
 */

public class PublishTalkActivity extends BaseActivity {

    /**
     * These five fields are filled and cleared by the matching ViewBinder.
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
     * Paths of the images now shown, in the same order as bitmaps; they are passed to the preview
     * screen and replaced by the list it returns.
     */
    ArrayList<String> paths;
    /**
     * The adapter holds this same list object, so adding to it and then notifying the adapter is
     * what updates the grid.
     */
    ArrayList<Bitmap> bitmaps;
    private ImageAdapter adapter;
    /**
     * Saved image files to upload; a file is added only when saving returned one, so this list can
     * be shorter than bitmaps.
     */
    ArrayList<File> imageFiles = new ArrayList<>();
	
	//标签墙容器
	FlowLayout tagContainer;
	
	ImageView addTagButton;
	
	/**
	 * Tag texts in the order they were added; on publish they are joined with commas into the
	 * labels parameter.
	 */
	List<String> tags = new ArrayList<>();
	
	/**
	 * Display width in pixels, read in initView; both tag dialogs are sized to 80% of it.
	 */
	int screenWidth = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_talk;
    }

    @Override
    public void initView() {

        setTitle(this, R.string.publish_talk);
        // Resets the shared selection state so images from an earlier visit are not loaded again;
        // selectedCount is the index of the next path that loadImages will process.
        PicSelectState.thumbnails.clear();
        PicSelectState.paths.clear();
        PicSelectState.selectedCount = 0;
        paths = new ArrayList<>();

        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        bitmaps = new ArrayList<Bitmap>();
        adapter = new ImageAdapter(this, bitmaps);

        // Starts the loader thread; with nothing selected, selectedCount equals paths.size() (both
        // 0), so the thread only sends a refresh message.
        adapter.reload(0);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            	// The last cell is the add button, because getCount is bitmaps.size()+1, so a tap
            	// there opens the picker with request 0; any other cell opens the preview with
            	// request 1, passing the tapped index and the current paths.
            	if (position == bitmaps.size()) {
            		Intent getImagesIntent = new Intent(PublishTalkActivity.this, PicSelectActivity.class);
                    startActivityForResult(getImagesIntent, 0);
                    
            	}
            	else {
            		Intent intent = new Intent(PublishTalkActivity.this, PhotoActivity2.class);
            		intent.putExtra("ID", position);
            		intent.putStringArrayListExtra("path", paths);
            		intent.putExtra("type", "0");
                    startActivityForResult(intent, 1);
		        } 
            
            }
        });


        tvRight.setText("发布");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput returns 0 after showing a toast when the title or the body is
                // empty.
                if (validateInput() == 0) {
                    return;
                }

                // Without images the article is sent at once; otherwise the files are uploaded
                // first and the article is sent from the upload callback with the returned ids.
                if (imageFiles.size() == 0) {
                    publishArticle(null);
                } else if (imageFiles.size() > 0) {
                    //有图片的先处理图片
                    String[] type = new String[imageFiles.size()];
                    File[] files = new File[imageFiles.size()];
                    for (int i = 0; i < imageFiles.size(); i++) {
                        if (i < 9) {
                            files[i] = imageFiles.get(i);
                            // Every file goes out under the same form field name, data[], and only
                            // indexes below 9 are copied into the arrays.
                            type[i] = "data[]";
                        }
                    }
                    OkHttpClientManager.getUploadDelegate().postAsyn(PublishTalkActivity.this,
                    		"http://api.example/index.php/File/upload",
                            type,
                            files,
                            null,
                            new OkHttpClientManager.ResultCallback<UpdateBean>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    showToast("发布失败");
                                }

                                @Override
                                public void onResponse(UpdateBean response) {
                                    handleUpload(response);
                                }

                                public void handleUpload(UpdateBean response) {
                                    // The server's file ids are handed unchanged to
                                    // publishArticle, which joins them into content_img.
                                    List<Integer> files = response.getFile_ids();
                                    publishArticle(files);
                                }
                            },this,true);


                }

            }
        });
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		tagContainer = (FlowLayout) findViewById(R.id.tag_vessel);
		addTagButton = (ImageView) findViewById(R.id.add_tag);
		
		addTagButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showAddTagDialog();
				
			}
		});
		
        setupListeners();
        initExtra();

    }

	private void showAddTagDialog() {
		// The dialog is 80% of the screen width; on a screen 1080 px wide that gives 864 px.
		final Dialog dialog = new Dialog(this, R.style.flag_dialog);
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setLayout((int)(screenWidth*0.8), LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setContentView(R.layout.setting_add_tags_dialg);
		TextView widgetTitle = (TextView) dialog.findViewById(R.id.add_tag_dialg_title);
		final EditText tagContent = (EditText) dialog.findViewById(R.id.add_tag_dialg_content);
		TextView widgetNo = (TextView) dialog.findViewById(R.id.add_tag_dialg_no);
		TextView widgetOk = (TextView) dialog.findViewById(R.id.add_tag_dialg_ok);
		widgetTitle.setText("添加文章标签");
		widgetNo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		widgetOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard state, so it hides the keyboard when it is
				// showing.
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
				// The text is added even when empty, and its chip is inserted at the new tag's
				// index; the third tag, for example, goes in at index 2 of tagContainer.
				tags.add(tagContent.getText().toString());
				addTagView(tags.get(tags.size()-1),tags.size()-1);
				Log.v("==", tags.toString() + "*");
				dialog.dismiss();
			}
		});
	}

    /**
     * Returns 1 when both fields have text and 0 otherwise; the title is checked first, so at most
     * one toast shows.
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
        
        return 1;
    }

    private void publishArticle(List<Integer> file_ids) {
        // Every article published from this screen is sent with type 3.
        int type_code = 3;
        HashMap<String, String> params = new HashMap<>();
        // All values are sent as strings, and the member id is read from the shared UserInfo.
        params.put("member_id", "" + UserInfo.memberId);
        params.put("type", "" + type_code);
        params.put("title", etTitle.getText().toString());
        params.put("content", etContent.getText().toString());
        // File ids are joined with commas and the trailing comma is cut off, so ids 12 and 15 give
        // "12,15".
        if (file_ids != null) {
            StringBuffer files = new StringBuffer();
            for (int i = 0; i < file_ids.size(); i++) {
                files.append(file_ids.get(i) + ",");
            }
            params.put("content_img", files.substring(0, files.length() - 1));
        }
		// Tags are joined the same way, so ["a", "b"] gives "a,b"; with no tags, the labels field
		// is left out.
		if (tags.size() > 0) {
			StringBuffer labels = new StringBuffer();
			for (int i = 0; i < tags.size(); i++) {
				labels.append(tags.get(i) + ",");
			}
			params.put("labels", labels.substring(0, labels.length() - 1));
		}

        OkHttpClientManager.postAsyn(this, "http://api.example/InterBBS/publish_article", params, new OkHttpClientManager.ResultCallback<BaseBean>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("发布失败");
            }

            @Override
            public void onResponse(BaseBean response) {
                handleResult(response);
            }

            public void handleResult(BaseBean result) {
                // Only result code 10001 counts as success, which shows a toast and closes the
                // screen; any other code leaves the screen open and shows no message.
                if (result.getResult() == 10001) {

                    showToast("发布成功");

                    finish();
                }
            }
        }, false);
    }

    /**
     * Number of images selected so far, held against a limit of four; picker results add to it and
     * the preview's delete count subtracts from it.
     */
    int imageCount = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                if (data != null) {
                    List<ImageBean2> images = (List<ImageBean2>) data.getSerializableExtra("images");
                    // The count is raised first and rolled back if the batch goes past four: with
                    // 3 images already and 2 picked, 5 > 4, so the count returns to 3 and none of
                    // the batch is added.
                    imageCount += images.size();
                    if (imageCount <= 4)
                    {
                        for (int i = 0; i < images.size(); i++) {
                            PicSelectState.paths.add(images.get(i).path);
                        }
                    } else {
                        imageCount -= images.size();
                        showToast("最多只能上传4张图片");
                    }
                    // Passes any new paths through the loader thread, which continues from
                    // PicSelectState.selectedCount.
                    adapter.reload(0);

                }
                break;
                
            case 1:
            {
            	// The preview returns the remaining paths and how many were deleted, and the count
            	// is clamped at zero.
            	paths = data.getStringArrayListExtra("pathremainder");
            	int deleteCount = data.getIntExtra("deletecount", 0);
            	imageCount -= deleteCount;
            	if (imageCount < 0) 
            	{
            		imageCount = 0;
            	}
            	// The shown lists are rebuilt from the remaining paths; a path whose decode or
            	// save throws IOException is removed from paths, and the index is stepped back so
            	// the next path is not skipped.
            	if (paths != null && paths.size() != 0)
            	{
            		imageFiles.clear();
            		bitmaps.clear();
            		for (int i = 0; i< paths.size(); i++)
            		{
            			String path = paths.get(i);
            			try {
            				Bitmap bitmap = PicSelectState.decodeScaledBitmap(path);
                            // The saved name is the base name between the last "/" and the last
                            // ".". For example, "/sdcard/a/pic.jpg" gives "pic"; a name without
                            // "." is used whole.
                            String name = path.substring(path.lastIndexOf("/") + 1);
                            File file = BitmapFiles.saveBitmap(bitmap,  "" + (name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name));
                            bitmaps.add(bitmap);
                            if (file != null) {
                              imageFiles.add(file);
                            }  
                            // Each rebuilt image sends its own refresh message to the handler.
                            Message message = new Message();
            	            message.what = 1;
            	            handler.sendMessage(message);
            			} catch (IOException e) {
            		           e.printStackTrace();
            		           paths.remove(i--);
            		      }  
                          
            		}
            	}
            	else 
            	{
            		// With no paths left, the grid shrinks to just the add cell.
            		bitmaps.clear();
            		imageFiles.clear();
            		adapter.notifyDataSetChanged();
            	}
            }
                break;
        }

    }

    @Override
    protected void onRestart() {

        super.onRestart();

    }

    /**
     * Created with the activity, so it runs on the main thread; message 1 redraws the grid, and
     * loadImages uses post on it to change the shown lists on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void initExtra() {

    }

    private void setupListeners() {
        // The body is shown in tvContent until a double tap swaps in the editable etContent.
        tvContent.setOnTouchListener(new DoubleTapListener());
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Warns once when the title reaches 40 characters; titleWarned is only ever set to
                // true, so later edits do not warn again.
                if (etTitle.getText().length() >= 40 && !titleWarned) {
                    showToast("标题不能超过40个字");
                    titleWarned = true;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    boolean titleWarned = false;

    /**
     * Taps counted across touches by DoubleTapListener and reset to 0 after each second tap.
     */
    int clickCount = 0;

    /**
     * Treats two ACTION_DOWN events less than 1000 ms apart as a double tap. The first down stores
     * its time, and the second compares against it, acts if the gap is short enough, and resets
     * all three values. With taps 1200 ms apart nothing switches, and the next tap starts a new
     * pair.
     */
    class DoubleTapListener implements View.OnTouchListener {

        long downTime;
        long upTime;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                clickCount++;
                if (clickCount == 1) {
                    downTime = System.currentTimeMillis();
                    return true;
                } else if (clickCount == 2) {
                    upTime = System.currentTimeMillis();
                    long dtime = upTime - downTime;
                    if (dtime < 1000) {
                        etContent.setVisibility(View.VISIBLE);
                        etContent.setFocusable(true);
                        etContent.requestFocus();
                        tvContent.setVisibility(View.GONE);
                    }

                    clickCount = 0;
                    downTime = 0;
                    upTime = 0;
                }
            }

            // Every touch is consumed, so tvContent gets no other touch handling.
            return true;
        }
    }
    
    
    /**
     * Grid adapter over the activity's bitmaps list, with one trailing add-picture cell.
     */
    public class ImageAdapter extends BaseAdapter {
		private int selectedIndex = -1;
		private LayoutInflater inflater;
		private ArrayList<Bitmap> Bitmaps;
		public ImageAdapter(Context context, ArrayList<Bitmap> Bitmaps) {
			inflater = LayoutInflater.from(context);
			this.Bitmaps = Bitmaps;
		}

		/**
		 * Passes index straight to the activity's loadImages, where 0 makes the loader add its
		 * results to the shown lists.
		 */
		public void reload(int index) {
			loadImages(index);
		}

		public int getCount() {

			return Bitmaps.size()+1;
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);

				holder = new ViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The add cell sits at position Bitmaps.size(), and it is hidden when that position is
			// 9.
			if (position == Bitmaps.size()) {
				holder.imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_addpic_unfocused));
				if (position == 9) {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				holder.imageView.setImageBitmap(Bitmaps.get(position));
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView imageView;
		}
	}
    
    /**
     * Decodes each path in PicSelectState.paths on a new thread, starting at selectedCount. Each
     * bitmap is added to thumbnails and saved to a file named after the path's base name. With
     * index 0, the bitmap, path and file are then handed to the main thread through handler.post,
     * followed by a refresh message. A failed decode or save still advances selectedCount so the
     * loop can end, and a final refresh message is sent when it stops.
     */
    public void loadImages(int index){
    	new Thread(new Runnable() {
            @Override
            public void run() {
            	while (PicSelectState.selectedCount != PicSelectState.paths.size())
            	{
            		try {
						final String path = PicSelectState.paths.get(PicSelectState.selectedCount);
			            System.out.println(path);
						final Bitmap bitmap = PicSelectState.decodeScaledBitmap(path);
	                    PicSelectState.thumbnails.add(bitmap);
	                    // Same base-name rule as in onActivityResult.
	                    String name = path.substring(path.lastIndexOf("/") + 1);
	                    final File file = BitmapFiles.saveBitmap(bitmap,  "" + (name.contains(".") ? name.substring(0, name.lastIndexOf(".")) : name));
	                    PicSelectState.selectedCount++;
	                    if(index == 0){
	                    	// The lists are changed inside post so that these additions run on the
	                    	// handler's thread, where the adapter reads them.
	                    	handler.post(new Runnable() {
	                    		@Override
	                    		public void run() {
	                    	bitmaps.add(bitmap);
	                    	paths.add(path);
	                      
	                    	if (file != null) {
	                    		imageFiles.add(file);
	                    	}  
	                    		}
	                    	});
	                      
	                    	Message message = new Message();
	                    	message.what = 1;
	                    	handler.sendMessage(message);
	                    }
					} catch (IOException e) {
		            	e.printStackTrace();
		            	PicSelectState.selectedCount++;
		            } 
        	}
        	Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            }
    	}).start();
    }
    
    
    
    @SuppressLint("NewApi")
    public void addTagView(final String key,int index){
		TextView tagView = new TextView(this);
		tagView.setText("  " + key + "    ");
		tagView.setGravity(Gravity.CENTER);
		tagView.setTextSize(14);
		tagView.setBackgroundColor(getResources().getColor(R.color.flag_background));
		tagView.setTextColor(Color.WHITE);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, ResourceUtils.dp2px(25));
		params.setMargins(0, 10, 20, 10);
		tagContainer.addView(tagView, index, params);
		tagView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final AlertDialog dialog = new AlertDialog.Builder(PublishTalkActivity.this).create();
				dialog.show();
				dialog.getWindow().setGravity(Gravity.CENTER);
				dialog.getWindow().setLayout((int)(screenWidth * 0.8), LayoutParams.WRAP_CONTENT);
				dialog.getWindow().setContentView(R.layout.setting_add_tags_dialg);
				TextView widgetTitle = (TextView) dialog.findViewById(R.id.add_tag_dialg_title);
				EditText tagContent = (EditText) dialog.findViewById(R.id.add_tag_dialg_content);
				TextView widgetNo = (TextView) dialog.findViewById(R.id.add_tag_dialg_no);
				TextView widgetOk = (TextView) dialog.findViewById(R.id.add_tag_dialg_ok);
				widgetTitle.setText("标签删除确认");
				// The confirm text quotes the chip's padded text.
				tagContent.setText("您确定要删除“" + ((TextView)v).getText().toString() + "”这个标签吗？");
				widgetNo.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				widgetOk.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Tags are compared by space-stripped text, and the first match is
						// removed.
						tagContainer.removeView(v);
						for (int i = 0; i < tags.size(); i++) {
							Log.v("==", ((TextView)v).getText().toString() + "==" + tags.get(i).toString());
							// Because chip text is padded with spaces, stripping them from both
							// sides lets tag "ab" match the chip "  ab    "; it also makes "a b"
							// and "ab" compare as equal.
							if(((TextView)v).getText().toString().replaceAll(" ", "").equals(tags.get(i).toString().replaceAll(" ", ""))){
								tags.remove(i);
								break;
							}
						}						
						dialog.dismiss();
					}
				});
			}
		});
	}
}
