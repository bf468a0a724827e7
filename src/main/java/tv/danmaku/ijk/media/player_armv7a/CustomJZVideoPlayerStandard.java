package tv.danmaku.ijk.media.player_armv7a;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The standard Jzvd player of the video screen. Its back button is handed to the screen's listener
 * (which closes the screen); without a listener it behaves as JzvdStd's.
 */
public class CustomJZVideoPlayerStandard extends JzvdStd {

    private OnVideoControlListener onVideoControlListener;

    public CustomJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public CustomJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        this.onVideoControlListener = listener;
    }

    @Override
    protected void clickBack() {
        if (onVideoControlListener != null) {
            onVideoControlListener.onBack();
        } else {
            super.clickBack();
        }
    }

    /**
     * Told when the player's back button is pressed.
     */
    public interface OnVideoControlListener {
        void onBack();
    }
}
