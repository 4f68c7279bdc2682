package com.dorvivia.chuanglibao.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.dorvivia.chuanglibao.Adapter.WheelViewAdapter;

import java.util.LinkedList;

/**
 * Vertical wheel picker. The adapter's item views are stacked in a detached LinearLayout, which is
 * drawn shifted by the scroll offset; the item in the middle band is the current item. A drag
 * turns the wheel, a fling keeps it turning, and it always comes to rest on a whole item.
 * weight.wheelnew.WheelView is this wheel with listeners added.
 */
public class WheelView extends View {

    private static final int SETTLE_DURATION = 400;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = 5;
    private int mItemHeight = 0;
    // Pixels the items are moved down from the place where mCurrentItem sits in the middle.
    private int mScrollingOffset = 0;
    private boolean mIsScrollingPerformed;

    // Holds the item views of adapter indexes mFirstItem, mFirstItem + 1, ...; indexes outside the
    // adapter get empty items. Views that leave the range are kept for reuse.
    private final LinearLayout mItemsLayout;
    private int mFirstItem;
    private final LinkedList<View> mRecycledItems = new LinkedList<>();
    private final LinkedList<View> mRecycledEmptyItems = new LinkedList<>();

    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    private int mLastScrollY;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnItemChangedListener mItemChangedListener;

    /**
     * Told when the middle item changes; ChangeAddressPopwindow uses it to refill the next wheel.
     */
    interface OnItemChangedListener {
        void onItemChanged(WheelView wheel, int newItem);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // A finger moving down gives a negative distance and turns the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                mLastScrollY = 0;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                postOnAnimation(mAnimation);
                return true;
            }
        });
        // A held finger must not stop the drag that follows.
        mGestureDetector.setIsLongpressEnabled(false);
        mLinePaint.setColor(0xFFDDDDDD);
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mViewAdapter = adapter;
        mCurrentItem = 0;
        mScrollingOffset = 0;
        mItemsLayout.removeAllViews();
        mRecycledItems.clear();
        mRecycledEmptyItems.clear();
        requestLayout();
        invalidate();
    }

    /**
     * resource is a drawable or color resource id.
     */
    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Moves straight to index, clamped to the adapter's items; does nothing without items.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        mScrollingOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            onItemChanged(old, index);
        }
        invalidate();
    }

    void setOnItemChangedListener(OnItemChangedListener listener) {
        mItemChangedListener = listener;
    }

    /**
     * Called whenever the middle item changes, by touch or by setCurrentItem.
     */
    protected void onItemChanged(int oldValue, int newValue) {
        if (mItemChangedListener != null) {
            mItemChangedListener.onItemChanged(this, newValue);
        }
    }

    /**
     * Called when a drag or fling starts.
     */
    protected void onScrollingStarted() {
    }

    /**
     * Called when the wheel has come to rest on an item after a drag or fling.
     */
    protected void onScrollingFinished() {
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    private void startScrolling() {
        if (!mIsScrollingPerformed) {
            mIsScrollingPerformed = true;
            onScrollingStarted();
        }
    }

    /**
     * Moves the items by delta pixels, making the item nearest the middle current. Returns true
     * when an end of the list stopped the move.
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0 || mItemHeight == 0) {
            return false;
        }
        mScrollingOffset += delta;
        int passed = Math.round((float) mScrollingOffset / mItemHeight);
        int pos = Math.max(0, Math.min(count - 1, mCurrentItem - passed));
        int offset = mScrollingOffset - (mCurrentItem - pos) * mItemHeight;
        // Past the first or last item the wheel gives way by one item at most.
        int limited = Math.max(-mItemHeight, Math.min(mItemHeight, offset));
        mScrollingOffset = limited;
        if (pos != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = pos;
            onItemChanged(old, pos);
        }
        invalidate();
        return limited != offset;
    }

    /**
     * Turns the wheel back so the current item sits exactly in the middle.
     */
    private void justify() {
        if (mScrollingOffset != 0) {
            mLastScrollY = 0;
            mScroller.startScroll(0, 0, 0, -mScrollingOffset, SETTLE_DURATION);
            postOnAnimation(mAnimation);
        } else {
            if (mIsScrollingPerformed) {
                mIsScrollingPerformed = false;
                onScrollingFinished();
            }
            invalidate();
        }
    }

    private final Runnable mAnimation = new Runnable() {
        @Override
        public void run() {
            mScroller.computeScrollOffset();
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollY;
            mLastScrollY = y;
            if (delta != 0 && doScroll(delta)) {
                mScroller.forceFinished(true);
            }
            if (!mScroller.isFinished()) {
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            mScroller.forceFinished(true);
            removeCallbacks(mAnimation);
        }
        // A fling settles when it ends; a plain release settles at once.
        boolean flung = mGestureDetector.onTouchEvent(event) && action == MotionEvent.ACTION_UP;
        if ((action == MotionEvent.ACTION_UP && !flung) || action == MotionEvent.ACTION_CANCEL) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildItems();
        mItemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        updateItemHeight();
        int width = mItemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        buildItems();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        mItemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mItemsLayout.layout(0, 0, width, mItemsLayout.getMeasuredHeight());
        updateItemHeight();

        float centre = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float top = centre - mItemHeight / 2f - (mCurrentItem - mFirstItem) * mItemHeight + mScrollingOffset;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), top);
        mItemsLayout.draw(canvas);
        canvas.restore();

        // Two lines mark the middle band.
        float lineTop = centre - mItemHeight / 2f;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, mLinePaint);
        canvas.drawLine(0, lineTop + mItemHeight, getWidth(), lineTop + mItemHeight, mLinePaint);
    }

    private void updateItemHeight() {
        int count = mItemsLayout.getChildCount();
        mItemHeight = count == 0 ? 0 : mItemsLayout.getMeasuredHeight() / count;
    }

    /**
     * Makes mItemsLayout hold the items around the current one, enough to fill the view at any
     * offset, reusing the views that are already there.
     */
    private void buildItems() {
        if (mViewAdapter == null) {
            return;
        }
        int shown = mVisibleItems;
        if (mItemHeight > 0) {
            shown = Math.max(shown, getHeight() / mItemHeight + 1);
        }
        int half = shown / 2 + 2;
        int first = mCurrentItem - half;
        int last = mCurrentItem + half;

        int count = mItemsLayout.getChildCount();
        while (count > 0 && mFirstItem < first) {
            recycle(mItemsLayout.getChildAt(0), mFirstItem);
            mItemsLayout.removeViewAt(0);
            mFirstItem++;
            count--;
        }
        while (count > 0 && mFirstItem + count - 1 > last) {
            recycle(mItemsLayout.getChildAt(count - 1), mFirstItem + count - 1);
            mItemsLayout.removeViewAt(count - 1);
            count--;
        }
        if (count == 0) {
            mFirstItem = first;
        }
        while (mFirstItem > first) {
            mFirstItem--;
            mItemsLayout.addView(itemView(mFirstItem), 0);
        }
        while (mFirstItem + mItemsLayout.getChildCount() - 1 < last) {
            mItemsLayout.addView(itemView(mFirstItem + mItemsLayout.getChildCount()));
        }
    }

    private View itemView(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return mViewAdapter.getItem(index, mRecycledItems.poll(), mItemsLayout);
        }
        return mViewAdapter.getEmptyItem(mRecycledEmptyItems.poll(), mItemsLayout);
    }

    private void recycle(View view, int index) {
        if (index >= 0 && index < getItemsCount()) {
            mRecycledItems.add(view);
        } else {
            mRecycledEmptyItems.add(view);
        }
    }
}
