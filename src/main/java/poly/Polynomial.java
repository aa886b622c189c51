/*
 * Holds a polynomial over a GaloisField as a coefficient array with leading zeros stripped. The
 * array length therefore gives the degree, and only the zero polynomial starts with 0. Evaluation
 * and scalar multiplication use the field's log-table multiply. Addition is XOR, because in a
 * field of characteristic two adding and subtracting are the same.
 */
package poly;

import ecc.GaloisField;

// A polynomial over a GaloisField; coefficients run from the highest power down to the constant term.
public final class Polynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public Polynomial(GaloisField field, int[] coefficients) {
        // An empty array has no degree, so it is rejected.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Example: {0, 0, 5, 1} becomes {5, 1}, meaning 5x + 1, and {0, 0} becomes {0}.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // The array is kept, not copied, so changing it afterwards changes this polynomial.
            this.coefficients = coefficients;
        }
    }

    public int degree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // Relies on the stripped form, in which a leading 0 occurs only in {0}.
        return coefficients[0] == 0;
    }

    public int getCoefficient(int degree) {
        // Indexes from the end. For {5, 1}, degree 0 gives 1 and degree 1 gives 5; a degree above
        // degree() goes out of bounds.
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        int result = 0;
        // At 1 every power equals 1, so the value is the XOR of all coefficients.
        if (a == 1) {
            for (int coefficient : coefficients) {
                result ^= coefficient;
            }
            return result;
        }
        // Horner's rule from the highest coefficient: for {5, 1} at a, the result is multiply(a,
        // 5) XOR 1.
        result = coefficients[0];
        for (int i = 1; i < coefficients.length; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    public Polynomial addOrSubtract(Polynomial other) {
        // Returns an operand itself, not a copy, when the other is zero.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // The larger array's leading terms have no partner and are copied, and the rest line up
        // from the constant end. Example: {1, 2, 3} plus {3} gives {1, 2, 0}.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        // Equal leading terms cancel and the constructor strips them, so {2, 3} plus {2, 1} gives
        // {2}.
        return new Polynomial(field, sum);
    }

    public Polynomial multiply(int scalar) {
        if (scalar == 0) {
            // Scalar 0 returns the field's shared zero and scalar 1 returns this, so callers may
            // get an existing object back.
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new Polynomial(field, product);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int degree = degree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            // Zero terms are skipped except in the zero polynomial, which prints 0. {5, 1} prints
            // as 5x^1 + 1.
            if (coefficient != 0 || degree() == 0) {
                if (result.length() > 0) {
                    result.append(" + ");
                }
                result.append(coefficient);
                if (degree > 0) {
                    result.append("x^").append(degree);
                }
            }
        }
        return result.toString();
    }
}
