package com.ixtanex.openfire.util;

/**
 * States of an outgoing chat message, reported by MessageSender to its callback.
 */
public class MessageStatus {

    public enum SendStatus {
        complete, error, in_progress
    }
}
