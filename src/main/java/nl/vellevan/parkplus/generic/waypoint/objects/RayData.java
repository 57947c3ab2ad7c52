/*
 * Immutable result of one way-point range check: the distance rounded up to whole blocks, the
 * obstruction count and the ID of the way-point it came from.
 */
package nl.vellevan.parkplus.generic.waypoint.objects;

public class RayData {

    private final int blockDistance;
    private final int obstructions;
    private final String id;

    public RayData(int blockDistance, int obstructions, String id) {
        this.blockDistance = blockDistance;
        this.obstructions = obstructions;
        this.id = id;
    }

    public int getBlockDistance() {
        return blockDistance;
    }

    public int getObstructions() {
        return obstructions;
    }

    public String getWayPointID() {
        return id;
    }

}
