/*
 * Handler bound to one WheelView that turns message codes into view actions. Scroll code can post
 * redraw, fling and stop steps through the handler's looper instead of calling the view directly.
 */
package app.wheel.handler;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    /**
     * handleMessage checks these what values as literals, so 2000, 1000 and 3000 must stay equal
     * to these constants.
     */
    public static final int MSG_FLING = 2000;
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SCROLL_STOP = 3000;
    private final WheelView wheelView;

    public WheelHandler(WheelView wheelview) {
        this.wheelView = wheelview;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // 1000 redraws, 2000 calls smoothScroll with FLING, and 3000 calls onItemSelected; any other code is ignored.
        int i = message.what;
        if (i != 1000) {
            if (i != 2000) {
                if (i == 3000) {
                    this.wheelView.onItemSelected();
                }
            } else {
                WheelView wheelView = this.wheelView;
                WheelView.ACTION action = WheelView.ACTION.FLING;
                wheelView.smoothScroll(action);
            }
        } else {
            this.wheelView.invalidate();
        }
    }
}
