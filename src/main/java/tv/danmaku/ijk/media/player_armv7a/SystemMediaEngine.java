package tv.danmaku.ijk.media.player_armv7a;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The playback engine VideoPlayActivity gives its player: Android's MediaPlayer, through Jzvd's
 * JZMediaSystem.
 */
public class SystemMediaEngine extends JZMediaSystem {

    public SystemMediaEngine(Jzvd jzvd) {
        super(jzvd);
    }
}
