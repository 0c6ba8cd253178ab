package com.ixtanex.openfire.db;

/**
 * A message from the assistant (user 100); it is shown as a chat Message.
 */
public class Secretary extends Message {

    public Secretary() {
    }

    public Secretary(Long id) {
        super(id);
    }
}
