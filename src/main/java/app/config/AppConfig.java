package app.config;

import org.json.JSONObject;

/**
 * The last theme list fetched from the theme server: its text and its parsed form.
 */
public class AppConfig {
    public static String configText;
    public static JSONObject configJson;
}
