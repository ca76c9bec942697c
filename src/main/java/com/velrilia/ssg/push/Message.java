/*
 * Immutable pairing of a push sender and its data Bundle, with null-tolerant equality and hashing
 * over both fields.
 */
package com.velrilia.ssg.push;

import android.os.Bundle;

public class Message {
    final Bundle bundle;
    final String sender;

    private Message(String sender, Bundle bundle) {
        this.sender = sender;
        this.bundle = bundle;
    }

    public static Message create(String sender, Bundle bundle) {
        return new Message(sender, bundle);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same class, so a subclass instance never equals a plain Message.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Message message = (Message) o;
        // Both fields compare null-safely: two nulls match, and one null against a value does not.
        if (this.bundle != null) {
            if (!this.bundle.equals(message.bundle)) {
                return false;
            }
        } else if (message.bundle != null) {
            return false;
        }
        if (this.sender != null) {
            return this.sender.equals(message.sender);
        }
        return message.sender == null;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public String getSender() {
        return this.sender;
    }

    /**
     * Computes 31 * hash(bundle) + hash(sender), counting a null field as 0. For a null bundle and
     * sender "a" that is 0 * 31 + 97 = 97.
     */
    public int hashCode() {
        int result;
        int i = 0;
        if (this.bundle != null) {
            result = this.bundle.hashCode();
        } else {
            result = 0;
        }
        int i2 = result * 31;
        if (this.sender != null) {
            i = this.sender.hashCode();
        }
        return i2 + i;
    }

    public String toString() {
        return "Message{bundle=" + this.bundle + ", sender='" + this.sender + '\'' + '}';
    }
}
