package obnodex.model.bean;

/**
 * An entry of the user's favourites, as the favourite request answers it.
 */
public class Favorites {
}
