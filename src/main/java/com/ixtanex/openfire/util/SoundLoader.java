/*
 * Downloads audio files to external storage on one background thread. getInstance sets the save
 * directory, and loadSound names the target file from the URL's hash code and queues a
 * DownloadThread. The single-thread executor runs queued downloads one at a time, in the order
 * they were requested.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SoundLoader {
	private static SoundLoader instance;
	private String url;//音频地址
	private String localPath;//本地路径
	private static String saveDir;
	private Context context;
	private Executor executor;
	
	public SoundLoader(Context c){
		context = c;
		executor = Executors.newSingleThreadExecutor();//单个后台线程     
		}
	/**
	 * The static save directory is replaced on every call, but the context is kept from the first
	 * call only.
	 */
	public static SoundLoader getInstance(Context context,String sd){
		saveDir = Environment.getExternalStorageDirectory()+"/"+sd;
		if (instance == null){
			instance = new SoundLoader(context);
		}
		return instance;
	}
	public void loadSound(String url) {
		this.url = url;
		// The same URL always maps to the same file name, so a file that is already downloaded can
		// be skipped.
		localPath = saveDir +"/"+ url.hashCode()+".amr";
		DownloadThread thread = new DownloadThread();
		executor.execute(thread);
	}
	
	private class DownloadThread extends Thread {
		/**
		 * URL and path are copied when the task is created in loadSound, so later calls cannot
		 * change a queued download. saveDir, however, is read only when the task runs.
		 */
		private final String url = SoundLoader.this.url;
		private final String localPath = SoundLoader.this.localPath;
        /* 执行真正的下载操作 */
        public void run() {
			super.run();
			Log.i("LoadSoundThread", "start Thread<>>>>>>>");
			HttpURLConnection uc = null;
			InputStream in = null;
			OutputStream out = null;
			try {
			URL temp = new URL(url);   
            uc = (HttpURLConnection) temp.openConnection();   
            File f = new File(localPath);
            Log.i("文件地址",localPath);
            in = uc.getInputStream();   
            int length = -1;   
            uc.getContentLength();  
          
            // An existing file ends the task before anything is written; the finally block still
            // closes the stream and the connection.
            if (f.exists()) {
            		System.out.println("exits");
                return;
            }
           
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdir();
            }

            f.createNewFile();
            
            out = new FileOutputStream(f);
            byte[] buff = new byte[1024];
            while ((length = in.read(buff)) != (-1)) {
                out.write(buff, 0, length);
                out.flush();
            }
            System.out.println("success");
            out.close();
	    }catch(Exception e){
	            System.out.println(e.toString());
	            // A failure after the output was opened deletes the partly written file.
	            if (out != null) {
	                try { out.close(); } catch (Exception ignored) {}
	                new File(localPath).delete();
	            }
		    return;
	    }finally{
	            try { if (out != null) out.close(); } catch (Exception ignored) {}
	            try { if (in != null) in.close(); } catch (Exception ignored) {}
	            if (uc != null) uc.disconnect();
	    }
	}
	}
}
