/*
 * An immutable latitude/longitude rectangle with value semantics: contains tests a point against
 * inclusive bounds, and equals, hashCode and toString all work on the four stored doubles.
 */
package app.analytics;

public final class BoundingBox {
    public final double minLat;
    public final double maxLat;
    public final double minLon;
    public final double maxLon;

    public BoundingBox(double minLat, double maxLat, double minLon, double maxLon) {
        this.minLat = minLat;
        this.maxLat = maxLat;
        this.minLon = minLon;
        this.maxLon = maxLon;
    }

    
    /**
     * The first argument is tested against the latitude bounds and the second against the
     * longitude bounds, edges included: for lat 10..20 and lon 30..40, (20, 30) is inside while
     * (21, 35) is not. A NaN coordinate, or a box whose min is above its max, never contains
     * anything.
     */
    public final boolean contains(double d, double d2) {
        return d <= maxLat && minLat <= d && d2 <= this.maxLon && minLon <= d2;
    }
    

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoundingBox)) {
            return false;
        }
        BoundingBox boundingBox = (BoundingBox) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the bit patterns hashCode uses.
        return Double.compare(this.minLat, boundingBox.minLat) == 0
                && Double.compare(this.maxLat, boundingBox.maxLat) == 0
                && Double.compare(this.minLon, boundingBox.minLon) == 0
                && Double.compare(this.maxLon, boundingBox.maxLon) == 0;
    }

    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.minLat);
        long doubleToLongBits2 = Double.doubleToLongBits(this.maxLat);
        long doubleToLongBits3 = Double.doubleToLongBits(this.minLon);
        long doubleToLongBits4 = Double.doubleToLongBits(this.maxLon);

        // Each 64-bit pattern is folded to 32 bits by XOR of its two halves, then the four results
        // are combined with the usual 31 multiplier in field order.
        return (((((((int)(doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31)
                + ((int)(doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31)
                + ((int)(doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 31)
                + ((int)(doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)));
    }

    public final String toString() {
        double d = this.minLat;
        double d2 = this.maxLat;
        double d3 = this.minLon;
        double d4 = this.maxLon;

        StringBuilder sb = new StringBuilder();
        sb.append("BoundingBox(lat_min=");
        sb.append(d);
        sb.append(", lat_max=");
        sb.append(d2);
        sb.append(", lon_min=");
        sb.append(d3);
        sb.append(", lon_max=");
        sb.append(d4);
        sb.append(")");
        return sb.toString();
    }
    
}
