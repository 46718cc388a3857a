// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here: not the real library; only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

/** The chart view: data, x axis, view port, animator, renderer, touch listener and pending view-port jobs. */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected XAxis mXAxis;
    protected Description mDescription;
    protected Legend mLegend;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected DataRenderer mRenderer;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected ChartTouchListener mChartTouchListener;
    protected OnChartGestureListener mGestureListener;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled;
    protected String mNoDataText;
    protected Paint mInfoPaint;
    protected float mExtraTopOffset;
    protected ArrayList<Runnable> mJobs;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        mJobs = new ArrayList<>();
        mTouchEnabled = true;
        mNoDataText = "No chart data available.";
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mDescription = new Description();
        mLegend = new Legend();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        // This is a fixed 36 pixels here, whereas the library converts 12dp to pixels.
        mInfoPaint.setTextSize(36f);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data == null) {
            invalidate();
            return;
        }
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        // Unlike the library, this does not reset the touch listener's last highlighted value.
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public abstract void notifyDataSetChanged();

    /**
     * This body is empty here, whereas in the library each chart type computes its content offsets
     * from the axes, the legend and the extra offsets.
     */
    public void calculateOffsets() {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setExtraTopOffset(float offset) {
        // The value is stored as given, whereas the library converts it from dp to pixels first.
        mExtraTopOffset = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnTouchListener(ChartTouchListener l) {
        mChartTouchListener = l;
    }

    public ChartTouchListener getOnTouchListener() {
        return mChartTouchListener;
    }

    /** Highlights the value without calling the selection listener, as the library does. */
    public void highlightValue(Highlight high) {
        mIndicesToHighlight = high == null ? null : new Highlight[]{high};
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimator.animateXY(durationMillisX, durationMillisY);
    }

    /** Runs the job once the chart has a size; until then it waits. */
    public void addViewportJob(Runnable job) {
        if (getWidth() > 0 && getHeight() > 0) {
            post(job);
        } else {
            mJobs.add(job);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartTouchListener == null || mData == null || !mTouchEnabled) {
            return false;
        }
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
            for (Runnable job : mJobs) {
                post(job);
            }
            mJobs.clear();
        }
        notifyDataSetChanged();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(l, t, r, b);
        }
    }
}
