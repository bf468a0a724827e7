/*
 * Keeps a singleton cache of TiKuWebView instances so each use does not have to wait for the
 * MathJax page to load again. Two idle lists, primary and secondary, feed obtainPooledView. It
 * creates a new view when the chosen list is empty, tags it, records it in inUseViews and adds it
 * to the parent. recycleByTag resets matching in-use views and puts them back into the idle lists,
 * at most POOL_SIZE per list. recycleAll resets every view and empties all three lists, and
 * preloadViews fills the idle lists in advance.
 */
package com.brasavia.pptAssistant.homework.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasavia.common.utils.Utils;
import com.brasavia.common.utils.LogUtils;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * TiKuWebView缓存池
 */
public class TiKuWebViewPool {
    private LinkedList<TiKuWebView> primaryPool = new LinkedList<>();
    private LinkedList<TiKuWebView> secondaryPool = new LinkedList<>();
    private LinkedList<TiKuWebView> inUseViews = new LinkedList<>();
    private static final int POOL_SIZE = 5; // 每次缓存阈值
    private static final int MAX_CACHE_SIZE = 10; // 最大绝对缓存
    private static TiKuWebViewPool instance = null;

    private TiKuWebViewPool() {

    }

    /**
     * Only detached views are cached: primary fills first, then secondary. For example, primary 5
     * and secondary 3 sends the view to secondary, making it 4. When both hold 5, the view is left
     * out of the pool.
     */
    private void recycleView(TiKuWebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() == null) {
            if (primaryPool.size() < POOL_SIZE) {
                primaryPool.addLast(webView);
            } else if (secondaryPool.size() < POOL_SIZE) {
                secondaryPool.addLast(webView);
            }
        }
    }

    /**
     * Pausing audio and clearing the question run before detaching. Detaching ensures that
     * recycleView's parent == null check passes afterwards.
     */
    private void resetView(TiKuWebView webView) {
        if (webView == null) {
            return;
        }
        webView.pauseAudio();
        webView.clearQuestion();
        webView.setTag("");
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
    }

    /**
     * Created lazily on first call and shared from then on.
     */
    public static TiKuWebViewPool getInstance() {
        if (instance == null) {
            synchronized (TiKuWebViewPool.class) {
                if (instance == null) {
                    instance = new TiKuWebViewPool();
                }
            }
        }
        return instance;
    }

    /**
     * 获取新WebView对象,同obtainPooledView(parent, tag, false)
     */
    public @NonNull
    TiKuWebView obtainView(@NonNull ViewGroup parent, String tag) {
        return obtainPooledView(parent, tag, false);
    }

    /**
     * 获取新WebView对象，parent已有子布局时直接返回它
     *
     * @param usePrimary 为true时从主缓存中取，否则从次缓存中取
     */
    public @NonNull
    TiKuWebView obtainPooledView(@NonNull ViewGroup parent, String tag, boolean usePrimary) {
        // An existing child is returned as is, without a new tag and without being added to
        // inUseViews, so recycleByTag will not find it under the new tag.
        TiKuWebView webView = getChildView(parent);
        if (webView != null) {
            return webView;
        }
        // obtainView passes false, so its views come from the secondary list.
        if (usePrimary) {
            if (primaryPool.size() > 0) {
                //取出第一个元素
                webView = primaryPool.removeFirst();
            } else {
                webView = new TiKuWebView(Utils.getContext());
            }
        } else {
            if (secondaryPool.size() > 0) {
                //取出第一个元素
                webView = secondaryPool.removeFirst();
            } else {
                webView = new TiKuWebView(Utils.getContext());
            }
        }
        // 标记正在使用的WebView，方便全量回收
        webView.setTag(tag);
        inUseViews.addLast(webView);
        parent.removeAllViews();
        // The width fills the parent and the height wraps, so the parent's height follows the
        // rendered content.
        parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        return webView;
    }

    /**
     * 回收所有WebView
     */
    public void recycleAll() {

        // Views are reset but not kept; with every list emptied, later obtains create new views
        // until preload runs again.
        for (TiKuWebView tiKuWebView : primaryPool) {
            resetView(tiKuWebView);
        }
        primaryPool.clear();
        for (TiKuWebView tiKuWebView : secondaryPool) {
            resetView(tiKuWebView);
        }
        secondaryPool.clear();
        for (TiKuWebView tiKuWebView : inUseViews) {
            resetView(tiKuWebView);
        }
        inUseViews.clear();
    }

    /**
     * 回收指定tag正在使用的WebView
     */
    public void recycleByTag(String tag) {
        Iterator<TiKuWebView> iterator = inUseViews.iterator();
        while (iterator.hasNext()) {
            TiKuWebView next = iterator.next();
            // Every in-use view whose tag equals the given one is recycled, not just the first
            // match.
            if (next.getTag().equals(tag)) {
                resetView(next);
                iterator.remove();
                //回收放入缓存池
                recycleView(next);
            }
        }
    }

    @Nullable
    public TiKuWebView getChildView(@Nullable ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }
        // 只检测第一个子布局
        if (viewGroup.getChildCount() != 0) {
            // The parent's first child must be a TiKuWebView or absent; any other view makes this
            // cast throw ClassCastException.
            return (TiKuWebView) viewGroup.getChildAt(0);
        }
        return null;
    }

    /**
     * 预加载WebView
     */
    public void preload() {
        preloadViews(true);
    }

    /**
     * 增加缓存的WebView，usePrimary为true时同时填充主缓存
     */
    public void preloadViews(boolean usePrimary) {
        // Each call adds 5 new views to secondary, plus 5 to primary when usePrimary is true. This
        // bypasses the POOL_SIZE check in recycleView, so repeated calls grow the lists beyond 5.
        if (usePrimary) {
            for (int i = 0; i < POOL_SIZE; i++) {
                primaryPool.add(new TiKuWebView(Utils.getContext()));
            }
        }
        for (int i = 0; i < POOL_SIZE; i++) {
            secondaryPool.add(new TiKuWebView(Utils.getContext()));
        }
    }

    public void logPoolState() {
        // Logs the primary and in-use counts only; the secondary size is not shown.
        LogUtils.debug("TiKuWebViewPool", "listPool =" + primaryPool.size() + " inuse =" + inUseViews.size());
    }
}
