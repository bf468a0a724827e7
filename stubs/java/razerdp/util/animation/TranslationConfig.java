// Stand-in for BasePopup 2.x (razerdp, JitPack): razerdp.util.animation.TranslationConfig, a slide of the popup
// content by its own size: FROM_* slides in from that side, TO_* slides out to it.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * Each direction here is a fixed constant that slides the content by its own full size, with no
 * setters for duration, distance or interpolator, unlike BasePopup, whose TranslationConfig is
 * configured through builder methods.
 */
public class TranslationConfig {
    public static final TranslationConfig FROM_LEFT = new TranslationConfig(-1f, 0f, 0f, 0f);
    public static final TranslationConfig FROM_TOP = new TranslationConfig(0f, 0f, -1f, 0f);
    public static final TranslationConfig FROM_RIGHT = new TranslationConfig(1f, 0f, 0f, 0f);
    public static final TranslationConfig FROM_BOTTOM = new TranslationConfig(0f, 0f, 1f, 0f);
    public static final TranslationConfig TO_LEFT = new TranslationConfig(0f, -1f, 0f, 0f);
    public static final TranslationConfig TO_TOP = new TranslationConfig(0f, 0f, 0f, -1f);
    public static final TranslationConfig TO_RIGHT = new TranslationConfig(0f, 1f, 0f, 0f);
    public static final TranslationConfig TO_BOTTOM = new TranslationConfig(0f, 0f, 0f, 1f);

    private static final long DEFAULT_DURATION = 300;

    private final float fromX, toX, fromY, toY;

    private TranslationConfig(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    Animation buildAnimation(boolean reverse) {
        TranslateAnimation animation = reverse
                ? new TranslateAnimation(Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toY, Animation.RELATIVE_TO_SELF, fromY)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DEFAULT_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }
}
