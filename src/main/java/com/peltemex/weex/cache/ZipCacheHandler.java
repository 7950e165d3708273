/*
 * Imports a signed zip bundle into a CacheStorage and keeps its parsed page configuration.
 * importZip saves the stream under the Uri-encoded name and checks that the signature decrypts to
 * the archive's MD5. It then sets a storage filter that excludes that archive, unzips it into the
 * storage root and reads moduleName/pages_config.json into config. Callers must look up the saved
 * archive through getEncodedCacheFile, since it is stored under the encoded name.
 */
package com.peltemex.weex.cache;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.RsaUtils;
import com.peltemex.common.tool.storage.CacheStorage;
import com.peltemex.common.tool.io.util.FileHashUtil;
import com.peltemex.common.tool.storage.file.FileUtil;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class ZipCacheHandler {

    private CacheStorage storage;
    /**
     * Stays null until importZip parses a config; each later successful parse replaces it.
     */
    private JSONObject config = null;

    public ZipCacheHandler(CacheStorage storage) {
        this.storage = storage;
    }

    /**
     * Saves the contents of a stream to the storage under the encoded name.
     *
     * @param name       the file's name
     * @param entryInput the input stream to save
     */
    private boolean writeEntry(String name, InputStream entryInput) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Uri.encode escapes reserved characters, so "a b.zip" is saved as "a%20b.zip"; an empty
        // name saves nothing and returns false.
        return storage.save(Uri.encode(name), entryInput);
    }

    private void extractZip(String name) throws IOException {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Unzips the stored archive, located through its encoded name, into the storage root.
        FileUtil.unzip(getEncodedCacheFile(name), storage.getRoot());
    }

    public File getCacheFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Resolves the name without encoding, so a saved archive whose name changes under
        // Uri.encode is not found here.
        return storage.fileOf(name);
    }

    public File getEncodedCacheFile(String name) throws IOException {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return storage.fileOf(Uri.encode(name));
    }

    public boolean importZip(String name, InputStream inputStream, String moduleName, String md5, String platform) throws IOException {
        try {
            LoggerTool.d(name);
            if (writeEntry(name, inputStream)) {
                // Platform "gtgj", matched ignoring case, selects the first public key; every
                // other value, including null, selects the second.
                String key = "gtgj".equalsIgnoreCase(platform) ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDChbTVekz6yEjjwWZkXspY6AzsHjwuESnl5XGcmzVZXvLkHDRGzOgjM5fJU4QaH5R1QWhkdjLHEl6hNo5D/uixMEk60HLmfb7pig5DuRWuwj6HN+sl0zg0JKVmO4irZsOuzaAyFtykhhMRBPlzIAbyCOb+dtJQxy3oQcaaF3CUgQIDAQAB":"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDE1Ef9IIONvOAhFuNubIn3NyeSf1hi6ERIjBbMco1iqu6OnMVyKmbtxRJ7B9cFxCWv6gDHBJF5n7Yj5wW6t9ir30roR0yPJy+iCOHC8thwnjVp6ZX9d9ztJspuqhFPl5Gi/OsPL2pVN4P2rxcrYWWyj4O9T55zd4OJTW/o8AEc6QIDAQAB";
                // The md5 argument is a Base64 signature rather than a plain hash; if verification
                // fails, the method only logs and returns false.
                if (verifyZipFile(getEncodedCacheFile(name), md5, key)) {
                    // 删除老的
                    deleteCacheExcept(Uri.encode(name));
                    extractZip(name);
                    String path = moduleName + File.separator + "pages_config.json";
                    // The config is parsed only when remove reports success, and is read from the
                    // same path afterwards: remove only tells whether the file is stored
                    // (AuthReporter), nothing is deleted.
                    if (storage.remove(path)) {
                        config = new JSONObject(ParseUtils.readText(storage.openStream(path)));
                        LoggerTool.d("processedZIPFile successful");
                        return true;
                    }
                } else {
                    LoggerTool.d("zipfile is igore.");
                }
            }
        } catch (Exception e) {
            // Any exception, including I/O and JSON parse errors, is logged and becomes false.
            LoggerTool.e(e.getMessage());
        }
        return false;
    }

    /**
     * Validates the signed MD5 of a zip file using an RSA public key.
     * @param zip the zip file
     * @return true if the signature matches the file's MD5, else false.
     */
    private boolean verifyZipFile(File zip, String sign, String RSA_PUBLIC) {
        try {
            String fileMd5 = FileHashUtil.md5(zip);
            LoggerTool.d("file md5:" + fileMd5);

            // The plaintext, read in the platform default charset, must equal FileHashUtil's MD5
            // string exactly. An empty key falls back to the same literal importZip uses for
            // non-"gtgj" platforms, and bad Base64 or a wrong key throws and yields false.
            byte[] response = RsaUtils.decryptByPublicKey(
                    Base64.decode(sign, Base64.DEFAULT),
                    TextUtils.isEmpty(RSA_PUBLIC) ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDE1Ef9IIONvOAhFuNubIn3NyeSf1hi6ERIjBbMco1iqu6OnMVyKmbtxRJ7B9cFxCWv6gDHBJF5n7Yj5wW6t9ir30roR0yPJy+iCOHC8thwnjVp6ZX9d9ztJspuqhFPl5Gi/OsPL2pVN4P2rxcrYWWyj4O9T55zd4OJTW/o8AEc6QIDAQAB" : RSA_PUBLIC);

            if (TextUtils.equals(fileMd5, new String(response,
                    Charset.defaultCharset()))) {

                LoggerTool.d("checkZIPFile successful.");

                return true;
            }
        } catch (Exception e) {
            LoggerTool.e(e.getMessage());
        }

        return false;
    }

    public JSONObject getConfig() {
        return config;
    }

    public void deleteCacheExcept(final String name) {
        // Hands the storage a filter that accepts every file except the one called name; importZip
        // passes the archive it just wrote.
        storage.setFilter(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                return !TextUtils.equals(pathname.getName(), name);
            }
        });
    }
}
