package com.peltemex.common.tool.storage.prefs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * One named SharedPreferences file that is also its own editor: reads go to the file, writes are
 * collected until {@link #apply()} or {@link #commit()}, and {@link #edit()} returns this object.
 */
public class Prefs implements SharedPreferences, SharedPreferences.Editor {

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    Prefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private synchronized SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    private synchronized SharedPreferences.Editor takeEditor() {
        SharedPreferences.Editor e = editor != null ? editor : preferences.edit();
        editor = null;
        return e;
    }

    @Override
    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        return preferences.getString(key, defValue);
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return preferences.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    @Override
    public Prefs edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public Prefs putString(String key, @Nullable String value) {
        editor().putString(key, value);
        return this;
    }

    @Override
    public Prefs putStringSet(String key, @Nullable Set<String> values) {
        editor().putStringSet(key, values);
        return this;
    }

    @Override
    public Prefs putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    @Override
    public Prefs putLong(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    @Override
    public Prefs putFloat(String key, float value) {
        editor().putFloat(key, value);
        return this;
    }

    @Override
    public Prefs putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    @Override
    public Prefs remove(String key) {
        editor().remove(key);
        return this;
    }

    @Override
    public Prefs clear() {
        editor().clear();
        return this;
    }

    @Override
    public boolean commit() {
        return takeEditor().commit();
    }

    @Override
    public void apply() {
        takeEditor().apply();
    }
}
