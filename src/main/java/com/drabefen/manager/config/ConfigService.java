/*
 * Caches one ConfigEntity per config name, filled from that name's preferences on first load, and
 * writes it back on save. Callers change the shared entity between the two calls. Both methods
 * lock the class, and saveConfig loads first, so saving a name never loaded stores its saved or
 * default values.
 */
package com.drabefen.manager.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Named configs, each stored in the SharedPreferences file of its name. loadConfig hands out one
 * entity per name; the caller changes its fields and saveConfig writes that entity back.
 */
public class ConfigService {

    private static final Map<String, ConfigEntity> configs = new HashMap<>();

    public static synchronized ConfigEntity loadConfig(String name, Context context) {
        ConfigEntity entity = configs.get(name);
        if (entity == null) {
            entity = new ConfigEntity();
            // Missing keys keep the entity's field defaults; for example, a fresh file yields
            // roomID 0, isConfigValid false and isSaveDefaultServer true.
            SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            entity.roomID = preferences.getLong("roomID", entity.roomID);
            entity.isConfigValid = preferences.getBoolean("isConfigValid", entity.isConfigValid);
            entity.isSaveDefaultServer = preferences.getBoolean("isSaveDefaultServer", entity.isSaveDefaultServer);
            entity.serverIp = preferences.getString("serverIp", entity.serverIp);
            configs.put(name, entity);
        }
        return entity;
    }

    public static synchronized void saveConfig(String name, Context context) {
        ConfigEntity entity = loadConfig(name, context);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
                .putLong("roomID", entity.roomID)
                .putBoolean("isConfigValid", entity.isConfigValid)
                .putBoolean("isSaveDefaultServer", entity.isSaveDefaultServer)
                .putString("serverIp", entity.serverIp)
                .commit();
    }
}
