// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): the kinds of tracked values.
package net.minecraft;

public class class_2943 {
    public static final Class<Integer> field_13327 = Integer.class;
}
