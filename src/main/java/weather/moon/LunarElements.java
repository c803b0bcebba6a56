/*
 * Holds lunar values. Phase angle, illumination and distance can be reassigned after construction,
 * while node, perigee, eccentricity and inclination are fixed.
 */
package weather.moon;

public final class LunarElements {
    public double phaseAngle;
    public double illumination;
    public double distance;
    /**
     * This field and the three after it are final, so only the constructor sets them.
     */
    public final double ascendingNode;
    public final double perigee;
    public final double eccentricity;
    public final double inclination;

    public LunarElements(double phaseAngle, double illumination, double distance, double perihelion,
            double ascendingNode, double perigee, double eccentricity, double inclination) {
        this.phaseAngle = phaseAngle;
        this.illumination = illumination;
        this.distance = distance;
        this.ascendingNode = ascendingNode;
        this.perigee = perigee;
        this.eccentricity = eccentricity;
        this.inclination = inclination;
    }
}
