/*
 * Extends the chart base with line-and-dot drawing and an optional two-entry legend. The
 * constructor resolves the two team names from the event. hasLegend then decides both topInset,
 * which makes the base keep room above the plot, and whether onDraw adds the legend after the base
 * has drawn. drawSeries sorts a copy of each series by x, strokes a path through it and puts a dot
 * on every point. dotPaint is shared by the series and the legend, so each caller sets its colour
 * first.
 */
package com.soldavel.android.soccerlivescores.views.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lib.sports.live.scores.core.model.Event;

/**
 * The form chart of the match and team screens: each series is drawn as a line through its points
 * with a dot on every point. With a match given, a legend above the chart names the home team in
 * the home colour and the away team in the away colour; without one there is no legend.
 */
public class LineChartView extends ChartView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int awayColor;
    private final int homeColor;
    private final String homeName;
    private final String awayName;

    /**
     * @param density   screen density used for text and dot sizes
     * @param awayColor colour of the away team (second) series in the legend
     * @param homeColor colour of the home team (first) series in the legend
     * @param event     the match whose team names make the legend, or null for none
     */
    public LineChartView(Context context, float density, int awayColor, int homeColor, Event event) {
        super(context, density);
        this.awayColor = awayColor;
        this.homeColor = homeColor;
        // The names are null only when there is no event; otherwise teamName always returns a
        // string.
        this.homeName = event == null ? null : teamName(event.teamOneLocalizedName, event.teamOneName);
        this.awayName = event == null ? null : teamName(event.teamTwoLocalizedName, event.teamTwoName);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setStyle(Paint.Style.FILL);
        legendPaint.setTextSize(11 * this.density);
        legendPaint.setFakeBoldText(true);
    }

    private static String teamName(String localized, String name) {
        if (localized != null && !localized.isEmpty()) {
            return localized;
        }
        // The localized name wins when it is non-empty, then the plain name, then "".
        return name == null ? "" : name;
    }

    private boolean hasLegend() {
        // A legend needs an event and at least one non-empty name; if only one name is empty, that
        // entry still draws its dot.
        return homeName != null && awayName != null && !(homeName.isEmpty() && awayName.isEmpty());
    }

    @Override
    protected float topInset() {
        // The legend's text size plus 8 dp, e.g. 11 dp text at density 2 reserves 22 + 16 = 38 px.
        return hasLegend() ? legendPaint.getTextSize() + 8 * density : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base draws grid, labels and series first; the legend then goes into the space that
        // topInset reserved above the plot.
        super.onDraw(canvas);
        if (!hasLegend()) {
            return;
        }
        float radius = 4 * density;
        float baseline = getPaddingTop() + legendPaint.getTextSize();
        // Starting one radius in puts the first dot's left edge on the padding.
        float x = getPaddingLeft() + radius;
        x = drawLegendEntry(canvas, x, baseline, radius, homeColor, homeName);
        // The away dot's centre goes 12 dp past the end of the home text, which leaves 8 dp
        // between the text and the dot's edge, given the 4 dp radius.
        drawLegendEntry(canvas, x + 12 * density, baseline, radius, awayColor, awayName);
    }

    private float drawLegendEntry(Canvas canvas, float x, float baseline, float radius, int color, String name) {
        dotPaint.setColor(color);
        // The dot's centre sits a third of the text size above the baseline, near the middle of
        // the glyphs.
        canvas.drawCircle(x, baseline - legendPaint.getTextSize() / 3f, radius, dotPaint);
        legendPaint.setColor(color);
        // The text begins one radius after the dot's right edge; the returned end lets the caller
        // place the next entry.
        float textX = x + radius * 2;
        canvas.drawText(name, textX, baseline, legendPaint);
        return textX + legendPaint.measureText(name);
    }

    @Override
    protected void drawSeries(Canvas canvas, ChartSeries series, RectF plot, double minX, double maxX, double minY, double maxY) {
        linePaint.setColor(series.style.color);
        // At least 1 px, even for a zero or negative thickness.
        linePaint.setStrokeWidth(Math.max(1, series.style.thickness));
        dotPaint.setColor(series.style.color);
        // E.g. thickness 2 at density 2 gives a 5 px dot, and thickness 0 gives 1 + 3 = 4 px.
        float dotRadius = Math.max(series.style.thickness, 1) + 1.5f * density;

        // Some callers fill a series from its end, so the line is drawn in x order.
        List<ChartPoint> points = new ArrayList<>();
        // Sorting a copy leaves the caller's array as it was; null points are dropped here.
        for (ChartPoint point : series.points) {
            if (point != null) {
                points.add(point);
            }
        }
        Collections.sort(points, new Comparator<ChartPoint>() {
            @Override
            public int compare(ChartPoint a, ChartPoint b) {
                return Double.compare(a.x, b.x);
            }
        });
        Path path = new Path();
        boolean started = false;
        // The first point moves the pen and each later point adds a segment; a single point draws
        // no visible line but still gets its dot.
        for (ChartPoint point : points) {
            float x = toScreenX(point.x, plot, minX, maxX);
            float y = toScreenY(point.y, plot, minY, maxY);
            if (started) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                started = true;
            }
        }
        canvas.drawPath(path, linePaint);
        // Dots are drawn after the path, so they sit on top of the line.
        for (ChartPoint point : points) {
            canvas.drawCircle(toScreenX(point.x, plot, minX, maxX), toScreenY(point.y, plot, minY, maxY), dotRadius, dotPaint);
        }
    }
}
