package model;

/**
 * An item named by an id and carrying a value.
 */
public final class Item {
    /**
     * Both fields are set once and never changed; neither is checked for null.
     */
    private final String id;
    private final String value;

    public Item(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
