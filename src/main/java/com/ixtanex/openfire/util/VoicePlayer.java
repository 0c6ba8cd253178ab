/*
 * Plays a voice clip while cycling an ImageView through frame resources, then shows a default
 * image when playback completes, stops or fails. play starts a thread that posts a frame message
 * every 300 ms while playing is true, then prepares and starts the clip on the caller's thread.
 * handleMessage runs on the thread that built the object and sets the image. A cached .amr file,
 * named from the path's hashCode under a folder on external storage, is preferred over the
 * original path; when it is not used, the constructor passes the path to SoundLoader.loadSound.
 */
package com.ixtanex.openfire.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VoicePlayer implements Handler.Callback
{
	public boolean		playing	= false;
	/**
	 * The animation thread adds one after each sleep, and handleMessage takes it modulo the frame
	 * count. It is never reset, so a new play continues the cycle from where the last one stopped.
	 */
	public int			tick	= 0;
	MediaPlayer			mediaPlayer;
	public ImageView	imageView;
	public Handler		handler;
	private Thread		animThread;
	public String		path	= "";
	private SoundLoader	soundLoader;
	boolean				reset;
	public String		dir="";
	public VoicePlayer(Context context, String path, ImageView imageView, String dir, boolean isRead)
	{
		this.path = path;
		this.imageView = imageView;
		// A Handler created this way binds to the current thread's Looper, so the constructor must
		// run on a thread that has one.
		handler = new Handler(this);
		soundLoader = SoundLoader.getInstance(context,dir);
		this.dir = dir;
		// With folder "voice" and a path hashing to 12345, the cache file is <external
		// storage>/voice/12345.amr. It is used only when isRead is true.
		String str = Environment.getExternalStorageDirectory() + "/" + dir + "/" + path.hashCode() + ".amr";
		if (fileExists(str) && isRead)
		{
			this.path = str;
		}
		else
		{
			soundLoader.loadSound(this.path);
		}
	}
	private boolean fileExists(String str)
	{
		File file = new File(str);
		return file.exists();
	}
	/**
	 * Does the same as the completion listener: ends the animation loop, marks the player for
	 * rebuilding and posts message 1 so the default image returns.
	 */
	private void onPlayFailed(int defaultRes)
	{
		playing = false;
		reset = true;
		Message msg = new Message();
		msg.what = 1;
		msg.obj = defaultRes;
		handler.sendMessage(msg);
	}
	private void playInternal(final ArrayList<Integer> frames, final String dir, final int defaultRes)
	{
		if (StringUtils.isEmpty(path))
		{
			// stop(defaultRes) posts the default image only if a clip is currently playing; either
			// way playing becomes false, so the animation thread exits.
			stop(defaultRes);
			return;
		}
		// reset is set on completion, stop or failure, so the next play builds a new MediaPlayer
		// instead of calling setDataSource again on one that already has a source.
		if (mediaPlayer == null || reset)
		{
			if (mediaPlayer != null)
			{
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			reset = false;
		}
		try
		{
			// The cache is checked again because the file may have appeared since construction.
			// The folder named here is the one passed to play, not the field.
			String str = Environment.getExternalStorageDirectory() + "/" + dir + "/" + this.path.hashCode() + ".amr";
			LogUtils.logDebug("file is exist>>>>" + fileExists(str) + ",str>>>" + str);
			if (fileExists(str))
			{
				this.path = str;
			}
			LogUtils.logDebug("soundPath>>>" + this.path);
			mediaPlayer.setDataSource(this.path);
			// prepare is synchronous, so the caller blocks until the source is ready.
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					playing = false;
					reset = true;
					Message msg = new Message();
					msg.what = 1;
					msg.obj = defaultRes;
					handler.sendMessage(msg);
					
				}
			});
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
			onPlayFailed(defaultRes);
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
			onPlayFailed(defaultRes);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			onPlayFailed(defaultRes);
		}
	}
	public void stop()
	{
		playing = false;
		// Only a player that is playing is stopped and marked for rebuilding. This overload leaves
		// the current frame on screen.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			reset = true;
			mediaPlayer.stop();
			mediaPlayer.seekTo(0);
		}
	}
	public void stop(int defaultRes)
	{
		playing = false;
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			Message msg = new Message();
			msg.what = 1;
			msg.obj = defaultRes;
			handler.sendMessage(msg);
			reset = true;
			mediaPlayer.stop();
			mediaPlayer.seekTo(0);
		}
	}
	public void play(final ArrayList<Integer> frames, String dir, final int defaultRes)
	{
		// playing must be true before the thread starts, or its loop would exit at once.
		playing = true;
		animThread = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				while (playing)
				{
					Message msg = new Message();
					msg.what = 0;
					msg.obj = frames;
					handler.sendMessage(msg);
					try
					{
						Thread.sleep(300);
						tick++;
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		});
		animThread.start();
		// A failure here sets playing to false, which ends the animation loop on its next check.
		playInternal(frames, dir, defaultRes);
	}
	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				@SuppressWarnings("unchecked")
				ArrayList<Integer> frames = (ArrayList<Integer>) msg.obj;
				// With 4 frames and tick 6, 6 % 4 = 2 selects the third frame.
				int index = tick % frames.size();
				imageView.setImageResource(frames.get(index));
				break;
			case 1:
				Integer sound = (Integer) msg.obj;
				imageView.setImageResource(sound);
				break;
		}
		return false;
	}
}
