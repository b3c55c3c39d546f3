/*
 * Marker interface adding no members beyond those of BaseMarker.
 */
package unnamed;

public interface GraphMarker extends BaseMarker {
}
