// Stand-in for the Vitamio video SDK (io.vov.vitamio): a surface that plays nothing; it only tracks whether it was started.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {

	public static final int VIDEO_LAYOUT_ZOOM = 3;

	private boolean playing;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This stub drops the listener, so completion and buffering callbacks never fire, unlike
	 * Vitamio, which stores and calls them.
	 */
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
	}

	public void setVideoChroma(int chroma) {
	}

	public void setVideoURI(Uri uri) {
	}

	public void setMediaController(MediaController controller) {
	}

	public void setVideoLayout(int layout, float aspectRatio) {
	}

	public boolean isPlaying() {
		return playing;
	}

	public void start() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void resume() {
	}

	public void stopPlayback() {
		playing = false;
	}
}
