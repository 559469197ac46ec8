package ml.autoliker.machine.realinsta;

/**
 * A user-defined tag set stored as one row of the Custom table.
 */
public class CustomEntry {

    private int id;
    private String name, tags;

    public CustomEntry(int paramId, String paramName, String paramTags) {
        setId(paramId);
        setName(paramName);
        setTags(paramTags);
    }

    /**
     * Without an id, id stays 0. insert ignores it and the database assigns one.
     */
    public CustomEntry(String paramName, String paramTags) {
        setName(paramName);
        setTags(paramTags);
    }

    public int getId() {
        return id;
    }

    public void setId(int paramId) {
        id = paramId;
    }

    public void setName(String paramName) {
        name = paramName;
    }

    public String getName() {
        return name;
    }

    public void setTags(String paramTags) {
        tags = paramTags;
    }

    public String getTags() {
        return tags;
    }

}
