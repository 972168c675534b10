/*
 * Its only code, a static initializer, builds a "0.00" DecimalFormat when the class loads.
 */
package app.format;

import java.text.DecimalFormat;

public final class DecimalFormats {
    static {
        new DecimalFormat("0.00");
    }
}
