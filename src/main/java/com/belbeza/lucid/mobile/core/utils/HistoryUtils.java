/*
 * Saves and loads History objects as JSON files in the app's private files directory, one file per
 * key named history_<key>.json. Reading, writing and deleting build that name through getFilename,
 * while listing reverses it to recover keys from filenames. Failures never reach callers: reading
 * gives null, writing and deleting give false, and listing gives whatever keys it gathered. The
 * same gson() setup serves both directions, so written files read back.
 */
package com.belbeza.lucid.mobile.core.utils;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.core.history.History;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class HistoryUtils {

    private static final String FILE_PREFIX = "history_";

    /**
     * Returns the keys of stored histories whose key starts with dataPath, by taking each matching
     * filename, dropping the .json extension and then the prefix: with dataPath "abc",
     * history_abc1.json gives abc1. If the directory can't be listed, listFiles returns null and
     * the loop's exception is swallowed, giving an empty list.
     */
    public static List<String> listStorageKeys(final String dataPath) {
        // create list
        final List<String> keys = new ArrayList<>();

        // retrieve keys
        try {
            // get files dir
            final File dir = getContext().getFilesDir();

            // list history files
            final File[] files = dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    return filename.startsWith(FILE_PREFIX.concat(dataPath));
                }
            });

            // loop through files
            for (File file : files) {
                // append
                keys.add(FilenameUtils.getBaseName(file.getName()).substring(FILE_PREFIX.length()));
            }
        } catch (Exception e) {
            // ignore
        }
        return keys;
    }

    /**
     * @param key cache key
     * @return true if history cache file deleted
     */
    public static boolean deleteFromStorage(String key) {
        try {
            // delete cache file
            return getContext().deleteFile(getFilename(key));
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * @param key cache key
     * @return cached history
     */
    public static History readFromStorage(String key) {
        FileInputStream in = null;
        try {
            in = getContext().openFileInput(getFilename(key));
            // Reads the whole file as UTF-8; a missing file, a read error or bad JSON all end in
            // the null return below.
            return fromJson(IOUtils.toString(in, "utf-8"));
        } catch (Exception ex) {
        } finally {
            IOUtils.closeQuietly(in);
        }
        return null;
    }

    /**
     * @param key     cache key
     * @param history history object to cache
     * @return true if history file saved successfully
     */
    public static boolean writeToStorage(String key, History history) {
        FileOutputStream out = null;
        try {
            // MODE_PRIVATE replaces any existing file for this key.
            out = getContext().openFileOutput(getFilename(key), Context.MODE_PRIVATE);
            out.write(toJson(history).getBytes());
            out.flush();
        } catch (Exception ex) {
            return false;
        } finally {
            IOUtils.closeQuietly(out);
        }
        return true;
    }

    public static History fromJson(String json) {
        return gson().fromJson(json, History.class);
    }

    public static String toJson(History history) {
        return gson().toJson(history);
    }

    private static Gson gson() {
        final GsonBuilder builder = new GsonBuilder();
        // Maps Java field names such as startTime to JSON keys such as start_time; reading and
        // writing share this setting.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return builder.create();
    }

    private static Context getContext() {
        return LucidPlayer.getContext();
    }

    /**
     * For key abc the file is history_abc.json.
     */
    private static String getFilename(String key) {
        return FILE_PREFIX.concat(key).concat(".json");
    }
}
