package com.ixtanex.openfire.stubserver;

/** Paths of chat, messages, memos and phrases (C1-C3, P2, L6). */
public class ChatPaths {
    private final Store store;

    public ChatPaths(Store store) {
        this.store = store;
    }

    void addTo(StubServer server) {
    }
}
