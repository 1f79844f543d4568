// Stand-in for Minecraft's EntityType: its dimensions.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(EntityDimensions.scalable(0.6f, 1.8f));
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(EntityDimensions.scalable(0.25f, 0.25f));
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(EntityDimensions.scalable(0.6f, 1.95f));
    private final EntityDimensions dimensions;

    private EntityType(EntityDimensions dimensions) {
        this.dimensions = dimensions;
    }

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6f, 1.8f);

        /**
         * The factory and category are dropped, so the built type cannot create entities, unlike
         * Minecraft.
         */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>();
        }

        public Builder<T> sized(float width, float height) {
            dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        /**
         * The id is not used here.
         */
        public EntityType<T> build(String id) {
            return new EntityType<>(dimensions);
        }
    }
}
