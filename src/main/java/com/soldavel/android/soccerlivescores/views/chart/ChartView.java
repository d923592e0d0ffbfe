/*
 * Base view for small charts. Callers set the y range, the label arrays and the series, and each
 * setter invalidates the view. onDraw fits a plot rectangle into the padding, the label sizes and
 * the subclass's topInset, then draws grid rows with their labels and the bottom labels. It then
 * passes every series to drawSeries with one x range taken from all points of all series.
 * toScreenX and toScreenY turn data values into pixel positions inside that rectangle for
 * subclasses.
 */
package com.soldavel.android.soccerlivescores.views.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small chart with a fixed vertical range, label rows on the left and labels along the bottom.
 * Vertical labels run from the top (maximum) to the bottom (minimum), spread evenly; horizontal
 * labels are spread evenly over the x range. Subclasses draw the series into the plot area.
 */
public abstract class ChartView extends View {

    /** One value of a series: x is the position along the bottom, y the value. */
    public static class ChartPoint {
        public final double x;
        public final double y;

        public ChartPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /** Colour and line thickness in pixels of one series. */
    public static class ChartSeriesStyle {
        public final int color;
        public final int thickness;

        public ChartSeriesStyle(int color, int thickness) {
            this.color = color;
            this.thickness = thickness;
        }
    }

    /**
     * Pairs a style with its points; a null array becomes an empty one, so drawing can loop over
     * points without a null check on the array.
     */
    public static class ChartSeries {
        public final ChartSeriesStyle style;
        public final ChartPoint[] points;

        public ChartSeries(ChartSeriesStyle style, ChartPoint[] points) {
            this.style = style;
            this.points = points == null ? new ChartPoint[0] : points;
        }
    }

    /**
     * Pixels per dp, used for every size; the caller's value is used unless it is 0 or negative,
     * in which case the screen's density is taken.
     */
    protected final float density;
    protected final List<ChartSeries> series = new ArrayList<>();
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The range defaults to 0..1 until setMaxY and setMinY are called; if max is not above min,
     * the y mapping puts every value at the plot's vertical centre.
     */
    private double maxY = 1;
    private double minY = 0;
    private String[] verticalLabels = new String[0];
    private String[] horizontalLabels = new String[0];
    /**
     * Reused on every draw and handed to drawSeries as the plot area.
     */
    private final RectF plot = new RectF();

    public ChartView(Context context, float density) {
        super(context);
        this.density = density > 0 ? density : context.getResources().getDisplayMetrics().density;
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(10 * this.density);
        gridPaint.setColor(Color.argb(0x33, 0x80, 0x80, 0x80));
        gridPaint.setStrokeWidth(Math.max(1f, this.density / 2f));
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
        invalidate();
    }

    public void setMinY(double minY) {
        this.minY = minY;
        invalidate();
    }

    public void setVerticalLabels(String[] labels) {
        this.verticalLabels = labels == null ? new String[0] : labels;
        invalidate();
    }

    public void setHorizontalLabels(String[] labels) {
        this.horizontalLabels = labels == null ? new String[0] : labels;
        invalidate();
    }

    public void addSeries(ChartSeries newSeries) {
        if (newSeries != null) {
            series.add(newSeries);
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height of 160 dp, e.g. 320 px at density 2.
        int height = Math.round(160 * density);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = labelPaint.getTextSize();
        // Four dp of spacing between the labels and the plot, and at the right edge.
        float gap = 4 * density;

        float labelWidth = 0;
        // The widest vertical label sets the left margin; null labels are skipped and empty ones
        // measure 0.
        for (String label : verticalLabels) {
            if (label != null) {
                labelWidth = Math.max(labelWidth, labelPaint.measureText(label));
            }
        }
        boolean hasBottomLabels = false;
        for (String label : horizontalLabels) {
            if (label != null && !label.isEmpty()) {
                hasBottomLabels = true;
                break;
            }
        }
        // Half a text height above the top grid line leaves room for the top label, which is drawn
        // centred on that line.
        float top = getPaddingTop() + topInset() + textHeight / 2f;
        // Bottom labels need a full text height plus the gap below the plot; without them only
        // half a text height is kept for the lowest row label.
        float bottom = getHeight() - getPaddingBottom() - (hasBottomLabels ? textHeight + gap : textHeight / 2f);
        float left = getPaddingLeft() + (labelWidth > 0 ? labelWidth + gap : 0);
        float right = getWidth() - getPaddingRight() - gap;
        // A view too small for a plot draws nothing, series included.
        if (right <= left || bottom <= top) {
            return;
        }
        plot.set(left, top, right, bottom);

        // Grid rows with their labels, the first label on the top line.
        int rows = verticalLabels.length;
        for (int i = 0; i < rows; i++) {
            // Rows are spread evenly, e.g. 5 labels with top 10 and bottom 110 give lines at 10,
            // 35, 60, 85 and 110; a single label sits on the bottom line.
            float y = rows == 1 ? bottom : top + (bottom - top) * i / (rows - 1);
            canvas.drawLine(left, y, right, y, gridPaint);
            String label = verticalLabels[i];
            if (label != null && !label.isEmpty()) {
                // Adding a third of the text height to the baseline roughly centres the text
                // vertically on its grid line.
                canvas.drawText(label, getPaddingLeft(), y + textHeight / 3f, labelPaint);
            }
        }

        int columns = horizontalLabels.length;
        for (int i = 0; i < columns; i++) {
            String label = horizontalLabels[i];
            if (label == null || label.isEmpty()) {
                continue;
            }
            // Uses the same even spacing as the rows; the label is centred on x, then clamped so
            // it starts no further left than the plot and ends no further right.
            float x = columns == 1 ? left : left + (right - left) * i / (columns - 1);
            float width = labelPaint.measureText(label);
            canvas.drawText(label, Math.max(left, Math.min(right - width, x - width / 2f)), getHeight() - getPaddingBottom(), labelPaint);
        }

        // The x range covers every non-null point of every series, so all series share one
        // horizontal scale.
        double minX = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        for (ChartSeries s : series) {
            for (ChartPoint p : s.points) {
                if (p != null) {
                    minX = Math.min(minX, p.x);
                    maxX = Math.max(maxX, p.x);
                }
            }
        }
        // A range that is still inverted means there were no points at all, so no series is drawn.
        if (minX > maxX) {
            return;
        }
        for (ChartSeries s : series) {
            drawSeries(canvas, s, plot, minX, maxX, minY, maxY);
        }
    }

    /** Space above the plot that a subclass keeps for its own drawing, e.g. a legend. */
    protected float topInset() {
        return 0;
    }

    /** Maps an x value into the plot area; a single x value sits in the middle. */
    protected static float toScreenX(double x, RectF plot, double minX, double maxX) {
        if (maxX <= minX) {
            return plot.centerX();
        }
        // E.g. plot left 0, width 100 and x range 0..10 put x 5 at 50; x values outside the range
        // are not clamped.
        return (float) (plot.left + (x - minX) / (maxX - minX) * plot.width());
    }

    /** Maps a y value into the plot area; values outside the range stay on its edge. */
    protected static float toScreenY(double y, RectF plot, double minY, double maxY) {
        if (maxY <= minY) {
            return plot.centerY();
        }
        double clamped = Math.max(minY, Math.min(maxY, y));
        // Screen y grows downwards, so the scaled value is subtracted from bottom; with range 0..4
        // and plot 10..110, y 1 maps to 85, and y 6 is clamped to 4 and maps to 10.
        return (float) (plot.bottom - (clamped - minY) / (maxY - minY) * plot.height());
    }

    /**
     * Called once per series in the order they were added, so later series draw over earlier ones;
     * every call gets the same plot and ranges.
     */
    protected abstract void drawSeries(Canvas canvas, ChartSeries series, RectF plot, double minX, double maxX, double minY, double maxY);
}
