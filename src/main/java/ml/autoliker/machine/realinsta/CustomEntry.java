/*
 * Carries one Custom row's id, name and tags between CustomDao and its callers.
 */
package ml.autoliker.machine.realinsta;

public class CustomEntry {

    private int id;
    private String name, tags;

    public CustomEntry(int id, String name, String tags) {
        setId(id);
        setName(name);
        setTags(tags);
    }

    /**
     * Leaves id at 0, and since CustomDao.insert never reads the id, this form fits entries that
     * have not been stored yet.
     */
    public CustomEntry(String name, String tags) {
        setName(name);
        setTags(tags);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

}
