// Stand-in for BasePopup 2.x (razerdp, JitPack): razerdp.basepopup.BasePopupWindow. The subclass gives its
// view in onCreateContentView() (usually createPopupById(layout)); showPopupWindow() shows it in a full-screen
// PopupWindow over a mask colour, placed by the popup gravity on the screen or next to an anchor view, with
// show/dismiss animations, dismissal on outside touch or back, and dismiss/before-show callbacks.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final Context mContext;
    private final PopupWindowProxy mPopupWindow;
    private final PopupDecorView mDecorView;
    private View mContentView;
    private ViewGroup.LayoutParams mParsedParams;

    private int mPopupGravity = Gravity.NO_GRAVITY;
    private GravityMode mGravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private boolean mAlignBackground;
    private boolean mOutSideTouchable;
    private boolean mPositionMode;
    private int mShowX, mShowY;
    private int mOffsetX, mOffsetY;
    private int mWidth, mHeight;
    private int mMaxHeight;
    private boolean mOutSideDismiss = true;
    private boolean mBackPressEnable = true;
    private Drawable mBackground = new ColorDrawable(Color.parseColor("#8f000000"));
    private Animation mShowAnimation, mDismissAnimation;
    private boolean mAnimationsCreated;
    private View mAnchorView;
    private boolean mDismissing;
    private EditText mAutoShowInputView;

    private OnDismissListener mOnDismissListener;
    private OnBeforeShowCallback mOnBeforeShowCallback;

    public BasePopupWindow(Context context) {
        this(context, WRAP_CONTENT, WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mDecorView = new PopupDecorView(context);
        mContentView = onCreateContentView();
        if (mParsedParams != null) {
            width = mParsedParams.width;
            height = mParsedParams.height;
        }
        mWidth = width;
        mHeight = height;
        if (mContentView != null) mDecorView.addView(mContentView, new FrameLayout.LayoutParams(width, height));
        mPopupWindow = new PopupWindowProxy(mDecorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.setOnDismissListener(this);
    }

    /** The popup's content; build it with {@link #createPopupById(int)}. */
    public abstract View onCreateContentView();

    /** Inflates the layout keeping its root layout_width/layout_height as the popup's size. */
    public View createPopupById(int layoutId) {
        if (layoutId == 0) return null;
        FrameLayout parent = new FrameLayout(mContext);
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        mParsedParams = view.getLayoutParams();
        return view;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** @return false to keep the popup showing */
    private boolean onBeforeDismiss() {
        return mOnDismissListener == null || mOnDismissListener.onBeforeDismiss();
    }

    /** @return true to consume the back press (by default it dismisses when back press is enabled) */
    private boolean onBackPressed() {
        // Private in this stub, so subclasses cannot change back-key handling; in the library
        // onBackPressed is public and can be overridden.
        if (mBackPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    /** @return true when the touch outside the content is handled (by default it dismisses when allowed) */
    private boolean onOutSideTouch() {
        // Private in this stub, so subclasses cannot change what an outside touch does; in the
        // library onOutSideTouch is public and can be overridden.
        if (mOutSideDismiss) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss() {
        mDismissing = false;
        if (mOnDismissListener != null) mOnDismissListener.onDismiss();
    }

    // ---- views ----

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : (T) mContentView.findViewById(id);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    // ---- show / dismiss ----

    public void showPopupWindow() {
        mPositionMode = false;
        tryToShowPopup(null);
    }

    public void showPopupWindow(View anchorView) {
        mPositionMode = false;
        tryToShowPopup(anchorView);
    }

    /** Shows the content with its top-left corner at these screen coordinates. */
    public void showPopupWindow(int x, int y) {
        mPositionMode = true;
        mShowX = x;
        mShowY = y;
        tryToShowPopup(null);
    }

    public void showPopupWindow(int anchorViewResid) {
        Activity activity = findActivity(mContext);
        showPopupWindow(activity == null ? null : activity.findViewById(anchorViewResid));
    }

    private void tryToShowPopup(View anchorView) {
        if (isShowing() || mContentView == null) return;
        Activity activity = findActivity(mContext);
        View parent = anchorView != null ? anchorView
                : activity != null ? activity.getWindow().getDecorView() : null;
        if (parent == null || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) return;
        if (mOnBeforeShowCallback != null && !mOnBeforeShowCallback.onBeforeShow(mContentView, anchorView,
                getShowAnimation() != null)) {
            return;
        }
        mAnchorView = anchorView;
        applyContentSize();
        mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        if (mAutoShowInputView != null) {
            mAutoShowInputView.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(mAutoShowInputView, InputMethodManager.SHOW_IMPLICIT);
        }
        if (getShowAnimation() != null) {
            mContentView.clearAnimation();
            mContentView.startAnimation(getShowAnimation());
        }
    }

    public void update() {
        if (!isShowing()) return;
        applyContentSize();
        mDecorView.requestLayout();
    }

    public void dismiss() {
        if (!isShowing() || mDismissing) return;
        if (!onBeforeDismiss()) return;
        Animation animation = getDismissAnimation();
        if (animation == null) {
            mPopupWindow.callSuperDismiss();
            return;
        }
        mDismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mContentView.post(mPopupWindow::callSuperDismiss);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        mContentView.clearAnimation();
        mContentView.startAnimation(animation);
    }

    private Animation getShowAnimation() {
        createAnimations();
        return mShowAnimation;
    }

    private Animation getDismissAnimation() {
        createAnimations();
        return mDismissAnimation;
    }

    private void createAnimations() {
        if (mAnimationsCreated) return;
        mAnimationsCreated = true;
        if (mShowAnimation == null) mShowAnimation = onCreateShowAnimation();
        if (mDismissAnimation == null) mDismissAnimation = onCreateDismissAnimation();
    }

    private void applyContentSize() {
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        lp.width = mWidth;
        lp.height = mHeight;
        mContentView.setLayoutParams(lp);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- settings ----

    /** With an anchor: RELATIVE_TO_ANCHOR puts the content beside the anchor on the gravity's side. */
    public BasePopupWindow setPopupGravity(int popupGravity) {
        return setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, popupGravity);
    }

    /** ALIGN_TO_ANCHOR_SIDE lines the content's edges up with the anchor's edges on the gravity's sides. */
    public BasePopupWindow setPopupGravity(GravityMode mode, int popupGravity) {
        mGravityMode = mode;
        mPopupGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    public BasePopupWindow setWidth(int width) {
        mWidth = width;
        if (isShowing()) update();
        return this;
    }

    public BasePopupWindow setHeight(int height) {
        mHeight = height;
        if (isShowing()) update();
        return this;
    }

    public int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public BasePopupWindow setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    /** The mask colour drawn behind the content (0 for none). */
    public BasePopupWindow setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    public BasePopupWindow setBackground(int drawableRes) {
        return setBackground(drawableRes == 0 ? null : mContext.getDrawable(drawableRes));
    }

    public BasePopupWindow setBackground(Drawable background) {
        mBackground = background;
        mDecorView.invalidate();
        return this;
    }

    /** Whether a touch outside the content dismisses the popup. */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    /** Whether a touch outside the content that does not dismiss goes on to the window below. */
    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        mOutSideTouchable = outSideTouchable;
        return this;
    }

    /** With an anchor, the mask covers only the side of the screen the content is shown on. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        mDecorView.invalidate();
        return this;
    }

    /** When shown, the edit text takes the focus and the soft keyboard opens on it. */
    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        mAutoShowInputView = autoShow ? editText : null;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        mOnBeforeShowCallback = callback;
        return this;
    }

    // ---- listeners ----

    public static abstract class OnDismissListener implements PopupWindow.OnDismissListener {
        /** @return false to keep the popup showing */
        private boolean onBeforeDismiss() {
            // Private in this stub, so a listener cannot override it and can never keep the popup
            // showing; in the library it is public, and returning false stops the dismissal.
            return true;
        }
    }

    public enum GravityMode {
        RELATIVE_TO_ANCHOR,
        ALIGN_TO_ANCHOR_SIDE
    }

    public interface OnBeforeShowCallback {
        /** @return false to cancel this show */
        boolean onBeforeShow(View contentView, View anchorView, boolean hasShowAnimation);
    }

    // ---- the full-screen layer: mask, content placement, outside touches, back key ----

    private final class PopupDecorView extends FrameLayout {
        private final Rect contentRect = new Rect();
        private final Rect maskRect = new Rect();
        private boolean forwarding;

        PopupDecorView(Context context) {
            super(context);
            setFocusableInTouchMode(true);
            setWillNotDraw(false);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (mContentView == null) return;
            int w = mContentView.getMeasuredWidth(), h = mContentView.getMeasuredHeight();
            if (mMaxHeight > 0 && h > mMaxHeight) {
                mContentView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left, height = bottom - top;
            maskRect.set(0, 0, width, height);
            if (mContentView == null) return;
            int w = mContentView.getMeasuredWidth(), h = mContentView.getMeasuredHeight();
            int gravity = mPopupGravity;
            int hGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int[] self = new int[2];
            getLocationOnScreen(self);
            int x, y;
            if (mPositionMode) {
                x = mShowX - self[0];
                y = mShowY - self[1];
            } else if (mAnchorView != null && mAnchorView.isAttachedToWindow()) {
                int[] anchor = new int[2];
                mAnchorView.getLocationOnScreen(anchor);
                int aLeft = anchor[0] - self[0], aTop = anchor[1] - self[1];
                int aRight = aLeft + mAnchorView.getWidth(), aBottom = aTop + mAnchorView.getHeight();
                boolean align = mGravityMode == GravityMode.ALIGN_TO_ANCHOR_SIDE;
                boolean anyGravity = gravity != Gravity.NO_GRAVITY;
                if (hGravity == Gravity.LEFT) {
                    x = align ? aLeft : aLeft - w;
                } else if (hGravity == Gravity.RIGHT) {
                    x = align ? aRight - w : aRight;
                } else if (hGravity == Gravity.CENTER_HORIZONTAL || anyGravity) {
                    x = (aLeft + aRight - w) / 2;
                } else {
                    x = aLeft;
                }
                if (vGravity == Gravity.TOP) {
                    y = align ? aTop : aTop - h;
                    if (mAlignBackground && !align) maskRect.bottom = aTop;
                } else if (vGravity == Gravity.BOTTOM || !anyGravity) {
                    y = align ? aBottom - h : aBottom;
                    if (mAlignBackground && !align) maskRect.top = aBottom;
                } else {
                    y = (aTop + aBottom - h) / 2;
                }
            } else {
                if (gravity == Gravity.NO_GRAVITY) {
                    hGravity = Gravity.CENTER_HORIZONTAL;
                    vGravity = Gravity.CENTER_VERTICAL;
                }
                x = hGravity == Gravity.LEFT ? 0 : hGravity == Gravity.RIGHT ? width - w : (width - w) / 2;
                y = vGravity == Gravity.TOP ? 0 : vGravity == Gravity.BOTTOM ? height - h : (height - h) / 2;
            }
            x += mOffsetX;
            y += mOffsetY;
            x = Math.max(0, Math.min(x, width - w));
            y = Math.max(0, Math.min(y, height - h));
            mContentView.layout(x, y, x + w, y + h);
            contentRect.set(x, y, x + w, y + h);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                forwarding = false;
                if (!contentRect.contains((int) ev.getX(), (int) ev.getY())) {
                    if (!onOutSideTouch() && mOutSideTouchable) {
                        forwarding = true;
                    } else {
                        return true;
                    }
                }
            }
            if (forwarding) {
                Activity activity = findActivity(mContext);
                if (activity != null) {
                    View target = activity.getWindow().getDecorView();
                    int[] self = new int[2], other = new int[2];
                    getLocationOnScreen(self);
                    target.getLocationOnScreen(other);
                    MotionEvent event = MotionEvent.obtain(ev);
                    event.offsetLocation(self[0] - other[0], self[1] - other[1]);
                    target.dispatchTouchEvent(event);
                    event.recycle();
                }
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (mBackground != null) {
                mBackground.setBounds(maskRect);
                mBackground.draw(canvas);
            }
            super.dispatchDraw(canvas);
        }
    }

    /** The window: its own dismiss() (the back key) goes through onBackPressed(). */
    private final class PopupWindowProxy extends PopupWindow {
        PopupWindowProxy(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            onBackPressed();
        }

        void callSuperDismiss() {
            super.dismiss();
        }
    }
}
