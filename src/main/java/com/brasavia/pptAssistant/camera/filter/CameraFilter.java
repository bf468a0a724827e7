package com.brasavia.pptAssistant.camera.filter;

/**
 * 黑板报模式: lifts a photographed board or sheet off its uneven lighting. Each pixel is compared with
 * the mean of its neighbourhood (the local background); the background turns white and what stands
 * out from it (writing, drawing) keeps its colour, darkened by the contrast gain.
 */
public class CameraFilter {
    private static final int GAIN = 3;
    private final int width;
    private final int height;
    private final int radius;

    public CameraFilter(int width, int height) {
        this.width = width;
        this.height = height;
        this.radius = Math.max(2, Math.min(width, height) / 32);
    }

    /** Reads width*height ARGB pixels from input at inOffset and writes the result to output at outOffset. */
    public void process(int[] input, int inOffset, int[] output, int outOffset) {
        long[][] sums = new long[3][(width + 1) * (height + 1)];
        for (int y = 0; y < height; y++) {
            long r = 0, g = 0, b = 0;
            for (int x = 0; x < width; x++) {
                int p = input[inOffset + y * width + x];
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                int i = (y + 1) * (width + 1) + x + 1;
                int above = y * (width + 1) + x + 1;
                sums[0][i] = sums[0][above] + r;
                sums[1][i] = sums[1][above] + g;
                sums[2][i] = sums[2][above] + b;
            }
        }
        for (int y = 0; y < height; y++) {
            int y0 = Math.max(0, y - radius), y1 = Math.min(height, y + radius + 1);
            for (int x = 0; x < width; x++) {
                int x0 = Math.max(0, x - radius), x1 = Math.min(width, x + radius + 1);
                int count = (y1 - y0) * (x1 - x0);
                int p = input[inOffset + y * width + x];
                int out = p & 0xff000000;
                for (int c = 0; c < 3; c++) {
                    long[] s = sums[c];
                    long sum = s[y1 * (width + 1) + x1] - s[y0 * (width + 1) + x1] - s[y1 * (width + 1) + x0] + s[y0 * (width + 1) + x0];
                    int background = (int) (sum / count);
                    int value = (p >> (16 - 8 * c)) & 0xff;
                    int diff = Math.max(0, background - value);
                    out |= Math.max(0, 255 - diff * GAIN) << (16 - 8 * c);
                }
                output[outOffset + y * width + x] = out;
            }
        }
    }
}
