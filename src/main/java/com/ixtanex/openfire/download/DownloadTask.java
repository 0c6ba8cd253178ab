/*
 * Runs a download on an AsyncTask worker thread and reports to the caller through a Handler rather
 * than publishProgress. Each byte count from the Downloader's ProgressListener is turned into a
 * percentage and sent as what 1 under "size". Any exception sends what -1. The other lifecycle
 * overrides only defer to the superclass.
 */
package com.ixtanex.openfire.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public class DownloadTask extends AsyncTask<Void, Integer, Void> {
    private String url;
    private  File targetFile;
    private  Context context;
    private int fileSize;
    private Downloader downloader;
    private Handler handler;
    public DownloadTask(Context context, String url, File targetFile, Handler handler){
        this.context = context;
        this.url = url;
        this.targetFile = targetFile;
        this.handler = handler;
    }

    protected Void download(Void... params) {
        downloader = new Downloader(context , url , targetFile , 1);
        // Read before downloading so every progress callback can divide by the total size.
        fileSize = downloader.getFileSize();
        try {
            downloader.download(new ProgressListener(){
                @Override
                public  void onProgress(int  progress ){
                    Message message =new  Message();
                    message.what= 1 ;
                    // progress as a percentage of the file size
                    message.getData().putInt("size" , (int )(progress/(float) fileSize* 100 ));
                    handler.sendMessage(message );
                }
            });
        }  catch (Exception e ){
            Message message =new  Message();
            message.what=-1;
            handler.sendMessage(message );

        }
        return null ;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        this.publishResult(result);
    }

    protected void publishResult(Void downloadStatus) {
        super.onPostExecute(downloadStatus);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected Void doInBackground(Void... params) {
       // Runs on the worker thread. The handler delivers messages on the thread it is bound to.
       return download(params);
    }
}
