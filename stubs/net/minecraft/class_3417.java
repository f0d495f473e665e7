// Stand-in for Minecraft's SoundEvents (class_3417): each sound is named by its field.
package net.minecraft;

public class class_3417 {
    public static final String field_14858 = "field_14858";
    public static final String field_14706 = "field_14706";
}
