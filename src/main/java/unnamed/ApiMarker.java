/*
 * Marker type that adds nothing to ApiComponent and only tags implementing types.
 */
package unnamed;

public interface ApiMarker extends ApiComponent{
	
}
