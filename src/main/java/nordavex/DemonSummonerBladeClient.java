package nordavex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_953;

/**
 * Client-side initializer.
 */
@Environment(EnvType.CLIENT)
public class DemonSummonerBladeClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Render the summoned sword as a flying item
        EntityRendererRegistry.register(DemonSummonerBlade.SUMMONED_SWORD_ENTITY_TYPE,
        context -> new class_953<>(context)); 
        
        // Register tooltip modification
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            // Check if this is our Demon Summoner Blade
            if (stack.method_31574(DemonSummonerBlade.DEMON_SUMMONER_BLADE_ITEM)) {
                // This callback runs every time the tooltip is built, so both branches must avoid
                // adding lines twice. The shift details are anchored to the literal English text
                // "10 second summoning cooldown". If no line contains it, for example in another
                // language, nothing is added.
                if (class_437.method_25442()) {
                    // When shift is held, add the detailed tooltip info after the cooldown line
                    // Find the cooldown line index and insert after it
                    int insertIndex = -1;
                    for (int i = 0; i < lines.size(); i++) {
                        String lineText = lines.get(i).getString();
                        if (lineText.contains("10 second summoning cooldown")) {
                            insertIndex = i + 1;
                            break;
                        }
                    }
                    
                    // Add blank line and shift info after cooldown line, only if it was found
                    if (insertIndex != -1) {
                        // Adding at consecutive indices keeps the order: blank line, info1, info2,
                        // info3, all directly after the cooldown line.
                        lines.add(insertIndex, class_2561.method_43470(""));
                        lines.add(insertIndex + 1, class_2561.method_43471("tooltip.demon-summoner-blade-cmif42zs.shift_info1")
                            .method_27692(class_124.field_1064));
                        lines.add(insertIndex + 2, class_2561.method_43471("tooltip.demon-summoner-blade-cmif42zs.shift_info2")
                            .method_27692(class_124.field_1064));
                        lines.add(insertIndex + 3, class_2561.method_43471("tooltip.demon-summoner-blade-cmif42zs.shift_info3")
                            .method_27692(class_124.field_1064));
                    }
                } else {
                    // When shift is not held, check if the shift message already exists
                    boolean hasShiftMessage = lines.stream()
                        .anyMatch(line -> line.getString().toLowerCase().contains("shift"));
                    
                    // This is a case-insensitive match on "shift" in any line, so any other line
                    // containing that word also hides the hint.
                    if (!hasShiftMessage) {
                        // When shift is not held, add the "hold shift" message if it doesn't exist
                        lines.add(class_2561.method_43471("tooltip.demon-summoner-blade-cmif42zs.hold_shift")
                            .method_27695(class_124.field_1054, class_124.field_1056));
                    }
                }
            }
        });

        DemonSummonerBlade.LOGGER.info("Demon Summoner Blade Mod Client Initializer loaded.");
    }
}
