/*
 * Holds the state of one board page for a multi-type list adapter: its type, its strokes, pen
 * settings, a background picture or question, rotation, board colour and Glide disk-cache choice.
 * getItemType reports mPageType, and two setters change it as a side effect: setPagePicPath
 * switches it to IMG and setQuestionInfo to WEB, so whichever of these or setPageType runs last
 * decides the type. isEmpty and isWhiteBoard are worked out from the strokes and the picture path,
 * not from the stored type.
 */
package com.brasavia.common.view.graffiti2;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PageModel implements MultiItemEntity {
    public static final String NORMAL = "NORMAL";
    /**
     * Values held in mPageType and returned by getItemType; the int-colour constructor sets PT,
     * setPagePicPath sets IMG and setQuestionInfo sets WEB.
     */
    public static final int PT = 0, IMG = 1, WEB = 2;
    private String group = NORMAL;
    /**
     * An int field starts at 0, which equals PT, so the no-arg and zoom constructors also yield PT
     * until a setter changes it.
     */
    private int mPageType;
    /**
     * Stroke list read by isEmpty; getWBPath hands out this same list, so callers add and remove
     * strokes on it directly.
     */
    private List<DPath> mStrokes = new ArrayList<>();

    private String penColor;
    private int penWidth;
    private String penMode;

    private String mPagePicPath;

    private float rotate;

    private int whiteBroadColor;


    /**
     * Defaults to caching both source and transformed images on disk unless a caller replaces it.
     */
    private DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.ALL;

    private boolean origin = false;

    private boolean prload = true;

    private String mPageNote;

    private boolean bZoomMode;

    private Pair<String, String> questionInfo;

    /**
     * Glide signature of the page picture once loaded (MatrixView), so the page reuses its cached bitmap.
     */
    private String imageKey = "";

    public PageModel() {
    }

    public PageModel(int whiteBroadColor) {
        this.whiteBroadColor = whiteBroadColor;
        mPageType = PT;
    }

    /**
     * Leaves whiteBroadColor at 0 and the type at PT.
     */
    public PageModel(boolean zoom) {
        bZoomMode = zoom;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return mDiskCacheStrategy;
    }


    public void setDiskCacheStrategy(DiskCacheStrategy mDiskCacheStrategy) {
        this.mDiskCacheStrategy = mDiskCacheStrategy;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    @Override
    public int getItemType() {
        return mPageType;
    }

    public String getPageNote() {
        return mPageNote;
    }

    public void setPageNote(String pageNote) {
        mPageNote = pageNote;
    }

    public String getPagePicPath() {
        return mPagePicPath;
    }

    /**
     * Switches the type to IMG even when the path is null or empty, while isWhiteBoard still
     * reports true for such a path.
     */
    public void setPagePicPath(String pagePicPath) {
        mPagePicPath = pagePicPath;
        mPageType = IMG;
    }

    public int getPageType() {
        return mPageType;
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    public String getPenColor() {
        return penColor;
    }

    public void setPenColor(String penColor) {
        this.penColor = penColor;
    }

    public String getPenMode() {
        return penMode;
    }

    public void setPenMode(String penMode) {
        this.penMode = penMode;
    }

    public int getPenWidth() {
        return penWidth;
    }

    public void setPenWidth(int penWidth) {
        this.penWidth = penWidth;
    }

    public boolean isPrload() {
        return prload;
    }

    public void setPrload(boolean prload) {
        this.prload = prload;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public Pair<String, String> getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(Pair<String, String> questionInfo) {
        // The type becomes WEB even if the pair is null.
        this.questionInfo = questionInfo;
        this.mPageType = WEB;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        // Java's remainder keeps the sign, so 450 becomes 90, 360 becomes 0 and -450 becomes -90.
        this.rotate = rotate % 360;
    }


    public List<DPath> getWBPath() {
        return mStrokes;
    }

    public int getWhiteBroadColor() {
        return whiteBroadColor;
    }

    public void setWhiteBroadColor(int whiteBroadColor) {
        this.whiteBroadColor = whiteBroadColor;
    }

    /**
     * True when there are no strokes or every stroke reports getBShow false; for example three
     * strokes that are all hidden still count as empty.
     */
    public boolean isEmpty() {
        if (mStrokes.isEmpty()) {
            return true;
        }
        for (DPath p : mStrokes) {
            if (p.getBShow()) {
                return false;
            }
        }
        return true;
    }

    public boolean isEraser() {
        // The three mode checks compare against fixed literals, so a null or unknown penMode makes
        // isPen, isEraser and isNone all false.
        return "eraser".equals(penMode);
    }

    public boolean isNone() {
        return "none".equals(penMode);
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }

    public boolean isOrigin() {
        return origin;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    public boolean isPen() {
        return "pen".equals(penMode);
    }

    public boolean isWhiteBoard() {
        // True for a null or empty picture path, whatever mPageType says.
        return TextUtils.isEmpty(mPagePicPath);
    }

    public boolean isZoomMode() {
        return bZoomMode;
    }

    public void setZoomMode(boolean zoomMode) {
        bZoomMode = zoomMode;
    }
}
