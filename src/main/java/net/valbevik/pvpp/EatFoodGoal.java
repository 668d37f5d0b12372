/*
 * Goal that is active only while zombie.getIsEating() is true, since method_6264 and method_6266
 * both return it; method_6269 calls method_6340 on method_5942() once when it starts.
 */
package net.valbevik.pvpp;

import net.minecraft.class_1352;

public class EatFoodGoal extends class_1352 {
    private final PvpZombieEntity zombie;

    public EatFoodGoal(PvpZombieEntity zombie) {
        this.zombie = zombie;
    }

    @Override
    public boolean method_6264() {
        return zombie.getIsEating();
    }

    @Override
    public boolean method_6266() {
        return zombie.getIsEating();
    }

    @Override
    public void method_6269() {
        zombie.method_5942().method_6340();
    }

    @Override
    public void method_6270() {
    }

}
