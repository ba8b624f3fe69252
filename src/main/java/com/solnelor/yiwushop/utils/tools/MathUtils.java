/*
 * Adds, subtracts and multiplies doubles through decimal strings, rounding half up for the last
 * two.
 */
package com.solnelor.yiwushop.utils.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算：用 BigDecimal 避免 double 的误差，结果四舍五入到 scale 位小数
 */
public class MathUtils {

    public static double additionDouble(double v1, double v2) {
        // No rounding here: 0.1 + 0.2 gives 0.3, not 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double jianDouble(double v1, double v2, int scale) {
        // Double.toString keeps 1.005 as "1.005", so 1.005 - 0 at scale 2 rounds up to 1.01.
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2)))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiplicationDouble(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2)))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
