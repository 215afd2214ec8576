package zentafen.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A divisor of 0 makes divide throw ArithmeticException; 5 over 2 with scale 0 gives 3, because
 * HALF_UP rounds 2.5 upward.
 */
object MathUtils {
    /**
     * value divided by divisor, rounded half up to scale decimals; e.g. a score of 80 over 20
     * gives a rating of 4.0.
     */
    @JvmStatic
    fun divide(divisor: Double, value: Int, scale: Int): Float =
        BigDecimal.valueOf(value.toLong()).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP).toFloat()
}
