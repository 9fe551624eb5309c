package obnodex.model.bean;

/**
 * A ware of a category, as the category screen shows it.
 */
public class CRoot2 {
}
