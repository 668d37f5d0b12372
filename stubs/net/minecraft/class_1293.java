// Stand-in for Minecraft's StatusEffectInstance: an effect with its duration and amplifier.
package net.minecraft;

public class class_1293 {
    public final String effect;
    public int duration;
    public final int amplifier;

    public class_1293(String effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /**
     * Drops ambient and showParticles, which Minecraft's StatusEffectInstance keeps.
     */
    public class_1293(String effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(effect, duration, amplifier);
    }

    @Override
    public String toString() {
        return effect + " " + amplifier + " " + duration + "t";
    }
}
