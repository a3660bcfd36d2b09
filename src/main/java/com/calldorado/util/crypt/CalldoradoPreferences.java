/*
 * Chooses and holds one SharedPreferences store for the SDK and serves boolean reads and editors
 * from it. The first time an instance is built, it tries to open an existing "calldorado_sec"
 * encrypted store by probing several salts, moves every readable entry into a freshly keyed
 * SecurePreferences, and then records in "calldorado_migration" that the attempt happened. Later
 * instances open a new SecurePreferences over the same file. If anything throws, the store falls
 * back to a plain SharedPreferences file with that name. The password comes from decryptString,
 * which depends on xorKey, so the static initializer must run before any instance is built.
 */
package com.calldorado.util.crypt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import logging.DebugLog;

import com.calldorado.util.DeviceUtil;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * Decrypt if found, if not encrypt
 */
public class CalldoradoPreferences {

    /**
     * The store picked by the constructor, which may be encrypted or plain; getBoolean and
     * getEditor both go through it, so callers cannot tell which kind it is.
     */
    private SharedPreferences prefs;
    /**
     * Set only by initKey, from the static block, and read by decryptString; it is static so every
     * instance uses the same value.
     */
    private static long xorKey;
    private static final String TAG = CalldoradoPreferences.class.getSimpleName();

    static {
        // Runs at class load, before any constructor or decryptString call, so xorKey is never
        // still zero when a password is derived.
        initKey();
    }

    public CalldoradoPreferences(Context context) {
        try {
            // Check to see if we need to do anything
            SharedPreferences sharedPreferences = context.getSharedPreferences("calldorado_migration", Context.MODE_PRIVATE);

            // Migration runs only while this flag is false, and migrateToEncrypted sets it to true
            // whenever it returns normally, so this branch normally runs once.
            if (!sharedPreferences.getBoolean("hasMigratedEncryption", false)) {
                DebugLog.info(TAG,"Trying to migrate secure preference");
                prefs = migrateToEncrypted(context, sharedPreferences);
                // A non-null result is kept whether or not the marker key reads true; only a null
                // result leads to a new instance below.
                if(prefs != null){
                    if(prefs.getBoolean("sdkIsInitialized", false)){
                        DebugLog.info(TAG,"Migration is successful, using migrated instance");
                    } else {
                        DebugLog.info(TAG,"Migration has failed, restarting cdo");
                    }
                }else {
                    DebugLog.info(TAG,"Migration, nothing to migrate, restarting cdo");
                }

            }

            // Reached when the flag was already set, or when migration found no file or no working
            // salt.
            if (prefs == null) {
                DebugLog.info(TAG,"Using secure preferences new instance");
                prefs = new SecurePreferences(context, decryptString("").intern(), "calldorado_sec");
            }
        } catch (Exception e) {
            DebugLog.info(TAG,"Using normal preferences");
            prefs = context.getSharedPreferences("calldorado_sec", Context.MODE_PRIVATE);
            e.printStackTrace();
        }
    }

    /**
     * Builds the shared_prefs path from the files directory and checks for "<prefsName>.xml", for
     * example ".../files" becomes ".../shared_prefs/calldorado_sec.xml". It returns false for a
     * null context, null paths or any exception.
     */
    public static synchronized boolean prefsFileExists(final Context context, final String prefsName) {
        if (context != null) {
            try {
                if (context.getFilesDir() != null && context.getFilesDir().getPath() != null) {
                    String filesPath = context.getFilesDir().getPath();
                    if (filesPath != null) {
                        // The shared_prefs folder sits next to the files folder
                        String prefsDir = filesPath.replaceFirst("files$", "shared_prefs") + "/";
                        return new File(prefsDir + prefsName + ".xml").exists();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission") // Function is only using READ_PHONE_STATE if the permission is granted, see code
    private SecurePreferences migrateToEncrypted(Context context, SharedPreferences prefs) {
        String password = decryptString("").intern();
        boolean migrate = true;
        SecurePreferences migratedPrefs = null;

        if (prefsFileExists(context, "calldorado_sec")) {
            // Encrypted preferences already exist, try to read them
            SecurePreferences secPrefs = new SecurePreferences(context, password, "calldorado_sec", true);
            // If sdkIsInitialized exists in the decrypted secPrefs, the secPrefs has been read correctly
            DebugLog.debug(TAG,"Sec prefs exist!");
            String salt;
            // The marker "sdkIsInitialized" acts as the test that decryption worked; this first
            // probe uses the keys set up at construction.
            if (secPrefs.getBoolean("sdkIsInitialized", false)) {

                DebugLog.debug(TAG,"Device serial salt works");
            } else if (Build.VERSION.SDK_INT >= 28 &&
                    DeviceUtil.getTargetSdkVersion(context) >= 28 &&
                    context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                DebugLog.debug(TAG,"generateSalt: Generating salt with getSerial().");
                salt = Build.getSerial();
                secPrefs.initKeys(password, salt);
                if (secPrefs.getBoolean("sdkIsInitialized", false)) {

                    DebugLog.debug(TAG,"Device serial salt works as salt");
                } else {
                    secPrefs.initKeys(password, "unknown");
                    if (secPrefs.getBoolean("sdkIsInitialized", false)) {
                        DebugLog.debug(TAG,"\"unknown\" works as salt");
                    } else {
                        secPrefs.initKeys(password, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                        if (secPrefs.getBoolean("sdkIsInitialized", false)) {
                            DebugLog.debug(TAG,"ANDROID_ID works as salt");
                        } else {
                            // Doesn't look like an old user
                            DebugLog.debug(TAG,"New user, not migrating");
                            migrate = false;
                        }
                    }
                }
            } else {
                salt = Build.SERIAL;
                secPrefs.initKeys(password, salt);
                if (secPrefs.getBoolean("sdkIsInitialized", false)) {
                    DebugLog.debug(TAG,"Device serial salt works as salt");
                } else {
                    secPrefs.initKeys(password, "unknown");
                    if (secPrefs.getBoolean("sdkIsInitialized", false)) {
                        DebugLog.debug(TAG,"\"unknown\" works as salt");
                    } else {
                        secPrefs.initKeys(password, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                        if (secPrefs.getBoolean("sdkIsInitialized", false)) {
                            DebugLog.debug(TAG,"ANDROID_ID works as salt");
                        } else {
                            // Doesn't look like an old user
                            DebugLog.debug(TAG,"New user, not migrating");
                            migrate = false;
                        }
                    }
                }
            }

            // Also true when the first probe succeeded, because migrate starts out true.
            if (migrate) {
                // We know how to decrypt the store with the older crypto, so read
                // all prefs
                Map<String, String> map = secPrefs.getAll();
                Set<Map.Entry<String, String>> entries = map.entrySet();
                // With an empty map nothing is rewritten, but the old-keyed instance is still
                // returned.
                if (map.size() > 0) {
                    SecurePreferences.Editor oldEditor = secPrefs.edit();
                    // The entries were taken before the clear; the store is emptied so the new
                    // instance writes into an empty file.
                    oldEditor.clear();
                    oldEditor.commit();

                    secPrefs = new SecurePreferences(context, password, "calldorado_sec", false);

                    DebugLog.debug(TAG,"Sec prefs contains entries!");

                    SecurePreferences.Editor newEditor = secPrefs.edit();
                    // Puts are batched until the single commit below, then auto-commit is restored
                    // for later callers.
                    newEditor.setAutoCommit(false);

                    for (Map.Entry<String, String> entry : entries) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        // Only these five types are copied; a value of any other type is dropped.
                        if (value instanceof Integer) {
                            newEditor.putInt(key, (Integer) value);
                        } else if (value instanceof String) {
                            newEditor.putString(key, (String) value);
                        } else if (value instanceof Boolean) {
                            newEditor.putBoolean(key, (Boolean) value);
                        } else if (value instanceof Long) {
                            newEditor.putLong(key, (Long) value);
                        } else if (value instanceof Float) {
                            newEditor.putFloat(key, (Float) value);
                        }
                    }
                    newEditor.commit();
                    newEditor.setAutoCommit(true);
                }
                migratedPrefs = secPrefs;
            }
        }

        // Don't forget to write that we have migrated (or failed to migrate)
        prefs.edit().putBoolean("hasMigratedEncryption", true).commit();

        return migratedPrefs;
    }

    public SharedPreferences.Editor getEditor() {
        return prefs.edit();
    }

    /**
     * If the read throws, for example a ClassCastException when the key holds another type, the
     * default is written over the key so later reads succeed, and the default is returned.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            prefs.edit().putBoolean(key, defaultValue).apply();
            e.printStackTrace();
            return defaultValue;
        }
    }

    static void initKey() {
        xorKey = -8229736208217228269L;
    }

    // The first char is the key; every following char is XORed with key * index and xorKey
    private static String decryptString(String str) {
        // The output is one char shorter than the input, so 5 chars give 4. key * i is computed
        // first, then promoted to long for both XORs, and the cast keeps only the low 16 bits.
        char[] value = str.toCharArray();
        char key = value[0];

        char[] newValue = new char[value.length - 1];
        for (int i = 1; i < value.length; ++i) {
            newValue[i - 1] = (char) (value[i] ^ key * i ^ xorKey);
        }

        return new String(newValue);
    }
}
