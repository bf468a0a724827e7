// Stand-in for BasePopup 2.x (razerdp, JitPack): razerdp.util.animation.AnimationHelper, the builder of the
// show/dismiss animations of a popup: AnimationHelper.asAnimation().withTranslation(config).toShow().
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private final List<TranslationConfig> configs = new ArrayList<>();

        AnimationBuilder() {
        }

        public AnimationBuilder withTranslation(TranslationConfig config) {
            configs.add(config);
            return this;
        }

        /** The animation as configured. */
        public Animation toShow() {
            return build(false);
        }

        /** The configured animation played backwards (from and to swapped). */
        public Animation toDismiss() {
            return build(true);
        }

        private Animation build(boolean reverse) {
            AnimationSet set = new AnimationSet(false);
            for (TranslationConfig config : configs) {
                set.addAnimation(config.buildAnimation(reverse));
            }
            return set;
        }
    }
}
