// Stand-in for the Vitamio video SDK (io.vov.vitamio): the listener types and info codes the app uses.
package io.vov.vitamio;

public class MediaPlayer {

	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}
}
