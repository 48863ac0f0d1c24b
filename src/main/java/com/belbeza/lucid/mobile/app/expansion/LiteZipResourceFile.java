/*
 * Reads entries from a main zip archive and an optional patch archive, opening each one once and
 * keeping the ZipFile objects in a map keyed by path. Lookups check the patch first, so an entry
 * present in both archives comes from the patch. The constructor opens the main archive, and
 * setPatchFile adds the second one.
 */
package com.belbeza.lucid.mobile.app.expansion;

import com.belbeza.lucid.mobile.core.utils.L;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LiteZipResourceFile {

    private static final String LOG_TAG = LiteZipResourceFile.class.getSimpleName();
    private String mFilename;
    private String mPatchFilename;
    /**
     * Holds only archives that existed and were readable when added; a missing file leaves no
     * entry, and getInputStream treats that archive as absent.
     */
    private Map<String, ZipFile> mZipFiles = new HashMap<String, ZipFile>();

    /**
     * Create expansion file.
     * @param filename filename of expansion file
     * @throws IOException error reading zip file
     */
    public LiteZipResourceFile(String filename) throws IOException {
        mFilename = filename;
        addZipFile(mFilename);
    }

    public InputStream getInputStream(String filename) throws IOException {
        if (mPatchFilename != null) {
            ZipFile patchZipFile = mZipFiles.get(mPatchFilename);
            if (patchZipFile != null) {
                ZipEntry entry = patchZipFile.getEntry(filename);
                if (entry != null) {
                    return patchZipFile.getInputStream(entry);
                }
            }
        }
        ZipFile zipFile = mZipFiles.get(mFilename);
        if (zipFile != null) {
            ZipEntry entry = zipFile.getEntry(filename);
            if (entry != null) {
                return zipFile.getInputStream(entry);
            }
        }
        L.w(LOG_TAG, "path not found in expansionFile: " + filename);
        // Callers get null, not an exception, when neither archive has the entry.
        return null;
    }

    /**
     * Add patch file to expansion file.
     */
    public void setPatchFile(String filename) throws IOException {
        mPatchFilename = filename;
        addZipFile(mPatchFilename);
    }

    private void addZipFile(String filename) throws IOException {
        // add zip file to expansion files
        L.d(LOG_TAG, "addZipFile: " + filename);
        File file = new File(filename);
        if (file.exists() && file.canRead()) {
            // A file that exists but is not a valid zip makes this constructor throw IOException,
            // which passes up through the constructor or setPatchFile.
            ZipFile zipFile = new ZipFile(file, ZipFile.OPEN_READ);
            mZipFiles.put(filename, zipFile);
        } else {
            L.w(LOG_TAG, "unable to read file: " + filename);
        }
    }

}
