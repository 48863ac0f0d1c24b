package com.belbeza.lucid.mobile.app.expansion;

/**
 * Glide model for a file inside the expansion file, named by its asset path. Glide uses it as a
 * cache key, so two instances with one path are equal.
 */
public class ExpansionFile {

    private final String path;

    public ExpansionFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object object) {
        // Equality rests on the path alone, so Glide treats two models of one path as one cache
        // entry.
        return (object instanceof ExpansionFile) && path.equals(((ExpansionFile) object).path);
    }

    @Override
    public int hashCode() {
        // Must agree with equals: both use only the path.
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "ExpansionFile[path=" + path + "]";
    }
}
