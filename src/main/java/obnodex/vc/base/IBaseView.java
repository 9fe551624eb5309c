package obnodex.vc.base;

/**
 * Marker interface for views.
 */
public interface IBaseView {
}
