/*
 * Groups an author with a list of keys, creates the list on the first addKey, and finds keys by id
 * with a linear scan.
 */
package com.belbeza.lucid.mobile.app.model.keys;

import java.util.ArrayList;
import java.util.List;

public class Keys {

    private Author author;
    private List<Key> keys;

    public Keys() {
        // empty...
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public List<Key> getKeys() {
        return keys;
    }

    public void setKeys(List<Key> keys) {
        this.keys = keys;
    }

    /**
     * Creates the list lazily, so a Keys that never had keys added or set reports a count of 0 and
     * getKey returns null.
     */
    public void addKey(Key key) {
        if (keys == null) {
            keys = new ArrayList<Key>();
        }
        keys.add(key);
    }

    public int getCount() {
        if (keys != null) {
            return keys.size();
        }
        return 0;
    }

    /**
     * Scans in list order and returns the first key whose id equals the argument.
     */
    public Key getKey(int id) {
        if (keys != null) {
            for (Key key : keys) {
                if (key.getId() == id) {
                    return key;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Keys[");
        builder.append("author=").append(author);
        builder.append(",keys=").append(keys);
        builder.append("]");
        return builder.toString();
    }
}
