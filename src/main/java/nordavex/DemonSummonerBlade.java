/*
 * Registers the mod's content. The entity type is registered when the class loads, under a key
 * whose path is "nordavex". The item is registered in onInitialize under an item key with that
 * same path, so DEMON_SUMMONER_BLADE_ITEM stays null until onInitialize has run. After that, a
 * listener on the class_7706.field_40202 entries event appends the item.
 */
package nordavex;

import nordavex.entity.SummonedSwordEntity;
import nordavex.item.DemonSummonerBladeItem;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DemonSummonerBlade implements ModInitializer {
    /** Mod id. */
    public static final String MOD_ID = "demon-summoner-blade-cmif42zs";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Item fields
    public static class_1792 DEMON_SUMMONER_BLADE_ITEM;

    // Entity type key & registration
    public static final class_5321<class_1299<?>> SUMMONED_SWORD_ENTITY_TYPE_KEY =
            class_5321.method_29179(class_7924.field_41266, class_2960.method_60655(MOD_ID, "nordavex"));

    /**
     * Registered during static initialization, before onInitialize runs. It has a 0.5 by 0.5 size,
     * a tracking range of 16 blocks and an update rate of 1, and the builder receives the same key
     * that the registration call uses.
     */
    public static final class_1299<SummonedSwordEntity> SUMMONED_SWORD_ENTITY_TYPE = class_2378.method_39197(
            class_7923.field_41177,
            SUMMONED_SWORD_ENTITY_TYPE_KEY,
            FabricEntityTypeBuilder.<SummonedSwordEntity>create(class_1311.field_17715, SummonedSwordEntity::new)
                    .dimensions(class_4048.method_18385(0.5f, 0.5f))
                    .trackRangeBlocks(16).trackedUpdateRate(1)
                    .build(SUMMONED_SWORD_ENTITY_TYPE_KEY)
    );

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Demon Summoner Blade Mod!");

        class_2960 itemId = class_2960.method_60655(MOD_ID, "nordavex");
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, itemId);
        // A stack size of 1 is set both in the settings passed in and again inside the factory,
        // and registerItem applies the key to those settings a second time before the factory sees
        // them.
        DEMON_SUMMONER_BLADE_ITEM = registerItem(itemKey, settings -> new DemonSummonerBladeItem(settings.method_7889(1)), new class_1792.class_1793().method_63686(itemKey).method_7889(1));


        // vanilla "combat" tab
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
                .register(entries -> {

                    entries.method_45421(DEMON_SUMMONER_BLADE_ITEM);
                });

        LOGGER.info("Demon Summoner Blade Mod initialized successfully!");
    }

    private static <T extends class_1792> T registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        class_1792.class_1793 settingsWithKey = settings.method_63686(key);
        T item = factory.apply(settingsWithKey);
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }
}
