package com.ixtanex.openfire.stubserver;

/** Paths of home tab, forum and news (H1-H3). */
public class ForumPaths {
    private final Store store;

    public ForumPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
    }
}
