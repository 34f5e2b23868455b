/*
 * Draws an SVG-style elliptical arc onto an Android Path as cubic Bezier curves. addArc turns
 * start, end, radii, rotation and the two flags into a center and angle range where the ellipse is
 * a unit circle, enlarges radii that are too small by calling itself, then splits the sweep into
 * pieces of at most 45 degrees with one cubicTo each. The Path's current point must already be at
 * oldX, oldY.
 */
package app.nav;

import android.graphics.Path;

import com.p.launcher.locker.StringFormatUtils;

public final class SvgArcConverter {
    public char command;
    public float[] points;

    // Approximates an elliptical arc with a series of cubic Bezier segments.
    public static void addArc(Path path, float oldX, float oldY, float x, float y,
                              float r1, float r2, float angle,
                              boolean largeArcFlag, boolean sweepFlag) {
        double rotationRad = Math.toRadians(angle);
        double cosAngle = Math.cos(rotationRad);
        double sinAngle = Math.sin(rotationRad);

        // Rotating the start by minus angle and dividing by the radii makes the ellipse a unit
        // circle; the end point goes through a helper given the same rotation terms and radii.
        double originPrimeX = (cosAngle * oldX + sinAngle * oldY) / r1;
        double originPrimeY = (-sinAngle * oldX + cosAngle * oldY) / r2;
        double destPrimeX = StringFormatUtils.computeCoordinate(y, sinAngle, x * cosAngle, r1);
        double destPrimeY = StringFormatUtils.computeCoordinate(y, cosAngle, -x * sinAngle, r2);

        double deltaX = originPrimeX - destPrimeX;
        double deltaY = originPrimeY - destPrimeY;

        double centerPrimeX = (originPrimeX + destPrimeX) / 2;
        double centerPrimeY = (originPrimeY + destPrimeY) / 2;

        double deltaProduct = deltaX * deltaX + deltaY * deltaY;
        if (deltaProduct == 0) {
            return;
        }
        // Negative when the unit-space chord is longer than 2, so no circle reaches both points;
        // the retry scales the radii by the chord length over 1.99999. E.g. a chord of 3
        // (deltaProduct 9) gives 1/9 − 0.25 < 0, the radii grow about 1.5 times, and the retry
        // sees a chord just under 2 and a small positive scale.
        double scale = (1.0 / deltaProduct) - 0.25;
        if (scale < 0) {
            float adjust = (float) (Math.sqrt(deltaProduct) / 1.99999);
            addArc(path, oldX, oldY, x, y, r1 * adjust, r2 * adjust, angle, largeArcFlag, sweepFlag);
            return;
        }
        scale = Math.sqrt(scale);
        deltaX *= scale;
        deltaY *= scale;

        double centerPrimeX2;
        double centerPrimeY2;
        // The flags choose which side of the chord the center lies on.
        if (largeArcFlag == sweepFlag) {
            centerPrimeX2 = centerPrimeX - deltaY;
            centerPrimeY2 = centerPrimeY + deltaX;
        } else {
            centerPrimeX2 = centerPrimeX + deltaY;
            centerPrimeY2 = centerPrimeY - deltaX;
        }

        double theta1 = Math.atan2(originPrimeY - centerPrimeY2, originPrimeX - centerPrimeX2);
        double thetaDelta = Math.atan2(destPrimeY - centerPrimeY2, destPrimeX - centerPrimeX2) - theta1;

        // Makes the sweep's sign match sweepFlag: sweepFlag true with a delta of −π/2 becomes
        // 3π/2, going the long way round.
        if (sweepFlag != (thetaDelta >= 0)) {
            if (thetaDelta > 0) {
                thetaDelta -= 2 * Math.PI;
            } else {
                thetaDelta += 2 * Math.PI;
            }
        }

        centerPrimeX = centerPrimeX2 * r1;
        centerPrimeY = centerPrimeY2 * r2;
        centerPrimeX2 = centerPrimeX * cosAngle - centerPrimeY * sinAngle;
        centerPrimeY2 = centerPrimeX * sinAngle + centerPrimeY * cosAngle;

        // At most 45 degrees per segment: a delta of 3π/2 gives 6 segments, while a zero delta
        // gives none and draws nothing.
        int segments = (int) Math.ceil(Math.abs((4 * thetaDelta) / Math.PI));

        double cosRotation = Math.cos(rotationRad);
        double sinRotation = Math.sin(rotationRad);
        double cosTheta1 = Math.cos(theta1);
        double sinTheta1 = Math.sin(theta1);

        double dx0 = -r1 * cosRotation * sinTheta1 - r2 * sinRotation * cosTheta1;
        double dy0 = -r1 * sinRotation * sinTheta1 + r2 * cosRotation * cosTheta1;

        originPrimeX = oldX;
        originPrimeY = oldY;

        double thetaStep = thetaDelta / segments;

        for (int i = 0; i < segments; i++) {
            double theta2 = theta1 + thetaStep;
            double cosTheta2 = Math.cos(theta2);
            double sinTheta2 = Math.sin(theta2);

            destPrimeX = centerPrimeX2 + r1 * cosRotation * cosTheta2 - r2 * sinRotation * sinTheta2;
            destPrimeY = centerPrimeY2 + r1 * sinRotation * cosTheta2 + r2 * cosRotation * sinTheta2;

            double dx1 = -r1 * cosRotation * sinTheta2 - r2 * sinRotation * cosTheta2;
            double dy1 = -r1 * sinRotation * sinTheta2 + r2 * cosRotation * cosTheta2;

            // alphaDim sets how far the control points sit along each end's tangent.
            double tanDim = Math.tan((theta2 - theta1) / 2);
            double value = 4 + (3 * tanDim * tanDim);
            double alphaDim = Math.sin(theta2 - theta1) * (Math.sqrt(value) - 1) / 3;

            path.cubicTo((float) (originPrimeX + alphaDim * dx0),
                    (float) (originPrimeY + alphaDim * dy0),
                    (float) (destPrimeX - alphaDim * dx1),
                    (float) (destPrimeY - alphaDim * dy1),
                    (float) destPrimeX,
                    (float) destPrimeY);
            originPrimeX = destPrimeX;
            originPrimeY = destPrimeY;
            dx0 = dx1;
            dy0 = dy1;
            theta1 = theta2;
        }
    }
}
