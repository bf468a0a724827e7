// Stand-in for SFragmentation (weikaiyun, JitPack), the AndroidX fork of Fragmentation: com.weikaiyun.fragmentation.Fragmentation,
// the global settings installed at start-up: Fragmentation.builder().stackViewMode(..).debug(..).install().
// The debug stack view (a floating bubble listing the stack) is not drawn by this stand-in.
package com.weikaiyun.fragmentation;

public class Fragmentation {
    public static final int NONE = 0;
    public static final int SHAKE = 1;
    public static final int BUBBLE = 2;

    private static volatile Fragmentation INSTANCE;

    private final boolean debug;
    private final int mode;

    private Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        mode = debug ? builder.mode : NONE;
    }

    public static Fragmentation getDefault() {
        if (INSTANCE == null) {
            synchronized (Fragmentation.class) {
                if (INSTANCE == null) INSTANCE = new Fragmentation(new FragmentationBuilder());
            }
        }
        return INSTANCE;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return mode;
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private int mode = BUBBLE;

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                INSTANCE = new Fragmentation(this);
                return INSTANCE;
            }
        }
    }
}
