// Stand-in for Minecraft's Random.
package net.minecraft;

/**
 * Extends java.util.Random here, while Minecraft's Random is an interface.
 */
public class Random extends java.util.Random {
    public float method_43057() {
        return nextFloat();
    }

    public double method_43058() {
        return nextDouble();
    }

    public int method_43048(int bound) {
        return nextInt(bound);
    }

    public boolean method_43056() {
        return nextBoolean();
    }
}
