/*
 * Holds the colour hex strings, stroke widths and mode names used by the drawing tools. It also
 * has two pairs of converters, one between colours and indexes 1 to 6 and one between stroke
 * widths and levels 1 to 4. Each converter returns a default for values outside its table.
 */
package com.brasavia.common.view.graffiti2;

public class PaintConfig {
    public static final String COLOR_RED = "#E12719";
    public static final String COLOR_BLUE = "#2200FF";
    public static final String COLOR_YELLOW = "#ffc000";
    public static final String COLOR_DARK_GREEN = "#112211";
    public static final String COLOR_WHITE = "#ffffff";
    public static final String COLOR_GREEN = "#009d04";

    public static final int STROKE_SMALL = 4;
    public static final int STROKE_MEDIUM = 8;
    public static final int STROKE_LARGE = 12;

    public static final String MODE_NONE = "none";
    public static final String MODE_PEN = "pen";
    public static final String MODE_ERASER = "eraser";
    public static final String MODE_ALLOW = "allow";

    /**
     * Exact, case-sensitive match on the constant strings, so "#FFC000" gives 1, not 3; any
     * unlisted colour also gives 1, the red index.
     */
    public static int colorToIndex(String color) {
        switch (color) {
            case PaintConfig.COLOR_RED:
                return 1;
            case PaintConfig.COLOR_BLUE:
                return 2;
            case PaintConfig.COLOR_YELLOW:
                return 3;
            case PaintConfig.COLOR_WHITE:
                return 4;
            case PaintConfig.COLOR_DARK_GREEN:
                return 5;
            case PaintConfig.COLOR_GREEN:
                return 6;
            default:
                return 1;
        }
    }

    /**
     * Inverse of colorToIndex for 1 to 6; any other index returns red.
     */
    public static String indexToColor(int index) {
        switch (index) {
            case 1:
                return PaintConfig.COLOR_RED;
            case 2:
                return PaintConfig.COLOR_BLUE;
            case 3:
                return PaintConfig.COLOR_YELLOW;
            case 4:
                return PaintConfig.COLOR_WHITE;
            case 5:
                return PaintConfig.COLOR_DARK_GREEN;
            case 6:
                return PaintConfig.COLOR_GREEN;
            default:
                return PaintConfig.COLOR_RED;
        }
    }

    /**
     * Levels 1 and 2 both give the small width, so level 1 does not survive a round trip:
     * strokeLevelOf(strokeWidthOf(1)) is 2. Unknown levels give the medium width.
     */
    public static int strokeWidthOf(int level) {
        switch (level) {
            case 1:
            case 2:
                return STROKE_SMALL;
            case 3:
                return STROKE_MEDIUM;
            case 4:
                return STROKE_LARGE;
            default:
                return STROKE_MEDIUM;
        }
    }

    /**
     * Takes a stroke width, despite the parameter name, and returns its level; unknown widths give
     * level 3.
     */
    public static int strokeLevelOf(int color) {
        switch (color) {
            case STROKE_SMALL:
                return 2;
            case STROKE_MEDIUM:
                return 3;
            case STROKE_LARGE:
                return 4;
            default:
                return 3;
        }
    }
}
