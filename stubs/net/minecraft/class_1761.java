// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab.
package net.minecraft;

public class class_1761 {
}
