// Stand-in for Minecraft's ItemGroups (class_7706): the tab keys, and building a tab's items.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_7706 {
    public static final class_5321<class_1761> field_40202 = class_5321.method_29179(
            class_5321.ofRegistry(class_2960.method_60655("minecraft", "item_group")), class_2960.method_60655("minecraft", "combat"));

    /**
     * Lists only what listeners add; Minecraft's tab also holds its own items.
     */
    public static List<class_1792> build(class_5321<class_1761> tab) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        for (Consumer<FabricItemGroupEntries> listener : ItemGroupEvents.modifyEntriesEvent(tab).listeners()) listener.accept(entries);
        return entries.items;
    }
}
