// Stand-in for Minecraft's ParticleTypes (class_2398): each type is named by its field.
package net.minecraft;

public class class_2398 {
    public static final String field_11204 = "field_11204";
    public static final String field_11227 = "field_11227";
    public static final String field_11251 = "field_11251";
}
