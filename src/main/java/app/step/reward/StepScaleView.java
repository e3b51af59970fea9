/*
 * Draws a step gauge: a ring of ticks spanning 240 degrees around a center two thirds down the
 * view, a fixed thin arc just inside them, and step labels at the major ticks. setScale builds the
 * tick list and spacing, and onSizeChanged derives the center, arc bounds and label radius.
 * setStep decides how many ticks and labels are drawn white rather than translucent. onDraw relies
 * on the results of all three.
 */
package app.step.reward;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.core2.util.DensityUtils;
import app.core2.util.LogUtil;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StepScaleView extends View {

    /**
     * 大刻度距离 中心点位的偏移量
     **/
    public int tickOffset;
    /**
     * Vertical center of the gauge, at two thirds of the height. It is also the outer tick radius,
     * so the top tick reaches the view's top edge.
     */
    public int centerY;
    public Paint tickPaint;
    public Paint arcPaint;
    public Paint labelPaint;
    public RectF arcRect;
    public int currentStep;
    public int labelRadius;
    public int totalSteps;
    public int stepInterval;
    /**
     * Angle of the first tick, measured clockwise from straight down; drawTicks rotates by it and
     * drawLabels starts counting from it.
     */
    public final int arcStartAngle = 60;
    public float angleStep;
    public final int arcSweepAngle = 300;
    public int tickStrokeWidth;
    public int longTickLength;
    /**
     * 大刻度间隔
     **/
    public int majorInterval;
    /**
     * One entry per drawn tick in step order: 1 for a major tick, 0 for a minor one.
     */
    public List<Integer> tickTypes = new ArrayList<>();

    public StepScaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tickStrokeWidth = DensityUtils.dp2px(context, 2.0F);
        longTickLength = DensityUtils.dp2px(context, 17.0F);
        tickOffset = DensityUtils.dp2px(context, 20.0F);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        tickPaint = new Paint(paint);
        tickPaint.setColor(0x7fffffff);       //未到达刻度颜色
        tickPaint.setStrokeWidth(tickStrokeWidth);

        arcPaint = new Paint(paint);
        arcPaint.setColor(0x7fffffff);
        arcPaint.setStrokeWidth(DensityUtils.dp2px(context, 1.0F));

        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(DensityUtils.dp2px(context, 10.0F));
    }


    /**
     * Keeps step 1 and every multiple of majorInterval as major ticks, and other multiples of
     * stepInterval as minor ones. Both intervals are modulo divisors and must be nonzero. For
     * (10000, 1000, 5000) this gives 11 ticks with majors at 1, 5000 and 10000, and angleStep =
     * 240/10 = 24.
     */
    public void setScale(int total, int stepInterval, int majorInterval) {
        this.totalSteps = total;
        this.stepInterval = stepInterval;
        this.majorInterval = majorInterval;
        this.tickTypes.clear();
        for (int i = 1; i <= total; i++) {
            if (i == 1 || i % majorInterval == 0) {
                tickTypes.add(1); // 大刻度
            } else if (i % stepInterval == 0) {
                tickTypes.add(0); // 小刻度
            }
        }
        angleStep = 240.0F / (tickTypes.size() - 1);
        invalidate();
        LogUtil.d(" ----- 总刻度 " + tickTypes.size());
        LogUtil.d(" ----- 刻度列表" + Arrays.toString(tickTypes.toArray()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
        drawProgressArc(canvas);
        drawLabels(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Width is four thirds of the height, computed in integer steps: a height of 300 gives
        // 300/3*2*2 = 400.
        int width = height / 3 * 2 * 2;
        LogUtil.d(" ---------------- height " + height + "   width  " + width);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.d(" on size change " + getHeight() + "  " + getWidth());
        centerY = getHeight() / 3 * 2;
        int padding = tickOffset + DensityUtils.dp2px(getContext(), 4.0F);
        // A square centered horizontally and on centerY, inset by padding, so the arc sits 4 dp
        // inside the inner ends of the ticks.
        arcRect = new RectF(
                getWidth() / 2 - centerY + padding,
                padding,
                getWidth() / 2 + centerY - padding,
                centerY * 2 - padding
        );
        labelRadius = centerY - padding - DensityUtils.dp2px(getContext(), 4.0F);
    }

    private void drawTicks(Canvas canvas) {
        canvas.save();
        canvas.translate(getWidth() / 2, centerY);
        canvas.rotate(arcStartAngle);
        final int length = tickTypes.size();
        // Number of ticks lit white. For stepInterval 1000 and currentStep 2500 it is 2500/1000 +
        // 1 = 3, so ticks 0 to 2 are lit; zero or negative steps light none.
        int current = currentStep > 0 ? (currentStep / stepInterval + 1) : 0;

        for (int i = 0; i < length; i++) {  // 总刻度
            if (i >= current) {
                tickPaint.setColor(0x7fffffff);
            } else {
                tickPaint.setColor(Color.WHITE);
            }
            if (tickTypes.get(i) == 1) {       // 大刻度
                // Major ticks span tickOffset inward from the rim at centerY. Minor ticks share
                // the same inner end but extend only longTickLength, stopping 3 dp short of the
                // rim with the constructor's sizes.
                canvas.drawLine(0, centerY - tickOffset, 0, centerY, tickPaint);
            } else {                    // 小刻度
                canvas.drawLine(0, centerY - tickOffset, 0, centerY - tickOffset + longTickLength, tickPaint);
            }
            canvas.rotate(angleStep);
        }
        canvas.restore();
    }

    private void drawProgressArc(Canvas canvas) {
        // A fixed 250-degree arc from 145 degrees, clockwise from the 3 o'clock direction, drawn
        // the same whatever the current step.
        canvas.drawArc(arcRect, 145, 250, false, arcPaint);
    }

    private void drawLabels(Canvas canvas) {
        int current = currentStep > 0 ? (currentStep / stepInterval + 1) : 0;
        // 角度每次累加后取整
        int currentAngle = arcStartAngle;
        for (int i = 0; i < tickTypes.size(); i++) {
            if (tickTypes.get(i) == 1) {
                if (i < current) {
                    labelPaint.setColor(Color.WHITE);
                } else {
                    labelPaint.setColor(0x7fffffff);
                }
                // Index 0 is labelled "1" and other indices with the step their tick stands for.
                drawLabel(canvas, currentAngle, i == 0 ? "1" : "" + stepAt(i));
            }
            // With angleStep 24 the angles run 60, 84, 108 and so on, up to 300 at index 10; a
            // fractional angleStep loses its fraction at every step.
            currentAngle = (int) (currentAngle + angleStep);
        }
    }

    /**
     * Finds the step for a tick index by counting steps that pass setScale's test until the
     * index-th match; for the scale above, index 5 gives 5000. An index past the end falls back to
     * stepInterval times the index.
     */
    private int stepAt(int index) {
        int n = -1;
        for (int s = 1; s <= totalSteps; s++) {
            if ((s == 1 || s % majorInterval == 0 || s % stepInterval == 0) && ++n == index) {
                return s;
            }
        }
        return stepInterval * index;
    }

    /**
     * Turns an angle measured clockwise from straight down into a point on labelRadius, then
     * places the text inward from that point. Right-side labels shift left by their width, and
     * upper-half labels shift down by the text height. At 60 degrees the point is x = center −
     * r·cos 30°, y = centerY + r·sin 30°.
     */
    private void drawLabel(Canvas canvas, int angle, String text) {
        float textWidth = labelPaint.measureText(text);
        float textHeight = -labelPaint.getFontMetrics().bottom - labelPaint.getFontMetrics().top;
        int x, y;
        double radians;
        if (angle < 90) {
            radians = Math.toRadians(90 - angle);  // 角度 转 弧度 公式
            x = (int) (getWidth() / 2 - labelRadius * Math.abs(Math.cos(radians)));
            y = (int) (centerY + labelRadius * Math.abs(Math.sin(radians)));
            canvas.drawText(text, x, y, labelPaint);
        }
        if (angle == 90) {
            canvas.drawText(text, getWidth() / 2 - labelRadius, centerY, labelPaint);
        }
        if (angle > 90 && angle < 180) {
            radians = Math.toRadians(angle - 90);  // 角度 转 弧度 公式
            x = (int) (getWidth() / 2 - labelRadius * Math.abs(Math.cos(radians)));
            y = (int) (centerY - labelRadius * Math.abs(Math.sin(radians)));
            canvas.drawText(text, x, (int) (y + textHeight), labelPaint);
        }
        if (angle == 180) {
            canvas.drawText(text, (int) (getWidth() / 2 - textWidth / 2f), (int) (centerY - labelRadius + textHeight), labelPaint);
        }
        if (angle > 180 && angle < 270) {
            radians = Math.toRadians(270 - angle);  // 角度 转 弧度 公式
            x = (int) (getWidth() / 2 + labelRadius * Math.abs(Math.cos(radians)));
            y = (int) (centerY - labelRadius * Math.abs(Math.sin(radians)));
            canvas.drawText(text, (int) (x - textWidth), (int) (y + textHeight), labelPaint);
        }
        if (angle == 270) {
            canvas.drawText(text, (int) (getWidth() / 2 + labelRadius - textWidth), centerY, labelPaint);
        }
        if (angle > 270) {
            radians = Math.toRadians(angle - 270);  // 角度 转 弧度 公式
            x = (int) (getWidth() / 2 + labelRadius * Math.abs(Math.cos(radians)));
            y = (int) (centerY + labelRadius * Math.abs(Math.sin(radians)));
            canvas.drawText(text, (int) (x - textWidth), y, labelPaint);
        }
    }


    /**
     * Ignores a repeat of the stored value and caps larger steps at totalSteps before redrawing.
     */
    public void setStep(int step) {
        if (currentStep == step){
            return;
        }
        currentStep = step > totalSteps ? totalSteps : step;
        invalidate();
    }
}
