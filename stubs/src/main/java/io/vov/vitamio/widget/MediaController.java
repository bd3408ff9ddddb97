// Stand-in for the Vitamio video SDK (io.vov.vitamio): the playback controls (an empty frame).
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {

	public MediaController(Context context) {
		super(context);
	}
}
