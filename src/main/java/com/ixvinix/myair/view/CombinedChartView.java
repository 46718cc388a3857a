/*
 * Hosts a scrollable combined line and bar chart, with max, min and average text fields that show
 * the entry sitting at the horizontal centre of the chart. setChartData installs a renderer, the
 * data and the y range, then posts an animation that scrolls to the newest x value and schedules
 * touchRunnable. touchRunnable calls updateSummaryValues, which finds the centred entry, fills the
 * text fields and adds one-point HIGHLIGHT_MAX and HIGHLIGHT_MIN line datasets as markers. The
 * deceleration touch listener runs the same touchRunnable when it refreshes, and the start of each
 * gesture strips the markers again.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.CombinedChartViewBinding;
import com.ixvinix.myair.chart.CustomCombinedChart;
import com.ixvinix.myair.chart.axis.CustomCombinedChartRenderer;
import com.ixvinix.myair.chart.callback.DecelerationTouchListener;
import com.ixvinix.myair.chart.callback.Refreshable;
import com.ixvinix.myair.chart.formatter.LabelDateFormatter;
import com.ixvinix.myair.chart.formatter.ThousandsFormatter;
import com.ixvinix.myair.chart.model.CombinedHistoryData.RawEntry;
import com.ixvinix.myair.location.PollutantRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.math.MathKt;

public final class CombinedChartView extends RelativeLayout implements OnChartValueSelectedListener {
   private final CombinedChartViewBinding binding;
   /**
    * Number of x units visible at once; setVisibleXRange fixes the window to it, and half of it
    * pads each end of the x axis.
    */
   private final float spaceWidth;
   /**
    * Replaced on every non-null setChartData call and null before the first one, so touch
    * refreshes do nothing until data has been set.
    */
   private Runnable touchRunnable;
   private List<RawEntry> items;
   /**
    * The line dataset labelled MIN from the latest data; its entries are handed to the custom
    * renderer.
    */
   private LineDataSet minDataSet;
   private CustomCombinedChartRenderer renderer;
   private int measuredWidth;
   private int measuredHeight;
   /**
    * Maps a series name and value to a hex colour for the summary text; while null, values are
    * drawn white.
    */
   private PollutantRepository polluterLightUtil;

   public CombinedChartView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CombinedChartView(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, attrs, defStyleAttr, 0);
   }

   public CombinedChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      // The layout is attached to this view, so the binding's views are children of this
      // RelativeLayout.
      this.binding = CombinedChartViewBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
      // Must be set before setupChart, which reads it for the x-axis padding.
      this.spaceWidth = 7.0F;
      this.setupChart();
   }

   /**
    * Each type has at most one marker because any earlier dataset with the same label is removed
    * first. Nothing is added when either coordinate is null or the chart has no line data. Both
    * the line data and the chart are notified so that the new dataset is included in the bounds
    * and redrawn.
    */
   private final void addHighlight(Float x, Float min, CombinedChartView.SeriesType type) {
      this.removeHighlightDataSet(type);
      if (x != null && min != null) {
         if (this.binding.combinedChart.getLineData() != null) {
            LineDataSet dataSet = this.createHighlightDataSet(x, min, type.name());
            LineData lineData = this.binding.combinedChart.getLineData();
            if (lineData != null) {
               lineData.addDataSet(dataSet);
            }

            Highlight highlight = new Highlight(x, min, 0);
            highlight.setDataIndex(0);
            this.binding.combinedChart.highlightValue(highlight);
            lineData = this.binding.combinedChart.getLineData();
            if (lineData != null) {
               lineData.notifyDataChanged();
            }

            this.binding.combinedChart.notifyDataSetChanged();
         }
      }

   }

   /**
    * A single-entry dataset labelled with the series type name, which lets removeHighlightDataSet
    * find it again by label. The circle is drawn in white (-1 is ARGB 0xFFFFFFFF) and the dataset
    * itself cannot be highlighted. Returns null only for null coordinates, which addHighlight
    * never passes.
    */
   private final LineDataSet createHighlightDataSet(Float x, Float y, String label) {
      if (x != null && y != null) {
         List<Entry> ars = new ArrayList<>();
         ars.add(new Entry(x, y));
         LineDataSet dataSet = new LineDataSet(ars, label);
         dataSet.setDrawValues(false);
         dataSet.setDrawCircles(true);
         dataSet.setDrawCircleHole(false);
         dataSet.setCircleColor(-1);
         dataSet.setHighLightColor(-1);
         dataSet.setHighlightEnabled(false);
         return dataSet;
      } else {
         return null;
      }
   }

   /**
    * Scaling and pinch zoom are off, so the only movement is a horizontal drag handled by the
    * deceleration listener through the chart's touch matrix.
    */
   private final void setupChart() {
      this.binding.combinedChart.setTouchEnabled(true);
      this.binding.combinedChart.setDragEnabled(true);
      this.binding.combinedChart.setScaleEnabled(false);
      this.binding.combinedChart.setNoDataText(this.getContext().getString(R.string.no_chart_data));
      this.binding.combinedChart.setNoDataTextColor(ContextCompat.getColor(this.getContext(), R.color.no_chart_data_text_color));
      this.binding.combinedChart.setPinchZoom(false);
      this.binding.combinedChart.setExtraTopOffset(25.0F);
      this.binding.combinedChart.setDrawBarShadow(true);
      this.binding.combinedChart.getDescription().setEnabled(false);
      CustomCombinedChart chart = this.binding.combinedChart;
      ViewPortHandler viewPortHandler = this.binding.combinedChart.getViewPortHandler();
      Matrix matrixTouch = viewPortHandler.getMatrixTouch();
      DecelerationTouchListener touchListener = new DecelerationTouchListener(chart, matrixTouch, 3.0F);
      // Each refresh from the listener reruns the current touchRunnable, which updates the summary
      // for the new centre.
      touchListener.setRefreshable(new Refreshable() {
         @Override
         public void refresh() {
            Runnable runnable = CombinedChartView.this.touchRunnable;
            if (runnable != null) {
               runnable.run();
            }

         }
      });
      this.binding.combinedChart.setOnTouchListener(touchListener);
      this.binding.combinedChart.setOnChartGestureListener(new OnChartGestureListener() {
         @Override
         public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            // Markers are removed while the user drags, so they do not stay at old positions;
            // touchRunnable adds them back for the new centre.
            CombinedChartView.this.removeHighlightDataSet(CombinedChartView.SeriesType.HIGHLIGHT_MAX);
            CombinedChartView.this.removeHighlightDataSet(CombinedChartView.SeriesType.HIGHLIGHT_MIN);
         }

         @Override
         public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
         }

         @Override
         public void onChartLongPressed(MotionEvent me) {
         }

         @Override
         public void onChartDoubleTapped(MotionEvent me) {
         }

         @Override
         public void onChartSingleTapped(MotionEvent me) {
         }

         @Override
         public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
         }

         @Override
         public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
         }

         @Override
         public void onChartTranslate(MotionEvent me, float dX, float dY) {
         }
      });
      XAxis xAxis = this.binding.combinedChart.getXAxis();
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setDrawAxisLine(false);
      xAxis.setDrawGridLines(false);
      xAxis.setAxisLineColor(ContextCompat.getColor(this.getContext(), R.color.line_chart_axis_color));
      xAxis.setTextColor(ContextCompat.getColor(this.getContext(), R.color.line_chart_axis_color));
      xAxis.setGranularityEnabled(true);
      xAxis.setGranularity(1.0F);
      // With spaceWidth 7 this pads 3.5 units on each side, so the first and last entries can
      // reach the centre of the content.
      xAxis.setSpaceMin(this.spaceWidth / (float)2);
      xAxis.setSpaceMax(this.spaceWidth / (float)2);
      ThousandsFormatter formatter = new ThousandsFormatter();
      YAxis leftAxis = this.binding.combinedChart.getAxisLeft();
      leftAxis.removeAllLimitLines();
      leftAxis.setValueFormatter(formatter);
      // The y axis starts at 0 and is forced to 6 evenly spaced labels up to the maximum chosen in
      // setChartData.
      leftAxis.setAxisMinimum(0.0F);
      leftAxis.setLabelCount(6, true);
      leftAxis.setDrawAxisLine(false);
      leftAxis.setDrawZeroLine(false);
      leftAxis.setDrawLimitLinesBehindData(true);
      leftAxis.setAxisLineColor(ContextCompat.getColor(this.getContext(), R.color.line_chart_axis_color));
      leftAxis.setTextColor(ContextCompat.getColor(this.getContext(), R.color.line_chart_axis_color));
      leftAxis.setMinWidth(24.0F);
      this.binding.combinedChart.getAxisRight().setEnabled(false);
      // Bars are drawn after lines, so they appear on top of them.
      CombinedChart.DrawOrder[] drawOrder = new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR};
      this.binding.combinedChart.setDrawOrder(drawOrder);
      this.binding.combinedChart.getLegend().setEnabled(false);
      this.binding.combinedChart.setOnChartValueSelectedListener(this);
   }

   private final void centerOnLatest(long animationDuration) {
      // A synthetic ACTION_DOWN resets the chart's touch state before scrolling programmatically.
      MotionEvent fakeDownEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 0.0F, 0.0F, 0);
      this.binding.combinedChart.dispatchTouchEvent(fakeDownEvent);
      CustomCombinedChart chart = this.binding.combinedChart;
      // The animation lasts as long as the XY animation started beside it in setChartData.
      chart.centerViewToAnimated(chart.getXChartMax(), 0.0F, YAxis.AxisDependency.LEFT, animationDuration);
      // The posted move repeats the jump to the newest x after the current frame, and is skipped
      // if the view was detached in the meantime.
      this.binding.combinedChart.post(new Runnable() {
         @Override
         public final void run() {
            if (CombinedChartView.this.isAttachedToWindow()) {
               CombinedChartView.this.binding.combinedChart.moveViewTo(CombinedChartView.this.binding.combinedChart.getXChartMax(), 0.0F, YAxis.AxisDependency.LEFT);
            }

         }
      });
   }

   private final void removeHighlightDataSet(CombinedChartView.SeriesType type) {
      LineData lineData = this.binding.combinedChart.getLineData();
      ILineDataSet dataSetByLabel;
      if (lineData != null) {
         // The lookup ignores case; if no dataset has the label, the value is null.
         dataSetByLabel = lineData.getDataSetByLabel(type.name(), true);
      } else {
         dataSetByLabel = null;
      }

      LineDataSet dataSet = dataSetByLabel instanceof LineDataSet ? (LineDataSet)dataSetByLabel : null;
      lineData = this.binding.combinedChart.getLineData();
      if (lineData != null) {
         lineData.removeDataSet(dataSet);
      }

      lineData = this.binding.combinedChart.getLineData();
      if (lineData != null) {
         // Only the line data is notified here; the chart itself is notified when addHighlight
         // runs.
         lineData.notifyDataChanged();
      }

   }

   /**
    * A null or empty value shows "--" in light gray. Otherwise the text is coloured through
    * polluterLightUtil, and white is used when there is no util or it returns null. The value is
    * parsed as a float only when a util is present, so non-numeric text reaches the view without
    * parsing.
    */
   private final void setValueText(TextView tv, String seriesTypeName, String value) {
      int color;
      if (value == null || value.length() == 0) {
         tv.setText("--");
         color = ContextCompat.getColor(this.getContext(), R.color.light_gray);
      } else {
         tv.setText(value);
         PollutantRepository lightUtil = this.polluterLightUtil;
         String colorHex;
         if (lightUtil == null || (colorHex = lightUtil.formatAxis(seriesTypeName, Float.parseFloat(value))) == null) {
            colorHex = "#FFFFFF";
         }

         color = Color.parseColor(colorHex);
      }

      tv.setTextColor(color);
   }

   /**
    * Converts the pixel centre of the content to chart coordinates and rounds x to a list index,
    * so entry positions are taken to equal their x values. For example, a centre at x 2.4 selects
    * entry 2, and the view is animated over 120 ms to centre exactly on x 2. The index is capped
    * at the last entry, but the centring uses the uncapped rounded x.
    */
   private final void updateSummaryValues(String type, List<RawEntry> entries) {
      if (entries == null || entries.isEmpty()) {
         View highlightView = this.binding.highlightView;
         highlightView.setVisibility(View.GONE);
         this.setValueText(this.binding.maxValue, type, null);
         this.setValueText(this.binding.minValue, type, null);
         this.setValueText(this.binding.avgValue, type, null);
      } else {
         CustomCombinedChart chart = this.binding.combinedChart;
         float centerX = chart.getViewPortHandler().getContentCenter().x;
         MPPointD pt = chart.getValuesByTouchPoint(centerX, this.binding.combinedChart.getViewPortHandler().getContentCenter().y, YAxis.AxisDependency.LEFT);
         int position = Math.min(entries.size() - 1, MathKt.roundToInt(pt.x));
         int minPosition = MathKt.roundToInt(pt.x);
         RawEntry item = entries.get(position);
         YAxis.AxisDependency axisDependency = chart.getAxisLeft().getAxisDependency();
         chart.centerViewToAnimated(minPosition, 0.0F, axisDependency, 120L);
         this.setValueText(this.binding.maxValue, type, item.getUpper());
         this.setValueText(this.binding.minValue, type, item.getLower());
         this.setValueText(this.binding.avgValue, type, item.getAvg());
         // Only line entries get markers, and their upper and lower strings must parse as floats.
         if (item.getType() == RawEntry.EntryType.LINE) {
            Float rawX = item.getRawX();
            String upper = item.getUpper();
            this.addHighlight(rawX, Float.parseFloat(upper), SeriesType.HIGHLIGHT_MAX);
            rawX = item.getRawX();
            String lower = item.getLower();
            this.addHighlight(rawX, Float.parseFloat(lower), SeriesType.HIGHLIGHT_MIN);
         }

         View highlightView = this.binding.highlightView;
         float contentCenterX = this.binding.combinedChart.getViewPortHandler().getContentCenter().x;
         // Centres the overlay on the content centre; a centre of 540 px and a width of 40 px
         // place it at x 520.
         highlightView.setX(contentCenterX - (float)highlightView.getMeasuredWidth() / (float)2);
         highlightView.setVisibility(View.VISIBLE);
      }

   }

   /**
    * Any running fling is stopped first, so old momentum does not move the new data. A null
    * chartData changes nothing else. An empty CombinedData is passed to the chart as null so that
    * the no-data text appears.
    */
   public final void setChartData(final String type, CombinedData chartData, final List<RawEntry> items, Float minYAxis, Float maxYAxis, ArrayList<String> origin) {
      ChartTouchListener touchListener = this.binding.combinedChart.getOnTouchListener();
      DecelerationTouchListener touch;
      if (touchListener instanceof DecelerationTouchListener) {
         touch = (DecelerationTouchListener)touchListener;
      } else {
         touch = null;
      }

      if (touch != null) {
         touch.stopDeceleration();
      }

      if (chartData != null) {
         if (origin != null) {
            // With an origin list, x labels are formatted as dates from it; otherwise the previous
            // formatter stays.
            this.binding.combinedChart.getXAxis().setValueFormatter(new LabelDateFormatter(origin, null, 2, null));
         }

         this.items = items;
         LineData lineData = chartData.getLineData();
         this.minDataSet = (LineDataSet)(lineData != null ? lineData.getDataSetByLabel(CombinedChartView.SeriesType.MIN.name(), false) : null);
         CustomCombinedChart chart = this.binding.combinedChart;
         ChartAnimator animator = chart.getAnimator();
         ViewPortHandler viewPortHandler = this.binding.combinedChart.getViewPortHandler();
         List<Entry> valueSetList = null;
         if (this.minDataSet != null) {
            valueSetList = this.minDataSet.getValues();
         }

         this.renderer = new CustomCombinedChartRenderer(chart, animator, viewPortHandler, valueSetList);
         this.binding.combinedChart.setRenderer(this.renderer);
         CombinedData data;
         if (chartData.getDataSetCount() == 0) {
            data = null;
         } else {
            data = chartData;
         }

         this.binding.combinedChart.setData(data);
         this.binding.combinedChart.setVisibleXRange(this.spaceWidth, this.spaceWidth);
         YAxis axisLeft = this.binding.combinedChart.getAxisLeft();
         float axisMaximum;
         if (maxYAxis == null) {
            axisMaximum = this.binding.combinedChart.getYChartMax();
         } else {
            // Leaves 10% headroom above the given maximum; a maxYAxis of 200 gives an axis top of
            // 220.
            axisMaximum = maxYAxis * 1.1F;
         }

         axisLeft.setAxisMaximum(axisMaximum);
         this.binding.combinedChart.clearAnimation();
         // Cancels any pending refresh built for the previous type and items before it is
         // replaced.
         this.binding.combinedChart.removeCallbacks(this.touchRunnable);
         chart = this.binding.combinedChart;
         // Starts at the left edge, so the animation to the newest value scrolls across the data.
         chart.moveViewTo(chart.getXChartMin(), 0.0F, YAxis.AxisDependency.LEFT);
         this.touchRunnable = new Runnable() {
            @Override
            public final void run() {
               if (CombinedChartView.this.isAttachedToWindow()) {
                  CombinedChartView.this.updateSummaryValues(type, items);
               }

            }
         };
         // The summary refresh is delayed 60 ms past the 600 ms animation so that it reads the
         // settled centre; with no datasets both values are 0.
         int duration = chartData.getDataSetCount() != 0 ? 600 : 0;
         long delay = chartData.getDataSetCount() == 0 ? 0L : 660L;
         final int captureDuration = duration;
         final long captureDelay = delay;
         this.binding.combinedChart.post(new Runnable() {
            @Override
            public final void run() {
               if (CombinedChartView.this.isAttachedToWindow()) {
                  // Runs after the layout pass that follows setData, and only while the view is
                  // still attached.
                  CombinedChartView.this.binding.combinedChart.animateXY(captureDuration, captureDuration);
                  CombinedChartView.this.centerOnLatest((long)captureDuration);
                  CombinedChartView.this.binding.combinedChart.postOnAnimationDelayed(CombinedChartView.this.touchRunnable, captureDelay);
               }

            }
         });
      }

   }

   public final CustomCombinedChart getCombinedChart() {
      return this.binding.combinedChart;
   }

   public final PollutantRepository getPolluterLightUtil() {
      return this.polluterLightUtil;
   }

   /**
    * Sets the captions beside the value fields; the parameter order is max, avg, min.
    */
   public final void setLabels(String max, String avg, String min) {
      this.binding.maxLabel.setText(max);
      this.binding.avgLabel.setText(avg);
      this.binding.minLabel.setText(min);
   }

   /**
    * Records the raw spec sizes whatever the measure mode, then lets RelativeLayout measure the
    * children.
    */
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
      this.measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
      this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   /**
    * This view is registered as the selection listener in setupChart, but selections are ignored.
    */
   @Override
   public void onValueSelected(Entry e, Highlight h) {
   }

   @Override
   public void onNothingSelected() {
   }

   public final void setPolluterLightUtil(PollutantRepository polluterLightUtil) {
      this.polluterLightUtil = polluterLightUtil;
   }

   /**
    * The enum names are used as dataset labels: MIN is looked up in setChartData, and
    * HIGHLIGHT_MAX and HIGHLIGHT_MIN label the marker datasets.
    */
   public enum SeriesType {
      MAX,
      MIN,
      AVERAGE,
      HIGHLIGHT,
      HIGHLIGHT_MAX,
      HIGHLIGHT_MIN,
      EMPTY
   }
}
