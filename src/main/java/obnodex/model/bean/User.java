package obnodex.model.bean;

/**
 * The signed-in user of the shop module.
 */
public class User {

    /**
     * App builds it from the numeric loginid preference.
     */
    private Long id;

    public User(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
