package obnodex.model.msg;

/**
 * The category request's reply: data.list holds the categories.
 */
public class CategoryResp {

    /**
     * Empty classes: gson ignores reply keys that no field names.
     */
    public static class DataBean {

        public static class ListBean {
        }
    }
}
