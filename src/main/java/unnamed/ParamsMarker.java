/*
 * Marker interface that adds nothing to BaseParams, grouping its implementers under one type.
 */
package unnamed;

public interface ParamsMarker extends BaseParams {
}
