/*
 * Animation evaluator that moves an integer point along a quadratic curve bent toward the control
 * point given at construction. Each call to evaluate returns a new Point.
 */
package app.anim.eval;

import android.animation.TypeEvaluator;

public class PointEvaluator implements TypeEvaluator<PointEvaluator.Point> {

    public Point point;

    public PointEvaluator(Point point) {
        this.point = point;
    }

    // Quadratic Bezier curve from startValue to endValue with point as the control point
    @Override
    public Point evaluate(float t, Point startValue, Point endValue) {
        // The int cast truncates toward zero. At t = 0.5 the weights are 0.25, 0.5 and 0.25, so
        // start x 0, control x 100 and end x 200 give x = 100.
        int x = (int) (startValue.x * ((1 - t) * (1 - t)) + point.x * (2 * t * (1 - t))
                + endValue.x * (t * t));
        int y = (int) (startValue.y * ((1 - t) * (1 - t)) + point.y * (2 * t * (1 - t))
                + endValue.y * (t * t));
        return new Point(x, y);
    }

    public static class Point {
        public int x;
        public int y;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
