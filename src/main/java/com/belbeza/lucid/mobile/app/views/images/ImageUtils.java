/*
 * Declares a public class that has no members of its own.
 */
package com.belbeza.lucid.mobile.app.views.images;

public class ImageUtils {

}
