package com.belbeza.lucid.mobile.core.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import timber.log.Timber;

public class FileUtils {

    /**
     * Recursively delete the contents of a directory
     *
     * @param dir directory
     * @throws IOException
     */
    public static void cleanDirectory(File dir) throws IOException {
        Timber.d("cleanDirectory: %s", dir);
        File[] files = listFiles(dir);

        // Only the last failure is kept and thrown after every entry has been tried, so one stuck
        // file does not stop the rest from being deleted.
        IOException exception = null;
        if (files.length == 0) Timber.d("directory is empty...");
        for (File f : files) {
            try {
                deleteFile(f);
            } catch (IOException ioe) {
                exception = ioe;
            }
        }

        if (exception != null) throw exception;
    }

    /**
     * Recursively delete the contents of a directory and the directory itself
     *
     * @param dir the path to the folder to be deleted
     * @throws IOException
     */
    public static void deleteDirectory(File dir) throws IOException {
        Timber.d("deleteDirectory: %s", dir);
        // A missing directory is reported as an IllegalArgumentException, not an IOException, so
        // callers catching IOException will not see it.
        if (!dir.exists()) throw new IllegalArgumentException("Directory does not exist: " + dir);

        // clear directory
        cleanDirectory(dir);

        // delete the directory
        if (!dir.delete()) {
            throw new IOException("Unable to delete directory: " + dir);
        }
    }

    /**
     * Deletes a file. If file is a directory, delete it and all sub-directories
     *
     * @param file file or a directory to delete
     * @throws IOException
     */
    public static void deleteFile(File file) throws IOException {
        Timber.d("deleteFile: %s", file);
        // Directories recurse through deleteDirectory, because File.delete fails on a directory
        // that is not empty.
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            // Existence is checked before the delete, so a missing file gives
            // FileNotFoundException and any other failure gives IOException.
            boolean exists = file.exists();
            if (!file.delete()) {
                if (!exists) {
                    throw new FileNotFoundException("File does not exist: " + file);
                } else {
                    throw new IOException("Unable to delete file: " + file);
                }
            }
        }
    }

    /**
     * List the files in a directory
     *
     * @param dir directory
     * @return directory contents
     * @throws IOException
     */
    private static File[] listFiles(File dir) throws IOException {
        Timber.d("listFiles: %s", dir);
        if (!dir.exists()) throw new IllegalArgumentException("Directory does not exist: " + dir);
        if (!dir.isDirectory()) throw new IllegalArgumentException("File is not a directory: " + dir);

        // check directory content
        File[] files = dir.listFiles();
        // listFiles returns null on an I/O error even when the directory exists, so that case
        // becomes an IOException here.
        if (files == null) throw new IOException("Unable to list files in directory: " + dir);
        return files;
    }
}
