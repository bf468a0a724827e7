/*
 * Packs files into a flat zip archive and unpacks an archive into a folder with java.util.zip,
 * creating missing folders through FileUtils. Read and write failures surface as IOException.
 */
package com.brasavia.common.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zips files into one archive and unpacks an archive into a folder.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Each file goes in at the top of the archive under its own name; true when all went in.
     */
    public static boolean zipFiles(Collection<File> files, File zipFile) throws IOException {
        if (files == null || zipFile == null) return false;
        FileUtils.createOrExistsDir(zipFile.getParentFile());
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            for (File file : files) {
                // Null entries and anything that is not a plain file, such as a folder, are
                // skipped.
                if (file == null || !file.isFile()) continue;
                // Only the file name is used, so two files with the same name from different
                // folders make putNextEntry throw a duplicate-entry ZipException.
                zos.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                    copy(in, zos);
                }
                zos.closeEntry();
            }
        }
        return true;
    }

    /**
     * Unpacks every entry below destDir, refusing entries that would land outside it.
     */
    public static boolean unzipFile(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        FileUtils.createOrExistsDir(dest);
        // The trailing separator keeps a sibling folder such as out2 from passing the prefix check
        // for out.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipPath)) {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dest, entry.getName());
                // An entry such as "../x" resolves above destDir and stops the unpacking; entries
                // written before it stay on disk.
                if (!out.getCanonicalPath().startsWith(destCanonical)) throw new IOException("bad zip entry " + entry.getName());
                if (entry.isDirectory()) {
                    FileUtils.createOrExistsDir(out);
                    continue;
                }
                // The parent is created for each file, since an archive may list a file before its
                // folder entry or have no folder entry.
                FileUtils.createOrExistsDir(out.getParentFile());
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    copy(in, os);
                }
            }
        }
        return true;
    }

    /**
     * Neither stream is closed here, because the zip output must stay open across entries.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
    }
}
