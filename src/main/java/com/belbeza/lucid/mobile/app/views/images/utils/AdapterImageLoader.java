/*
 * Declares an empty class, with no fields or methods, in this package.
 */
package com.belbeza.lucid.mobile.app.views.images.utils;

public class AdapterImageLoader
{
}
