/*
 * A download record with final fields: its id, the id of the group it belongs to, and its URL.
 */
package model;

public final class Download {
    public final int id;
    public final int groupId;
    public final String url;

    public Download(int id, int groupId, String url) {
        this.id = id;
        this.groupId = groupId;
        this.url = url;
    }
}
