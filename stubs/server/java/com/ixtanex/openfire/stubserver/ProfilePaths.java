package com.ixtanex.openfire.stubserver;

/** Paths of the doctor's profile (M1). */
public class ProfilePaths {
    private final Store store;

    public ProfilePaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
    }
}
