/*
 * Records microphone audio to an AMR narrowband file at 8000 Hz and reports a decibel-style level
 * while recording. The output path is fixed at construction. start checks that external storage is
 * mounted and creates the parent folder before it configures and starts the MediaRecorder.
 * getVolume reads the peak amplitude while recording, and stop ends and releases the recorder. A
 * released MediaRecorder cannot be prepared again, so each recording needs a new AudioRecorder.
 */
package com.ixtanex.openfire.util;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorder
{
	final MediaRecorder recorder = new MediaRecorder();
	final String outputFile;
	private int amplitudeDivisor = 600;
	boolean stopped;
	private static int sampleRate = 8000;
	public AudioRecorder(String s)
	{
		outputFile = s;
	}
	public void start() throws IOException
	{
		String state = android.os.Environment.getExternalStorageState();
		if (!state.equals(android.os.Environment.MEDIA_MOUNTED))
		{
			throw new IOException("SD Card is not mounted," + "It is  " + state + ".");
		}					
		File directory = new File(outputFile).getParentFile();
		if (!directory.exists() && !directory.mkdirs())
		{
			throw new IOException("Path to file could not be created");
		}
		// MediaRecorder requires source, then format, then encoder, then rate and file, all before
		// prepare; a different order throws IllegalStateException.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioSamplingRate(sampleRate);
		recorder.setOutputFile(outputFile);
		recorder.prepare();
		recorder.start();
	}
	public void stop()
	{
		stopped = true;
		try{
			recorder.stop();
		}catch(RuntimeException e)
		{
			LogUtils.logError("hh", "AudioRecorder--------------->"+"exception = "+ e.getMessage());
		}
		recorder.release();
	}
	public int getVolume()
	{
		if ((recorder == null) && (stopped == true))
		{
			return 0;
		}
		try
		{
			// The peak since the last call is divided by 600. A peak of 60000 gives 100, and 20 *
			// log10(100) = 40. A peak below 1200 gives 0 or 1, which returns 0.
			int amplitude = recorder.getMaxAmplitude() / amplitudeDivisor;
			// 避免取出的音量为零时计算Math.log10出现无穷负溢出，导致强转为整型会出现负溢出的问题。
			if(amplitude > 1)
			{
				return (int) (20 * Math.log10(amplitude));
			}
			else
			{
				return 0;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}
}
