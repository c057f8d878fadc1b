/*
 * Plays one background track from the app's assets through a single MediaPlayer, keeping its path,
 * stereo volume and paused flag alongside it. getInstance creates one shared instance on first
 * use. playBackgroundMusic builds the player, or swaps it when the path changes, then restarts it
 * from the beginning. Pause, resume, rewind, stop and volume calls act on whatever player exists
 * and do nothing when there is none. end releases the player and resets every field through
 * initData, so the next play builds a fresh player.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.gameld.nxns.mi.StringFog;

public class BackgroundMusic {

	private static BackgroundMusic backgroundMusic = null;

	/**
	 * Keeps the context from the first getInstance call, and asset lookups go through it for the
	 * object's whole life.
	 */
	private Context mContext;
	private static final String TAG =StringFog.decrypt(new byte[]{},new byte[]{});
	private float mLeftVolume;
	private float mRightVolume;

	private MediaPlayer mBackgroundMediaPlayer;
	private boolean mIsPaused = true;
	private boolean mHasBGM = true;
	private String mCurrentPath;
	private BackgroundMusic(Context context){
		mContext = context;
		initData();
	}

	/**
	 * Returns null when the path is not an entry in the asset root, or when opening or preparing
	 * fails. If prepare throws, the new player is released before the error reaches the outer
	 * catch. The descriptor is closed in every case. A returned player is already prepared and
	 * carries the stored volume.
	 */
	private MediaPlayer createMediaplayerFromAssets(String path){
		boolean found = false;
		try{
			// Only names directly under the asset root are listed, so a path containing a
			// subfolder is never matched.
			String[] fileNames = mContext.getAssets().list("");
			for(String name : fileNames){
				if(name.equals(path)){
					found = true;
					break;
				}
			}
			if(!found) return null;
			AssetFileDescriptor fileDescriptor = mContext.getAssets().openFd(path);
			MediaPlayer player = new MediaPlayer();
			try{
				player.setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(),fileDescriptor.getLength());
				player.prepare();
			}catch(Exception e){
				player.release();
				throw e;
			}finally{
				fileDescriptor.close();
			}
			player.setVolume(mLeftVolume, mRightVolume);
			return player;
		}catch(Exception e){
			StringFog.decrypt(new byte[]{},new byte[]{});
			e.getMessage();
		}
		return null;
	}

	/**
	 * Once the instance exists, later context arguments are ignored.
	 */
	public static BackgroundMusic getInstance(Context context) {
		if(backgroundMusic == null){
			backgroundMusic = new BackgroundMusic(context);
		}
		return backgroundMusic;
	}
	/**
	 * Sets both channels to half volume, with no player and not paused. The constructor and end
	 * both call it.
	 */
	private void initData(){
		mLeftVolume = 0.5f;
		mRightVolume = 0.5f;
		mBackgroundMediaPlayer = null;
		mIsPaused = false;
		mCurrentPath = StringFog.decrypt(new byte[]{},new byte[]{});
		mHasBGM = true;
	}
	private static boolean isViewVisible(View view){
		return view.getParent() != null;
	}
	/**
	 * initData clears the reference after release, so no later call reaches the released player.
	 */
	public void end() {
		if (mBackgroundMediaPlayer != null) {
			mBackgroundMediaPlayer.release();
		}
		initData();
	}
	/**
	 * Reports the mean of the two channels, so 0.4 and 0.6 give 0.5. It reports 0 whenever no
	 * player exists, even if a volume was set.
	 */
	public float getBackgroundVolume() {
		if(mBackgroundMediaPlayer != null)
			return (mLeftVolume + mRightVolume) / 2;
		return 0.0f;
	}
	public boolean isBackgroundMusicPlaying() {
		if(mBackgroundMediaPlayer == null)
			return false;

		return mBackgroundMediaPlayer.isPlaying();
	}
	public boolean isPaused() {
		return mIsPaused;
	}
	public void pauseBackgroundMusic() {
		if(mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()){
			mBackgroundMediaPlayer.pause();
			mIsPaused = true;
		}
	}

	public void play() {
		playBackgroundMusic(StringFog.decrypt(new byte[]{},new byte[]{}),true);
	}

	/**
	 * A null path reuses the current one. A new player is built when none exists. It is also built
	 * when the path differs, and the old player is released first.
	 */
	public void playBackgroundMusic(String path, boolean loop) {
		if(path == null)
			path = mCurrentPath;
		if(mCurrentPath == null || mBackgroundMediaPlayer == null){
			mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
			mCurrentPath = path;
		}
		else if(!mCurrentPath.equals(path)){
			mBackgroundMediaPlayer.release();
			mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
			mCurrentPath = path;
		}

		// When the asset is missing or fails to load, mHasBGM is cleared, and the next call tries
		// to build a player again.
		if(mBackgroundMediaPlayer == null){
			mHasBGM = false;
			StringFog.decrypt(new byte[]{},new byte[]{});
		} else {
			// MediaPlayer must be prepared again after stop before start, and seeking to 0 makes
			// every call restart the track, even for the same path.
			mBackgroundMediaPlayer.stop();
			mBackgroundMediaPlayer.setLooping(loop);
			try{
				mBackgroundMediaPlayer.prepare();
				mBackgroundMediaPlayer.seekTo(0);
				mBackgroundMediaPlayer.start();
				mIsPaused = false;
			}catch(Exception e) {
				StringFog.decrypt(new byte[]{},new byte[]{});
			}
		}
	}
	/**
	 * Only acts after pauseBackgroundMusic or stopBackgroundMusic has set mIsPaused, so it never
	 * starts a player that was never paused.
	 */
	public void resumeBackgroundMusic() {
		if(mBackgroundMediaPlayer != null && mIsPaused){
			mBackgroundMediaPlayer.start();
			mIsPaused = false;
		}
	}
	/**
	 * Rewind  the background music.
	 *
	 */
	public void rewindBackgroundMusic() {
		if(mBackgroundMediaPlayer != null){
			mBackgroundMediaPlayer.stop();
			try{
				mBackgroundMediaPlayer.prepare();
				mBackgroundMediaPlayer.seekTo(0);
				mBackgroundMediaPlayer.start();
				mIsPaused = false;
			}catch(Exception e) {
				StringFog.decrypt(new byte[]{},new byte[]{});
			}
		}
	}

	/**
	 * Both channels take the same value. It is stored even with no player, and
	 * createMediaplayerFromAssets applies it to the next player it builds.
	 */
	public void setBackgroundVolume(float volume) {
		mLeftVolume = mRightVolume = volume;
		if(mBackgroundMediaPlayer != null)
			mBackgroundMediaPlayer.setVolume(mLeftVolume, mRightVolume);
	}
	/**
	 * Preparing right after stop leaves the player ready, and setting mIsPaused lets
	 * resumeBackgroundMusic start it again from the beginning.
	 */
	public void stopBackgroundMusic() {
		if(mBackgroundMediaPlayer != null){
			mBackgroundMediaPlayer.stop();
			try{
				mBackgroundMediaPlayer.prepare();
			}catch(Exception e) {
				StringFog.decrypt(new byte[]{},new byte[]{});
			}
			mIsPaused = true;
		}
	}

}
