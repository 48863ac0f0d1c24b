/*
 * Declares a public class that has no members of its own.
 */
package com.belbeza.lucid.mobile.app.views.images.grid;

public class ImageGridUtils {

}
