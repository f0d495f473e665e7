// Stand-in for Fabric Loader's start: loads the mod on the classpath and runs its entrypoints.
package host;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;

public final class Loader {
    private static boolean started;

    // Reads fabric.mod.json, fills the language table, then runs the main and client entrypoints, once per game.
    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        JsonObject mod = read("fabric.mod.json");
        String id = mod.get("id").getAsString();
        // Fabric Loader leaves language files to Minecraft's resource loading; here start fills
        // the table.
        for (Map.Entry<String, JsonElement> line : read("assets/" + id + "/lang/en_us.json").entrySet()) {
            class_2561.LANGUAGE.put(line.getKey(), line.getValue().getAsString());
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main)).onInitialize();
        // Fabric Loader runs these only on a client; here they always run.
        for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client)).onInitializeClient();
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static JsonObject read(String resource) throws Exception {
        InputStream in = Loader.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("Missing " + resource);
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
