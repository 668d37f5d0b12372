/*
 * Drives a hostile mob that extends class_1642 through a per-call state machine built on totems,
 * food and tier-based combat. setTier clamps the tier, refills totems, retunes two attributes and
 * the switch delay, then re-registers goals so the tier-dependent goal values update. Each
 * server-side method_5773 call counts down cooldowns, then either advances a totem switch or a
 * meal, raises wantsToEnderPearl, or runs the normal equip and eat checks followed by a
 * tier-specific combat decision. The damage override lets a held totem absorb a lethal hit. The
 * isEating and isSwitchingTotem flags are shared with the melee goal, which will not start while
 * either is set.
 */
package net.valbevik.pvpp;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class PvpZombieEntity extends class_1642 {
    /**
     * Clamped to 1..5 by setTier. The default 1 is what the constructor's goal registration reads.
     */
    public int tier = 1;
    public int totemCount = 0;
    public int maxTotems = 5;
    /**
     * Starts at 0, so shouldEatFood stays false until setFoodAmount gives a positive amount.
     */
    public int foodAmount = 0;
    public class_1792 foodItem = class_1802.field_8463;
    public boolean isEating = false;
    public boolean isSwitchingTotem = false;
    public boolean isDodging = false;
    /**
     * Request flag raised by method_5773 and makeCombatDecision.
     */
    public boolean wantsToEnderPearl = false;

    /**
     * Counts method_5773 calls while eating. It is reset to 0 at startEating and finishEating.
     */
    public int eatingTicks = 0;
    public int totemSwitchTicks = 0;

    private static final int MAX_EATING_TICKS = 40;
    /**
     * Number of calls a totem switch freezes the mob. setTier recomputes it, and 30 is the tier 1
     * value.
     */
    private int totemSwitchDelay = 30;

    /**
     * Recorded by startTotemSwitch and cleared when the switch completes.
     */
    private class_243 preFreezePosition = null;
    /**
     * Set to 40 by activateTotem. While it is positive, a further totem activation and a new
     * switch from handleNormalBehavior are both blocked.
     */
    private int totemCooldown = 0;
    /**
     * Set to 80 by startFleeing and to 40 after a meal. While it is positive, shouldEatFood is
     * false.
     */
    private int fleeCooldown = 0;
    private int combatCooldown = 0;

    private class_1309 lastAttacker = null;
    private int lastAttackTime = 0;
    /**
     * isInCombat turns off once combatTimer passes 400 calls, and each new hit from a class_1309
     * resets the timer to 0.
     */
    private boolean isInCombat = false;
    private int combatTimer = 0;

    public PvpZombieEntity(class_1299<? extends PvpZombieEntity> entityType, class_1937 world) {
        super(entityType, world);
        // The parent constructor registered the goals before tier was initialised.
        this.method_5959();
    }

    /**
     * Example: setTier(7) clamps to 5, giving maxTotems 8 and a delay of max(5, (int)(30 /
     * 5.0625)) = 5. Tier 3 gives (int)(30 / 2.25) = 13, and tier 4 gives 8.
     */
    public void setTier(int tier) {
        this.tier = class_3532.method_15340(tier, 1, 5);

        switch (this.tier) {
            case 1 -> this.maxTotems = 5;
            case 2 -> this.maxTotems = 7;
            case 3 -> this.maxTotems = 13;
            case 4 -> this.maxTotems = 9;
            case 5 -> this.maxTotems = 8;
        }

        // Refills every totem, so calling this mid-fight restores the full count.
        this.totemCount = this.maxTotems;
        this.totemSwitchDelay = Math.max(5, (int)(30 / Math.pow(1.5, this.tier - 1)));

        if (this.method_5996(class_5134.field_23719) != null) {
            // field_23719 rises by 0.02 per tier, from its registered 0.23 to 0.31 at tier 5.
            this.method_5996(class_5134.field_23719).method_6192(0.23 + (0.02 * (this.tier - 1)));
        }

        if (this.method_5996(class_5134.field_23721) != null) {
            // field_23721 rises by 0.5 per tier, from 3.0 to 5.0 at tier 5.
            this.method_5996(class_5134.field_23721).method_6192(3.0 + (0.5 * (this.tier - 1)));
        }

        // Re-registers the goals, because attack speed, line of sight, pearl interval and look
        // range are read from tier only at registration.
        this.method_5959();
    }

    /**
     * Matching ignores case. Unknown names fall back to field_8463, and a null name throws
     * NullPointerException at toLowerCase.
     */
    public void setFoodItem(String foodName) {
        switch (foodName.toLowerCase()) {
            case "apple": this.foodItem = class_1802.field_8279; break;
            case "golden_apple": case "goldenapple": this.foodItem = class_1802.field_8463; break;
            case "enchanted_golden_apple": case "enchantedapple": this.foodItem = class_1802.field_8367; break;
            case "bread": this.foodItem = class_1802.field_8229; break;
            case "cooked_beef": case "steak": this.foodItem = class_1802.field_8176; break;
            case "cooked_porkchop": case "porkchop": this.foodItem = class_1802.field_8261; break;
            case "cooked_chicken": this.foodItem = class_1802.field_8544; break;
            case "cake": this.foodItem = class_1802.field_17534; break;
            case "pumpkin_pie": case "pie": this.foodItem = class_1802.field_8741; break;
            case "carrot": this.foodItem = class_1802.field_8179; break;
            case "baked_potato": this.foodItem = class_1802.field_8512; break;
            case "cookie": this.foodItem = class_1802.field_8423; break;
            case "glow_berries": this.foodItem = class_1802.field_28659; break;
            case "honey_bottle": this.foodItem = class_1802.field_20417; break;
            case "mushroom_stew": this.foodItem = class_1802.field_8208; break;
            case "rabbit_stew": this.foodItem = class_1802.field_8308; break;
            case "suspicious_stew": this.foodItem = class_1802.field_8766; break;
            default: this.foodItem = class_1802.field_8463; break;
        }
    }

    public void setFoodAmount(int amount) {
        // Clamps to 0..64, so a negative amount becomes 0.
        this.foodAmount = class_3532.method_15340(amount, 0, 64);
    }

    @Override
    protected void method_5959() {
        // Registering again replaces the goals, so each registration leaves one set.
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);
        this.field_6201.method_6277(0, new class_1347(this));

        this.field_6201.method_6277(1, new EatFoodGoal(this));

        this.field_6201.method_6277(2, new FleeLowHealthGoal(this, 1.5));

        this.field_6201.method_6277(3, new DodgeGoal(this));

        // These tier-based values are read when goals are registered, which setTier does again.
        // Attack speed runs from 1.2 at tier 1 to 0.8 at tier 5.
        final double attackSpeed = 1.2 - (this.tier - 1) * 0.1;
        // True for tiers 1–3 and false for tiers 4 and 5.
        final boolean requiresLineOfSight = tier < 4;
        // The anonymous subclass adds the eating and switching checks to the parent's method_6264
        // result, so this goal yields while either state runs.
        class_1366 meleeGoal = new class_1366(this, attackSpeed, requiresLineOfSight) {
            @Override
            public boolean method_6264() {
                return super.method_6264() && !isEating && !isSwitchingTotem;
            }
        };
        this.field_6201.method_6277(4, meleeGoal);

        // The first argument falls from 180 at tier 1 to 100 at tier 5. The 9.0 is the same for
        // every tier.
        this.field_6201.method_6277(5, new EnderPearlGoal(this, 200 - (tier * 20), 9.0));

        this.field_6201.method_6277(6, new class_1394(this, 1.0));

        // Tier 1 gives 8.0 and tier 5 gives 18.0.
        final float lookRange = 8.0f + ((tier - 1) * 2.5f);
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, lookRange));

        this.field_6185.method_6277(0, new class_1399(this));
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }

    public static class_5132.class_5133 createPvpZombieAttributes() {
        // These base values equal the ones setTier writes for tier 1.
        return class_1642.method_26940()
                .method_26868(class_5134.field_23721, 3.0D)
                .method_26868(class_5134.field_23719, 0.23D)
                .method_26868(class_5134.field_23717, 16.0D)
                .method_26868(class_5134.field_23722, 0.0D)
                .method_26868(class_5134.field_23723, 4.0D);
    }

    @Override
    protected boolean method_7216() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Returns early when method_8608 reports true, so none of the state below advances on that
        // side.
        if (this.method_37908().method_8608()) return;

        if (isInCombat) {
            combatTimer++;
            if (combatTimer > 400) {
                isInCombat = false;
                combatTimer = 0;
            }
        }

        // Each cooldown stops at 0 and never goes negative.
        if (totemCooldown > 0) totemCooldown--;
        if (fleeCooldown > 0) fleeCooldown--;
        if (combatCooldown > 0) combatCooldown--;

        // Cleared on every call, so a caller of setDodging must set it again each call for it to
        // stay true.
        isDodging = false;

        // Switching is checked before eating. Each branch returns early, so normal behaviour and
        // combat decisions pause until the state ends.
        if (isSwitchingTotem) {
            handleTotemSwitch();
            return;
        }

        if (isEating) {
            handleEating();
            return;
        }

        // Example: a target 15 blocks away gives 225 > 196, so with totems left and none held,
        // this returns every call and delays the re-equip until the target is within 14 blocks.
        if (shouldUseEnderPearlBeforeTotemSwitch()) {
            wantsToEnderPearl = true;
            return;
        }

        handleNormalBehavior();

        if (!isEating && !isSwitchingTotem && this.method_5968() != null && combatCooldown <= 0) {
            makeCombatDecision();
        }
    }

    @Override
    public boolean method_6121(class_3218 world, class_1297 target) {
        // Non-living targets are refused without calling super. Living ones are compared by
        // squared distance: 9.0 below tier 4 and 12.25 from tier 4.
        if (target instanceof class_1309 livingTarget) {
            double distance = this.method_5858(livingTarget);
            float attackRange = 3.0f;

            if (this.tier >= 4) {
                attackRange = 3.5f;
            }

            if (distance <= attackRange * attackRange) {
                return super.method_6121(world, target);
            }
        }
        return false;
    }

    private void makeCombatDecision() {
        class_1309 target = this.method_5968();
        if (target == null) return;

        float distance = this.method_5739(target);
        // Fraction of maximum health. For example, 6 of 20 gives 0.3, which is not below tier 1's
        // 0.3 threshold.
        float healthPercentage = this.method_6032() / this.method_6063();

        switch (this.tier) {
            case 1 -> {
                if (healthPercentage < 0.3f && distance < 4.0f) {
                    this.method_5942().method_6340();
                }
            }

            case 2 -> {
                // Tier 2 ignores totemCooldown here.
                if (distance > 6.0f && this.totemCount > 0 && this.method_6079().method_7909() != class_1802.field_8288) {
                    startTotemSwitch();
                }
            }

            case 3 -> {
                if (distance < 3.0f && healthPercentage < 0.5f) {
                    this.method_5942().method_6340();
                } else if (distance > 8.0f && this.totemCount > 0) {
                    this.wantsToEnderPearl = true;
                }
            }

            case 4 -> {
                // The box grown by 8 only narrows the search, and the filter then keeps players
                // strictly under 8 blocks away.
                List<class_1657> players = this.method_37908().method_8390(class_1657.class,
                        this.method_5829().method_1014(8.0),
                        p -> p.method_5739(this) < 8.0f);
                // Example: two players nearby at 10/20 health (0.5) makes the mob drop its target
                // and flee from lastAttacker.
                if (players.size() > 1 && healthPercentage < 0.6f) {
                    this.method_5980(null);
                    startFleeing();
                }
            }

            case 5 -> {
                if (distance < 5.0f && target instanceof class_1657 player) {
                    class_243 playerVel = player.method_18798();
                    if (playerVel.method_1033() > 0.1) {
                        // Leads a moving player by half its velocity. A velocity of (0.4, 0, 0)
                        // aims 0.2 blocks ahead on x.
                        class_243 predictedPos = player.method_19538().method_1019(playerVel.method_1021(0.5));
                        this.method_5942().method_6337(predictedPos.field_1352, predictedPos.field_1351, predictedPos.field_1350, 1.2);
                    }
                }
            }
        }

        // Gives 26 calls at tier 1 and 10 at tier 5, so higher tiers re-decide more often.
        this.combatCooldown = 10 + (20 - this.tier * 4);
    }

    private void startFleeing() {
        // When lastAttacker is null, only this cooldown and the cleared target take effect.
        this.fleeCooldown = 80;
        this.method_5980(null);
        if (lastAttacker != null) {
            class_243 fleeDir = this.method_19538().method_1020(lastAttacker.method_19538()).method_1029();
            // Picks a point 12 blocks from the mob on the line pointing away from lastAttacker.
            class_243 fleePos = this.method_19538().method_1019(fleeDir.method_1021(12.0));
            this.method_5942().method_6337(fleePos.field_1352, fleePos.field_1351, fleePos.field_1350, 1.5);
        }
    }

    private void handleTotemSwitch() {
        totemSwitchTicks++;
        // Velocity, navigation and target are cleared on every call of the switch, keeping the mob
        // still for the whole delay.
        this.method_18799(class_243.field_1353);
        this.method_5942().method_6340();
        this.method_5980(null);

        if (totemSwitchTicks >= totemSwitchDelay) {
            isSwitchingTotem = false;
            totemSwitchTicks = 0;
            preFreezePosition = null;

            // The count is not spent here. Only activateTotem decrements it, and at 0 the offhand
            // is left empty.
            if (totemCount > 0) {
                this.method_6122(class_1268.field_5810, class_1802.field_8288.method_7854());
            }
        }
    }

    private void handleEating() {
        eatingTicks++;
        // Reapplied each call with a duration of 2, so the effect lapses shortly after eating ends
        // even if finishEating's removal were skipped.
        this.method_6092(new class_1293(class_1294.field_5909, 2, 3, false, false));

        if (eatingTicks >= MAX_EATING_TICKS) {
            finishEating();
        }
    }

    private boolean shouldUseEnderPearlBeforeTotemSwitch() {
        class_1309 target = this.method_5968();
        if (target == null) return false;

        double distanceSquared = this.method_5858(target);
        return distanceSquared > 14 * 14 &&
                this.method_6079().method_7909() != class_1802.field_8288 &&
                this.totemCount > 0;
    }

    private void handleNormalBehavior() {
        // With totems left but totemCooldown still positive, neither branch runs, and the offhand
        // stays as it is until the cooldown expires.
        if (this.method_6079().method_7909() != class_1802.field_8288) {
            if (this.totemCount > 0 && this.totemCooldown <= 0) {
                startTotemSwitch();
                return;
            } else if (this.totemCount <= 0) {
                this.method_6122(class_1268.field_5810, class_1799.field_8037);
            }
        }

        // Either weapon counts as correct, so a tier 3 mob already holding field_8371 keeps it.
        // Only an empty or different item is replaced by the tier's choice.
        if (this.method_6047().method_7960() || !isCorrectWeapon(this.method_6047().method_7909())) {
            this.method_6122(class_1268.field_5808, this.tier >= 3 ? class_1802.field_8802.method_7854() : class_1802.field_8371.method_7854());
        }

        // Because a pending switch returns above, eating starts only when totems are gone or
        // totemCooldown is active.
        if (shouldEatFood()) {
            startEating();
        }
    }

    private boolean isCorrectWeapon(class_1792 item) {
        return item == class_1802.field_8802 || item == class_1802.field_8371;
    }

    public void startTotemSwitch() {
        this.isSwitchingTotem = true;
        this.totemSwitchTicks = 0;
        this.preFreezePosition = this.method_19538();

        // Empties the offhand if it already holds field_8288, so a new item is placed only when
        // the switch completes.
        if (this.method_6079().method_7909() == class_1802.field_8288) {
            this.method_6122(class_1268.field_5810, class_1799.field_8037);
        }
    }

    public boolean shouldEatFood() {
        // Requires health of 8.0 or less and an existing target, besides a stocked, idle,
        // not-fleeing state.
        return this.method_6032() <= 8.0f &&
                this.method_6079().method_7909() != class_1802.field_8288 &&
                foodAmount > 0 &&
                !isEating &&
                !isSwitchingTotem &&
                this.method_5968() != null &&
                fleeCooldown <= 0;
    }

    public void startEating() {
        this.isEating = true;
        this.eatingTicks = 0;

        this.method_5980(null);
        this.method_5942().method_6340();

        // The weapon is overwritten by the food stack, and finishEating restores the weapon.
        this.method_6122(class_1268.field_5808, new class_1799(foodItem));
    }

    private void finishEating() {
        isEating = false;
        eatingTicks = 0;

        // The guard keeps foodAmount from going below 0 and skips healing when no food is left.
        if (foodAmount > 0) {
            foodAmount--;
            this.method_6025(getHealAmountForFood(foodItem));
            applyFoodEffects(foodItem);
        }

        this.method_6016(class_1294.field_5909);

        this.method_6122(class_1268.field_5808, tier >= 3 ? class_1802.field_8802.method_7854() : class_1802.field_8371.method_7854());

        // Resumes totem handling straight after the meal when totems remain.
        if (totemCount > 0 && this.method_6079().method_7909() != class_1802.field_8288) {
            startTotemSwitch();
        }

        // Blocks another meal for 40 calls.
        fleeCooldown = 40;
    }

    private float getHealAmountForFood(class_1792 food) {
        // Items missing from this table, such as field_17534 or field_8766 before their checks,
        // return the 4.0 fallback only when nothing above matches.
        if (food == class_1802.field_8463) return 8.0f;
        if (food == class_1802.field_8367) return 16.0f;
        if (food == class_1802.field_8279) return 4.0f;
        if (food == class_1802.field_8229) return 5.0f;
        if (food == class_1802.field_8176 || food == class_1802.field_8261) return 8.0f;
        if (food == class_1802.field_8544) return 6.0f;
        if (food == class_1802.field_17534) return 7.0f;
        if (food == class_1802.field_8741) return 8.0f;
        if (food == class_1802.field_8423) return 2.0f;
        if (food == class_1802.field_8179) return 3.0f;
        if (food == class_1802.field_8512) return 5.0f;
        if (food == class_1802.field_28659) return 2.0f;
        if (food == class_1802.field_20417) return 6.0f;
        if (food == class_1802.field_8208 || food == class_1802.field_8308) return 10.0f;
        if (food == class_1802.field_8766) return 6.0f;
        return 4.0f;
    }

    private void applyFoodEffects(class_1792 food) {
        if (food == class_1802.field_8463) {
            this.method_6092(new class_1293(class_1294.field_5924, 100, 1));
        } else if (food == class_1802.field_8367) {
            this.method_6092(new class_1293(class_1294.field_5924, 400, 1));
            this.method_6092(new class_1293(class_1294.field_5898, 2400, 3));
            this.method_6092(new class_1293(class_1294.field_5918, 6000, 0));
            this.method_6092(new class_1293(class_1294.field_5907, 6000, 0));
        } else if (food == class_1802.field_20417) {
            // Honey runs the same method_6012 call that activateTotem makes.
            this.method_6012();
        } else if (food == class_1802.field_8766) {
            // method_43048(5) chooses one of the five cases 0–4, each giving a different short
            // effect.
            switch (this.field_5974.method_43048(5)) {
                case 0 -> this.method_6092(new class_1293(class_1294.field_5924, 100, 0));
                case 1 -> this.method_6092(new class_1293(class_1294.field_5904, 200, 0));
                case 2 -> this.method_6092(new class_1293(class_1294.field_5913, 200, 0));
                case 3 -> this.method_6092(new class_1293(class_1294.field_5910, 100, 0));
                case 4 -> this.method_6092(new class_1293(class_1294.field_5907, 100, 0));
            }
        }
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Only attackers that are class_1309 are recorded. Other sources leave the combat state
        // unchanged.
        if (source.method_5529() instanceof class_1309 attacker) {
            lastAttacker = attacker;
            lastAttackTime = (int) world.method_8510();
            isInCombat = true;
            combatTimer = 0;
        }

        // A held totem absorbs the lethal hit instead of the normal damage handling
        if (this.method_6079().method_7909() == class_1802.field_8288 &&
                this.method_6032() <= amount &&
                this.totemCooldown <= 0) {
            activateTotem(world, source);
            // Returning false without calling super means none of the damage is applied.
            return false;
        }

        return super.method_64397(world, source, amount);
    }

    private void activateTotem(class_3218 world, class_1282 source) {
        totemCount--;
        totemCooldown = 40;

        this.method_5783(class_3417.field_14931, 1.0f, 1.0f);
        // Health is set to exactly 1 before the effects are added.
        this.method_6033(1.0f);
        this.method_6012();

        this.method_6092(new class_1293(class_1294.field_5924, 900, 1));
        this.method_6092(new class_1293(class_1294.field_5898, 100, 1));

        String sourceName = source.method_5525().toLowerCase();
        // Substring match on the lower-cased source name, so any name containing these words
        // triggers the extra effect.
        if (sourceName.contains("fire") || sourceName.contains("lava") ||
                sourceName.contains("flame") || sourceName.contains("burn") ||
                sourceName.contains("hot")) {
            this.method_6092(new class_1293(class_1294.field_5918, 800, 0));
        }

        this.method_6122(class_1268.field_5810, class_1799.field_8037);

        if (totemCount > 0) {
            // Deferred through the method_8503 executor and skipped if method_31481 is true by
            // then. This bypasses the totemCooldown check that handleNormalBehavior applies.
            world.method_8503().execute(() -> {
                if (!this.method_31481()) {
                    startTotemSwitch();
                }
            });
        }
    }

    /**
     * Accessors for other code. setDodging and setFleeCooldown are the only writers of those
     * fields from outside this class.
     */
    public int getTotemCount() { return totemCount; }
    public int getMaxTotems() { return maxTotems; }
    public int getFoodAmount() { return foodAmount; }
    public class_1792 getFoodItem() { return foodItem; }
    public boolean getIsEating() { return isEating; }
    public boolean getIsSwitchingTotem() { return isSwitchingTotem; }
    public boolean getIsDodging() { return isDodging; }
    public void setDodging(boolean dodging) { this.isDodging = dodging; }
    public int getTotemCooldown() { return totemCooldown; }
    public int getFleeCooldown() { return fleeCooldown; }
    public void setFleeCooldown(int cooldown) { this.fleeCooldown = cooldown; }
    public boolean isInCombat() { return isInCombat; }
}
