/*
 * Singleton that records microphone audio as AMR-NB into a temporary file, counts recorded seconds
 * on a helper thread, and plays recordings through one shared MediaPlayer. record() picks external
 * storage or the app's files directory, configures and starts the shared MediaRecorder, then
 * starts the counter. stopRecord copies the temp file to a fixed external path, while cancelRecord
 * deletes it; both clear isRecording so the counter ends, and reset the recorder for reuse. play()
 * without a path picks the file from the storage check and whether record() has run since the last
 * recycle. recycle releases both media objects and clears the singleton.
 */
package com.zaltatra.commonlib.common;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.zaltatra.commonlib.ui.Applications;
import com.zaltatra.commonlib.utils.SDInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioManager {

	private static AudioManager mManager;
	
	/**
	 * Milliseconds, passed to setMaxDuration; the counter thread stops on its own cap of 60
	 * one-second ticks.
	 */
	public static final int MAX_RECORD_TIME = 60000;
	
	public static final String RECORD_FILE_NAME = "attach_record.amr";
	public static final String RECORD_TMP_FILE_NAME = "attach_record_tmp.amr";
	
	private static final String RECORD_SD_FILEPATH = Environment.getExternalStorageDirectory().getPath() + "/Ksmail/attach/" + AudioManager.RECORD_FILE_NAME;
	private static final String RECORD_SD_TMP_FILEPATH = Environment.getExternalStorageDirectory().getPath() + "/Ksmail/attach/" + AudioManager.RECORD_TMP_FILE_NAME;
	/**
	 * Computed during static initialization, so Applications.getInstance() must already return the
	 * application when this class first loads.
	 */
	private static final String RECORD_MEMORY_TMP_FILEPATH	= Applications.getInstance().getFilesDir() + "/" + AudioManager.RECORD_TMP_FILE_NAME;
	private static final int BUFFER_SIZE = 8192;
	
	private MediaPlayer mPlayer;
	private MediaRecorder mRecorder;
	
	private File mRecordFile;
	/**
	 * Set by record() and cleared only by recycle(); while set, play() picks the temporary file
	 * instead of the saved one.
	 */
	private boolean mRecordFlag = false;
	
	private MediaRecorder.OnInfoListener mOnInfoLister;
	/**
	 * Set true by the counter thread when it begins, not by record(), and set false by stopRecord
	 * and cancelRecord.
	 */
	private boolean isRecording = false;
	private int mRecordedTime = 0;
	//播放回调函数
	private MediaPlayer.OnCompletionListener mOncompletionListener;
	
	private int playPosition = 0; //上次播放的当前位置
	
	public interface IRecordCallback {
		public void refreshRecordedTime(int time);
	}
	
	private IRecordCallback mRecordCallBack;
	
	private Runnable recordTimeRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Each run restarts the count, so refreshRecordedTime receives 1, 2, and so on up to
			// 60, then a final 0 when the loop ends.
			mRecordedTime = 0;
			isRecording = true;
			// The flag is checked once per second, so the thread can outlive a stop by up to a
			// second; a counter that startRefresh has replaced meanwhile leaves at its next tick.
			while(isRecording && mRecordedTime < 60 && timer == Thread.currentThread()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				mRecordedTime++;	
				
				if(mRecordCallBack != null && isRecording) {
					mRecordCallBack.refreshRecordedTime(mRecordedTime);
				}
			}
			
			if(mRecordCallBack != null) {
				mRecordCallBack.refreshRecordedTime(0);
			}
		}
	};
	
	/**
	 * A Thread can be started only once; startRefresh replaces it once it has been started.
	 */
	private Thread timer = new Thread(recordTimeRunnable);
	
	private AudioManager() {
		mPlayer = new MediaPlayer();
		mRecorder = new MediaRecorder();
	}
	
	/**
	 * Synchronized so concurrent first calls create a single instance.
	 */
	public synchronized static AudioManager getInstance() {
		if(null == mManager) {
			mManager = new AudioManager();
		}
		return mManager;
	}
	
	private void initRecordFile() throws IOException {
		Log.e("initRecordFile checkSdcard() == ", checkSdcard()+"");
		// The same storage test later decides whether saveRecordFile copies anything and which
		// file play() opens.
		if(checkSdcard()) {
			setRecordFile(RECORD_SD_TMP_FILEPATH);
		}else {
			setRecordFile(RECORD_MEMORY_TMP_FILEPATH);
		}
	}
	
	public void record() throws Exception {
		mRecordFlag = true;
		initRecordFile();
		startRecord();
	}
	
	private void startRecord() throws Exception {
		// MediaRecorder needs source, then format, then encoder set before prepare; 8000 Hz is the
		// AMR-NB sampling rate and 12200 bps its highest mode.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setAudioSamplingRate(8000);
		mRecorder.setAudioEncodingBitRate(12200);
		
		mRecorder.setOutputFile(mRecordFile.getAbsolutePath());
		// After 60000 ms the recorder stops itself and reports through the info listener, which is
		// attached only if it was set before record().
		mRecorder.setMaxDuration(AudioManager.MAX_RECORD_TIME);
		if (mOnInfoLister != null) {
			mRecorder.setOnInfoListener(mOnInfoLister);
		}
		
		Log.e("MediaManager", mRecordFile.getAbsolutePath());
		
		mRecorder.prepare();
		
		mRecorder.start();
		
		// The counter starts only after start() succeeds, so a failed prepare or start leaves it
		// idle.
		startRefresh();
	}
	
	private void startRefresh() {
		// A NEW thread is started as is; any other state, including one still sleeping through its
		// last tick, gets a new thread.
		Thread.State timerStatus = timer.getState();
		if(Thread.State.NEW == timerStatus) {
			timer.start();
		}else {
			timer = new Thread(recordTimeRunnable);
			timer.start();
		}
	}
	
	public void stopRecord() throws Exception {
		isRecording = false;
		if(mRecorder != null) {
			try {
				mRecorder.stop();
			} finally {
				// reset returns the recorder to idle so record() can configure it again, even
				// when stop fails on a recording without valid data.
				mRecorder.reset();
			}
		}
		
		if(mRecordCallBack != null) {
			mRecordCallBack.refreshRecordedTime(0);
		}
		// Runs after stop has finalized the temp file, so the copy sees the complete recording.
		saveRecordFile();
	}
	
	public void saveRecordFile() throws IOException {
		BufferedInputStream inStream = null;
		FileOutputStream outStream = null;
		
		try {
			inStream = new BufferedInputStream(new FileInputStream(mRecordFile), BUFFER_SIZE);
			// Without enough external storage nothing is copied and the recording stays only at
			// the temp path.
			if(checkSdcard()) {
				outStream = saveInSdcard();
				
				byte[] buffer = new byte[BUFFER_SIZE];
				int length = 0;
				// read returns -1 at end of file, ending the loop; a 20000-byte file is copied as
				// 8192, 8192 and 3616 bytes.
				while((length = inStream.read(buffer)) > 0) {
					outStream.write(buffer, 0, length);
				}
			}
		}finally {
			// Runs whether or not the copy throws, closing the streams that were opened.
			if(outStream != null) {
				outStream.flush();
				outStream.close();
			}
			if(inStream != null) {
				inStream.close();
			}
		}
		
	}
	
	private FileOutputStream saveInSdcard() throws FileNotFoundException {
		// Opening the stream truncates any earlier saved recording.
		return new FileOutputStream(RECORD_SD_FILEPATH);
	}
	
	public void cancelRecord() throws Exception {
		isRecording = false;
		if(mRecorder != null) {
			try {
				mRecorder.stop();
			} finally {
				mRecorder.reset();
			}
		}
		
		if(mRecordCallBack != null) {
			mRecordCallBack.refreshRecordedTime(0);
		}
		
		deleteRecordFile();
	}
	
	private boolean deleteRecordFile() {
		// Reports success when record() has never chosen a file.
		if(null == mRecordFile) return true;
		return mRecordFile.delete();
	}

	public void play(String playFile) throws IllegalArgumentException, IllegalStateException, IOException {
		
		if(null != mOncompletionListener){
			mPlayer.setOnCompletionListener(mOncompletionListener);
		}
		
		// reset returns the player to idle, the state setDataSource requires, so repeated plays
		// and getRecordTimeLength can share one player.
		mPlayer.reset();
		mPlayer.setDataSource(playFile);
		mPlayer.prepare();
		
		// Seeks to the position saved by pause or setPlayPosition; it is not cleared here, so a
		// later play resumes from it too.
		mPlayer.seekTo(playPosition);
		mPlayer.start();
	}
	
	public void pause() {
		if(null != mPlayer && mPlayer.isPlaying()){
			mPlayer.pause();
			playPosition = mPlayer.getCurrentPosition();
		}else{
			// Pausing while not playing, including after playback has completed, resets the resume
			// point to the start.
			playPosition = 0;
		}
	}
	
	public void play() throws IllegalArgumentException, IllegalStateException, IOException {
		
		if(checkSdcard()) {
			if(mRecordFlag) {
				play(RECORD_SD_TMP_FILEPATH);
			}else {
				play(RECORD_SD_FILEPATH);
			}
		}else {
			if(mRecordFlag) {
				play(RECORD_MEMORY_TMP_FILEPATH);
			}else {
				// Like the branch above, this uses the external saved path, the only place
				// saveRecordFile writes.
				play(RECORD_SD_FILEPATH);
			}
		}
	}
	
	public void stopPlay() {
		if(mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
			mPlayer.reset();
		}
	}
	
	private boolean checkSdcard() {
		// Evaluated on every call, so the path chosen at record time and at play time can differ
		// if storage changes between them.
		return (SDInfo.hasSDCard() && SDInfo.hasEnoughAvailableSizeInternal(10))?true:false;
	}
	
	private String setRecordFile(String recordFilePath) {
		mRecordFile = new File(recordFilePath);
		// Missing parent directories are created; a failure is only logged and recording still
		// goes on to prepare.
		if (!mRecordFile.getParentFile().exists()) {
			if (!mRecordFile.getParentFile().mkdirs()) {
				Log.e("MediaManager", "Failed to Make Record File Dir");
			}
		}
		
		return mRecordFile.getAbsolutePath();
	}
	
	private File getRecordFile() {
		// Recomputes the temp path from the current storage state rather than reading mRecordFile.
		return checkSdcard() ? new File(RECORD_SD_TMP_FILEPATH) : new File(RECORD_MEMORY_TMP_FILEPATH);
	}
	
	public boolean hasRecordFile() {
		return getRecordFile().exists();
	}
	
	public int getRecordFileSize() {
		File f = getRecordFile();
		if(f.exists()) {
			return (int)f.length();
		}
		
		return 0;
	}
	
	public int getRecordTimeLength() {
		File f = getRecordFile();
		if(!f.exists()) {
			return 0;
		}
		
		int time = 0;
		// Reuses the playback player, so calling this during playback stops it and discards its
		// data source.
		mPlayer.reset();
		try {
			mPlayer.setDataSource(f.getAbsolutePath());
			mPlayer.prepare();
			time = mPlayer.getDuration();
			// Rounds up to whole seconds: 4200 ms gives 5 and 4000 gives 4; any exception above
			// falls through to 0.
			return (int)Math.ceil(time / 1000.0);
		} catch (IllegalArgumentException e) {
		} catch (IllegalStateException e) {
		} catch (IOException e) {
		}
		
		return 0;
	}
	
	
	//--------------release mediamanager---------------------------
	public void recycle() throws Exception {
		if(mRecorder != null) {
			// Stopping an active recording here also copies it to the saved path before the
			// recorder is released.
			if(this.isRecording()) {
				this.stopRecord();
			}
			mRecorder.release();
			mRecorder = null;
		}
		
		if(mPlayer != null) {
			if(this.isPlaying()) {
				this.stopPlay();
			}
			mPlayer.release();
			mPlayer = null;
		}
		
		mRecordFlag = false;
		// The next getInstance then builds a new recorder and player; code still holding this
		// instance sees both fields null.
		mManager = null;
	}
	
	public boolean isPlaying() {
		return null != mPlayer ? mPlayer.isPlaying() : false;
	}

	public boolean isRecording() {
		return isRecording;
	}

	public void setmOnInfoLister(MediaRecorder.OnInfoListener mOnInfoLister) {
		this.mOnInfoLister = mOnInfoLister;
	}

	public void setmRecordCallBack(IRecordCallback mRecordCallBack) {
		this.mRecordCallBack = mRecordCallBack;
	}
	
	public MediaPlayer.OnCompletionListener getmOncompletionListener() {
		return mOncompletionListener;
	}

	public void setmOncompletionListener(
			MediaPlayer.OnCompletionListener mOncompletionListener) {
		this.mOncompletionListener = mOncompletionListener;
	}

	public void setPlayPosition(int position) {
		playPosition = position;
	}

	public Uri getRecordUri(){
		// Refers to the temp file chosen by the most recent record().
		return Uri.fromFile(mRecordFile);
	}
	
}
