package com.belbeza.lucid.mobile.app.model.keys;

/**
 * The author element of keys.xml: a name and a uri.
 */
public class Author {

    /**
     * These are written only through the setters and read only by toString.
     */
    private String name;
    private String uri;

    public void setName(String name) {
        this.name = name;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "Author[name=" + name + ",uri=" + uri + "]";
    }
}
