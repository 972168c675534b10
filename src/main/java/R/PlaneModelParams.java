/*
 * Immutable value holder for five doubles, with field-by-field equality, a matching hash and a
 * readable toString. Equality uses Double.compare, so two instances with NaN in the same field are
 * equal, while 0.0 and -0.0 make them differ. hashCode goes through Double.hashCode and agrees
 * with both cases.
 */
package R;

public final class PlaneModelParams {
    public final double crossBezel;
    public final double edge;
    public final double intercept;
    public final double parallelBezel;
    public final double representative;

    /**
     * Argument order is intercept, representative, edge, crossBezel, parallelBezel, which differs
     * from the field declaration order. Swapping two of these same-typed arguments still compiles.
     */
    public PlaneModelParams(double intercept, double representative, double edge, double crossBezel, double parallelBezel) {
        this.intercept = intercept;
        this.representative = representative;
        this.edge = edge;
        this.crossBezel = crossBezel;
        this.parallelBezel = parallelBezel;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaneModelParams) {
                PlaneModelParams params = (PlaneModelParams) obj;
                if (Double.compare(this.intercept, params.intercept) != 0
                        || Double.compare(this.representative, params.representative) != 0
                        || Double.compare(this.edge, params.edge) != 0
                        || Double.compare(this.crossBezel, params.crossBezel) != 0
                        || Double.compare(this.parallelBezel, params.parallelBezel) != 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the five hashes with multiplier 31 in constructor order, so swapping two field values
     * generally changes the hash.
     */
    public final int hashCode() {
        return (((((((Double.hashCode(this.intercept) * 31) + Double.hashCode(this.representative)) * 31)
                + Double.hashCode(this.edge)) * 31) + Double.hashCode(this.crossBezel)) * 31)
                + Double.hashCode(this.parallelBezel);
    }

    /**
     * Produces, for example, PlaneModelParams(intercept=1.0, representative=2.0, edge=0.5,
     * crossBezel=0.0, parallelBezel=3.0).
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("PlaneModelParams(intercept=");
        builder.append(Double.valueOf(this.intercept));
        builder.append(", representative=");
        builder.append(Double.valueOf(this.representative));
        builder.append(", edge=");
        builder.append(Double.valueOf(this.edge));
        builder.append(", crossBezel=");
        builder.append(Double.valueOf(this.crossBezel));
        builder.append(", parallelBezel=");
        builder.append(Double.valueOf(this.parallelBezel));
        builder.append(')');
        return builder.toString();
    }

}
