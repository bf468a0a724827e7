/*
 * ViewSwitcher that pages through a list of items with slide animations. It owns two
 * RelativeLayout containers made by makeView and fills them with views returned by an Assistant
 * subclass's bindView. Each Assistant mutator edits the list and then calls setAssistant on the
 * attached switcher. setAssistant recaches count, clamps and stores the page, refills the visible
 * container and notifies the OnPageChangeListener. switchTo fills the hidden container with the
 * target page, plays the matching animation pair and updates currentIndex.
 */
package com.brasavia.pptAssistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brasavia.pptAssistant.R;
import com.brasavia.pptAssistant.widget.graffiti2.MatrixView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *
 *  通过Assistant进行viewswitcher的状态控制。 带滑动切换的控件
 *
 */
public class SlideSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    public  SlideSwitcher(Context context){
        this(context,null);
    }

    public SlideSwitcher(Context context, AttributeSet attrs) {
        // Order matters here: context must be set before setFactory, because setFactory calls
        // makeView at once and makeView builds layouts with that field. Field initializers such as
        // context = null have already run by this line.
        super(context, attrs);
        this.context = context;
        setFactory(this);
    }

    /**
     * Data source for the switcher; subclasses implement bindView. The mutators dereference
     * switcher, so setAssistant must attach the assistant before insert, add, removeItem or
     * setItems is called.
     */
    public abstract static class Assistant<T> {

        private SlideSwitcher switcher;

        /**
         * 可控制添加。不可外部相关控制
         */
        private List<T> items;

        protected Context context;

        /**
         * 如果集合为空 创建一个arrayList
         */
        public Assistant(@Nullable List<T> items) {
            // A supplied list is used as is, not copied, so the caller and the assistant share one
            // list.
            this.items = items != null ? items : new ArrayList<>();
        }

        /**
         * Attaches this assistant to a switcher.
         */
        private void attach(SlideSwitcher switcher) {
            this.switcher = switcher;
            this.context = switcher.getContext();
        }

        /**
         * 插入一个item 只能按索引插入.插入到index的下一页
         */
        public void insert(@IntRange(from = 0) int index, T item) {
            // Inserts after index and shows the new item; an index outside the existing items does
            // nothing. Example: [A, B, C] with insert(1, X) becomes [A, B, X, C], and page 2 is
            // shown.
            if(index<0||index>=size())return;
            items.add(index+1, item);
            switcher.setAssistant(this, index+1);// 刷新当前展示的item
        }

        /**
         * 插入一个集合 只能按索引插入.插入到index的下一页
         */
        public void insertAll(@IntRange(from = 0) int index, @NonNull Collection<? extends T> collection) {
            if (collection.isEmpty()) {
                return;
            }
            // Uses the same placement as insert, but index is not range-checked here, so index + 1
            // must lie within 0..size().
            items.addAll(index+1,collection);
            switcher.setAssistant(this, index+1);// 刷新当前展示的item
        }

        /**
         * 插入一个item
         */
        public void add(T item) {
            items.add(item);
            switcher.setAssistant(this, items.size()-1);// 刷新当前展示的item
        }

        /**
         * 插入一个集合
         */
        public void addAll(@NonNull Collection<? extends T> collection) {
            items.addAll(collection);
            // Shows the first added item: 3 items plus 2 give size 5 and page 3. An empty
            // collection gives page equal to size, which setAssistant clamps to the last item.
            switcher.setAssistant(this,items.size()-collection.size());
        }

        /**
         * 返回index
         */
        public int indexOf(T item) {
            return items.indexOf(item);
        }

        /**
         * 返回size
         */
        public int size() {
            return items.size();
        }

        /**
         * 返回返回items
         */
        public List<T> getItems() {
            // Returns the live list; edits made through it are not displayed until setItems or
            // setAssistant runs again.
            return items;
        }

        /**
         * 返回item
         */
        @Nullable
        public T getItem(@IntRange(from = 0) int position) {
            if(position<0 || position >= items.size()){
                return null;
            }
            return items.get(position);
        }

        /**
         * 返回对应index的view
         */
        public View getView(View reuseView, int position) {
            // getItem yields null for an out-of-range position and that null is passed on, so
            // bindView must accept a null item.
            return bindView(reuseView, getItem(position));
        }

        /**
         * 子类构造 返回item控制中的每一个item
         */
        public abstract View bindView(View reuseView, T item);
        /**
         * 移除item
         */
        public void removeItem(@IntRange(from = 0) int index){
            // remove(int) removes by position. Afterwards the previous page is shown, or page 0
            // when the first item went. Removing the only item leaves count 0, and setAssistant
            // then stores page -1.
            items.remove(index);
            index = index-1 <0?0:index-1;
            switcher.setAssistant(this,index);
        }

        /**
         * 设置items
         */
        public void setItems(@NonNull Collection<? extends T> collection) {
            // When the argument is the internal list itself, clearing first would empty the source
            // before copying, so only the refresh runs.
            if (items != collection) {
                items.clear();
                items.addAll(collection);
            }
            switcher.setAssistant(this);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(Assistant assistant, int page);
    }

    private class AnimationPair {
        public int inAnimation;
        public int outAnimation;

        public AnimationPair(int in, int out) {
            inAnimation = in;
            outAnimation = out;
        }
    }

    Context context = null;
    /**
     * count caches assistant.size() from the last setAssistant call, and switchTo checks bounds
     * against it.
     */
    int count = 0;
    int currentIndex = 0;
    private OnPageChangeListener pageChangeListener;

    /**
     * 自定义控制器
     */
    Assistant assistant = null;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public View makeView() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * 填充RelativeLayout布局控件
     * currentIndex < count 进行填充
     * @param index 索引
     * @param layout 当前layout控件
     */
    private boolean fillPage(int index, RelativeLayout layout) {
        //判断是否超过所有的页数
        if (count <= 0 || index < count) {
            //第一次进来的时候, layout之中没有view
            View view = layout!=null?assistant.getView(layout.getChildAt(0), index):null;
            // The container's first child is offered to bindView for reuse. If bindView returns
            // that same child, nothing is re-added; otherwise the container is cleared and the new
            // view fills it. Indices at or past a positive count return false and leave the layout
            // untouched.
            if (view != null && layout.indexOfChild(view) == -1) {
                //把原来控件清除掉
                if (layout.getChildCount() > 0) {
                    layout.removeAllViews();
                }
                layout.addView(view, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                layout.invalidate();
            }
            return true;
        }

        return false;
    }

    /**
     * Returns the Assistant used this ViewSwitcher.
     */
    public Assistant getAssistant() {
        return assistant;
    }

    public boolean isEmpty() {
        return assistant == null || assistant.size() == 0;
    }

    public int getCount() {
        if (assistant == null) {
            return 0;
        } else {
            return assistant.size();
        }
    }

    public int getCurrentItem() {
        return currentIndex;
    }

    /**
     * Refreshes visible pages.
     */
    public void refreshCurrentAndNext() {
        // For each of the two containers, the shown one and the hidden one, whose content is a
        // MatrixView, clears its drawing.
        RelativeLayout layout = (RelativeLayout) getCurrentView();
        refreshPaintView(layout);
        layout = (RelativeLayout) getNextView();
        refreshPaintView(layout);
    }


    private void refreshPaintView(RelativeLayout layout){
        View view = layout.getChildAt(0);
        if(view instanceof MatrixView){
            ((MatrixView) view).clearDrawing();
        }
    }

    /**
     * Switches to a page.
     *
     * @return True if page is switched as required.
     */
    public boolean switchTo(int page) {
        //如果选择的页面超过界限不执行后续操作
        if (page == currentIndex || page < 0 || page >= count) {
            return false;
        }

        // fill page content
        RelativeLayout layout = (RelativeLayout) getNextView();
        // The hidden container gets the target page before the flip. With only two containers,
        // showNext and showPrevious both bring it forward, and the direction only picks the
        // animations: page 2 to 5 uses push_left_in and push_right_out.
        fillPage(page,layout);

        // start animation and switch current view.
        if (page > currentIndex) { // 滚动到下一页
            AnimationPair pair = new AnimationPair(R.anim.push_left_in,
                    R.anim.push_right_out);
            this.setInAnimation(context, pair.inAnimation);
            this.setOutAnimation(context, pair.outAnimation);
            this.showNext();
        } else { //滚动到上一页
            AnimationPair pair = new AnimationPair(R.anim.push_right_in,
                    R.anim.push_left_out);
            this.setInAnimation(context, pair.inAnimation);
            this.setOutAnimation(context, pair.outAnimation);
            this.showPrevious();
        }
        //在每次页面切换完成后，刷新画笔控件
        registerAnimationListener();

        //当前索引改变
        currentIndex = page;
        if(pageChangeListener != null){
            pageChangeListener.onPageSelected(this.assistant,page);
        }
        return true;
    }

    /**
     * page change listener
     * @param listener listener
     */
    public void setPageChangeListener(OnPageChangeListener listener){
        this.pageChangeListener = listener;
    }

    /*
    * 给装在不同View的helper，设置view
    *
    * 插入：插入到  当前页
    * 删除：删除掉  当前页
    * page = items.size()-1;
    * */
    public void setAssistant(Assistant assistant, int page) {
        // Page is clamped into 0..count-1: with 5 items, 7 becomes 4 and -2 becomes 0. With no
        // items the upper clamp gives -1, the fill is skipped and the listener still receives -1.
        this.assistant = assistant;
        //当前总数量
        this.count = assistant.size();
        //当前索引
        this.currentIndex = page;
        //绑定到当前控件
        assistant.attach(this);

        //当前所在页数小于0时，展示第0页
        if(currentIndex<0){
            currentIndex=0;
        } else if(currentIndex>=count){
            //当前所在页面大于数量时 展示末尾页数
            currentIndex=count -1;
        }

        //如果总页面小于0   当前页数于总页面大于0
        if (count < 0 || (count > 0 && currentIndex < count)) {
            RelativeLayout currentLayout = (RelativeLayout) getCurrentView();

            //填充内容
            fillPage(currentIndex, currentLayout);
        }
        if(pageChangeListener != null){
            pageChangeListener.onPageSelected(this.assistant,currentIndex);
        }

        invalidate();
    }

    //赋值给这个helper时 展示当前索引页
    public void setAssistant(Assistant assistant) {
        // Keeps the current page index. fillPage skips it when it is at or past the new count, and
        // with no items neither the fill nor the listener runs.
        this.assistant = assistant;
        this.count = assistant.size();
        assistant.attach(this);

        //当前总数为不为0
        if (count != 0) {
            RelativeLayout currentLayout = (RelativeLayout) getCurrentView();
            fillPage(currentIndex, currentLayout);
            if(pageChangeListener != null){
                pageChangeListener.onPageSelected(this.assistant,currentIndex);
            }
        }
        invalidate();
    }

    /**
     * register animation listener after every switch
     */
    private void registerAnimationListener(){
        // clear outAnimation
        this.getOutAnimation().setAnimationListener(null);
        // bind InAnimationHandler to inAnimation
        this.getInAnimation().setAnimationListener(new Animation.AnimationListener(){
            // Runs when the in-animation of the latest switch ends and redraws the paint view of a
            // MatrixView page now showing. setInAnimation loads a fresh Animation on each switch,
            // so this listener belongs to that switch only.
            public void onAnimationEnd(Animation animation) {
                RelativeLayout layout = (RelativeLayout) getCurrentView();
                View view = layout.getChildAt(0);
                if(view instanceof MatrixView){
                    ((MatrixView) view).getPaintView().invalidate();
                }
            }
            public void onAnimationRepeat(Animation animation) {
            }
            public void onAnimationStart(Animation animation) {
            }
        });
    }
}
